/*
 * Generic NatTable that shows a collection of row objects in a grid with sortable column headers,
 * a row header and row selection. init builds the layer stack once from the constructor: one
 * TableDataProvider feeds the body data layer, which sits under column reordering, selection and
 * viewport layers, and the same provider backs both header providers, the sorter and the selection
 * objects. Public methods mostly delegate to that provider for input, filters and columns, or to
 * the selection model and selection provider for selection. The table is created without
 * auto-configuration, so the configurations added in init apply once configure() is called on it.
 */
package com.zalnono.shared.database.ui.view.nat;

import com.zalnono.shared.database.ui.view.CellAutoResizeListener;
import com.zalnono.shared.database.ui.view.nat.displayconverter.ColumnDisplayConverter;
import com.zalnono.shared.database.ui.view.nat.displayconverter.IdDisplayConverter;
import com.zalnono.shared.database.ui.view.nat.painter.HtmlCellPainter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.DefaultSorter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableRowHeaderDataProvider;
import com.zalnono.shared.ui.utils.SelectionUtils;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.config.AbstractUiBindingConfiguration;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.grid.GridRegion;
import org.eclipse.nebula.widgets.nattable.grid.data.DefaultCornerDataProvider;
import org.eclipse.nebula.widgets.nattable.grid.layer.ColumnHeaderLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.CornerLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.GridLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.RowHeaderLayer;
import org.eclipse.nebula.widgets.nattable.layer.DataLayer;
import org.eclipse.nebula.widgets.nattable.layer.ILayer;
import org.eclipse.nebula.widgets.nattable.layer.LayerUtil;
import org.eclipse.nebula.widgets.nattable.layer.cell.AggregateConfigLabelAccumulator;
import org.eclipse.nebula.widgets.nattable.layer.cell.IConfigLabelAccumulator;
import org.eclipse.nebula.widgets.nattable.reorder.ColumnReorderLayer;
import org.eclipse.nebula.widgets.nattable.selection.RowSelectionProvider;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.nebula.widgets.nattable.sort.SortHeaderLayer;
import org.eclipse.nebula.widgets.nattable.sort.config.SingleClickSortConfiguration;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.nebula.widgets.nattable.style.theme.ModernNatTableThemeConfiguration;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.binding.UiBindingRegistry;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;
import org.eclipse.nebula.widgets.nattable.viewport.ViewportLayer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

public class TableEntriesNatTable<T> extends NatTable {

	/**
	 * Single data provider shared by the body, both header providers, the sorter and the selection
	 * objects; row and column operations go through it.
	 */
	protected TableDataProvider<T> bodyDataProvider;
	/**
	 * Also handed to RightClickConfiguration and exposed by getSelectionLayer.
	 */
	private SelectionLayer selectionLayer;
	/**
	 * Aggregate, so accumulators added later through addBodyConfigLabelAccumulator label every
	 * body cell.
	 */
	private AggregateConfigLabelAccumulator bodyConfigLabelAccumulator;
	/**
	 * Same for the column header cells, filled through addColumnConfigLabelAccumulator.
	 */
	private AggregateConfigLabelAccumulator columnConfigLabelAccumulator;
	/**
	 * Installed on selectionLayer in place of its default model; getSelectedItems and
	 * clearSelection go through it.
	 */
	private TableEntriesRowSelectionModel<T> selectionModel;
	/**
	 * RowSelectionProvider used for setting selection and for selection-change listeners.
	 */
	private ISelectionProvider selectionProvider;
	private TableDataLayer bodyDataLayer;
	private TableRowHeaderDataProvider rowHeaderDataProvider;

	/**
	 * init must run after the super constructor, since it calls setLayer and getConfigRegistry on
	 * this table.
	 */
	public TableEntriesNatTable(Composite parent) {
		super(parent, false);
		init();
	}

	public void setInput(Collection<? extends T> input) {
		bodyDataProvider.setInput(input);
	}

	/**
	 * Drops row heights set by resizing so rows fall back to the 50 pixel default set in init.
	 */
	public void resetHeights() {
		bodyDataLayer.resetHeights();
	}

	public void reset() {
		bodyDataProvider.reset();
	}

	public Collection<? extends T> getInput() {
		return bodyDataProvider.getInput();
	}

	public void addFilter(IFilter filter) {
		bodyDataProvider.addFilter(filter);
	}

	public void removeFilter(IFilter filter) {
		bodyDataProvider.removeFilter(filter);
	}
	
	/**
	 * Only the row header data provider's visibility flag is changed here.
	 */
	public void showFixedRowHeader(boolean show) {
		rowHeaderDataProvider.setVisible(show);
	}

	private void init() {
		bodyDataProvider = new TableDataProvider<T>();
		bodyDataLayer = new TableDataLayer(bodyDataProvider);
		// Rows default to 50 pixels high.
		bodyDataLayer.setDefaultRowHeight(50);
		bodyConfigLabelAccumulator = new AggregateConfigLabelAccumulator();
		bodyDataLayer.setConfigLabelAccumulator(bodyConfigLabelAccumulator);
		ColumnReorderLayer columnReorderLayer = new ColumnReorderLayer(
				bodyDataLayer);
		// Body stack is data, reorder, selection, viewport; positions from upper layers must be
		// converted down to bodyDataLayer before indexing the provider, as getDataValueByAbsolute
		// does.
		selectionLayer = new SelectionLayer(columnReorderLayer);
		selectionModel = new TableEntriesRowSelectionModel<T>(selectionLayer,
				bodyDataProvider);
		// The custom model is set before any selection can happen, so all row selection is tracked
		// through the data provider.
		selectionLayer.setSelectionModel(selectionModel);
		ViewportLayer viewportLayer = new ViewportLayer(
				selectionLayer);
		// Maps selected rows to row objects through the same bodyDataProvider.
		selectionProvider = new RowSelectionProvider(selectionLayer,
				bodyDataProvider);
		TableColumnHeaderDataProvider columnHeaderDataProvider = new TableColumnHeaderDataProvider(
				bodyDataProvider);
		DataLayer columnHeaderDataLayer = new DataLayer(
				columnHeaderDataProvider);
		columnConfigLabelAccumulator = new AggregateConfigLabelAccumulator();
		columnHeaderDataLayer
				.setConfigLabelAccumulator(columnConfigLabelAccumulator);
		// The column header follows the viewport for horizontal scrolling and the selection layer
		// for selection state.
		ILayer columnHeaderLayer = new ColumnHeaderLayer(
				columnHeaderDataLayer, viewportLayer,
				selectionLayer);
		// Sorting goes through DefaultSorter over the same provider; the false flag skips
		// SortHeaderLayer's default configuration, and SingleClickSortConfiguration is added
		// instead so a single click on a header sorts.
		SortHeaderLayer<T> sortHeaderLayer = new SortHeaderLayer<T>(
				columnHeaderLayer, new DefaultSorter<T>(bodyDataProvider),
				false);
		sortHeaderLayer
				.addConfiguration(new SingleClickSortConfiguration());
		rowHeaderDataProvider = new TableRowHeaderDataProvider(
				bodyDataProvider);
		DataLayer rowHeaderDataLayer = new DataLayer(rowHeaderDataProvider);
		// Row header column is 20 pixels wide.
		rowHeaderDataLayer.setDefaultColumnWidth(20);
		ILayer rowHeaderLayer = new RowHeaderLayer(rowHeaderDataLayer,
				viewportLayer, selectionLayer);
		// A double click in the row header creates a CellAutoResizeListener on the table; the
		// instance is not kept, so any effect comes from its constructor.
		rowHeaderDataLayer
				.addConfiguration(new AbstractUiBindingConfiguration() {

					public void configureUiBindings(
							UiBindingRegistry uiBindingRegistry) {
						uiBindingRegistry.registerDoubleClickBinding(
								MouseEventMatcher
										.rowHeaderLeftClick(SWT.NONE),
								new IMouseAction() {
									public void run(NatTable natTable,
											MouseEvent event) {
										new CellAutoResizeListener(natTable);
									}
								});
					}
				});
		// The corner cell is sized from both header providers so it lines up with the row header
		// width and column header height.
		ILayer cornerLayer = new CornerLayer(new DataLayer(
				new DefaultCornerDataProvider(columnHeaderDataProvider,
						rowHeaderDataProvider)), rowHeaderLayer,
				sortHeaderLayer);
		// The grid joins the body viewport, the sortable column header, the row header and the
		// corner into the table's single top layer.
		ILayer layer = new GridLayer(viewportLayer, sortHeaderLayer,
				rowHeaderLayer, cornerLayer);
		setLayer(layer);
		addConfiguration(new ModernNatTableThemeConfiguration());
		addConfiguration(new RightClickConfiguration(selectionLayer));
		IConfigRegistry configRegistry = getConfigRegistry();
		// Registered for NORMAL mode and keyed by region label, so row header cells use
		// IdDisplayConverter and column header cells ColumnDisplayConverter.
		configRegistry.registerConfigAttribute(
				CellConfigAttributes.DISPLAY_CONVERTER,
				new IdDisplayConverter(), DisplayMode.NORMAL,
				GridRegion.ROW_HEADER);
		configRegistry.registerConfigAttribute(
				CellConfigAttributes.DISPLAY_CONVERTER,
				new ColumnDisplayConverter(), DisplayMode.NORMAL,
				GridRegion.COLUMN_HEADER);
		// Body cells are painted by HtmlCellPainter, which is given the table itself.
		configRegistry.registerConfigAttribute(
				CellConfigAttributes.CELL_PAINTER, new HtmlCellPainter(this),
				DisplayMode.NORMAL, GridRegion.BODY);
		// The viewport scrolls vertically through CustomScrollBarScroller wrapping the table's own
		// vertical bar, fixing the step at 10.
		ScrollBar scrollBar = getVerticalBar();
		CustomScrollBarScroller scroller = new CustomScrollBarScroller(scrollBar);
		viewportLayer.setVerticalScroller(scroller);
	}

	/**
	 * Maps display coordinates to the row object under them: toControl makes them table-relative,
	 * the hit column and row are converted down to bodyDataLayer, and any negative result yields
	 * null. The column is only used to reject points off the body columns, for example a point
	 * over the row header converts to a negative body column and returns null; the whole row
	 * object is returned.
	 */
	public Object getDataValueByAbsolute(int x, int y) {
		Point point = toControl(x, y);
		int columnPos = getColumnPositionByX(point.x);
		if (columnPos < 0) {
			return null;
		}
		// Conversion through the viewport, selection and reorder layers undoes scrolling and
		// column reordering.
		columnPos = LayerUtil.convertColumnPosition(this, columnPos,
				bodyDataLayer);
		if (columnPos < 0) {
			return null;
		}
		int rowPos = getRowPositionByY(point.y);
		if (rowPos < 0) {
			return null;
		}
		rowPos = LayerUtil.convertRowPosition(this, rowPos, bodyDataLayer);
		if (rowPos < 0) {
			return null;
		}
		return bodyDataProvider.getRow(rowPos);
	}

	public void addBodyConfigLabelAccumulator(
			IConfigLabelAccumulator labelAccumulator) {
		bodyConfigLabelAccumulator.add(labelAccumulator);
	}

	public void addColumnConfigLabelAccumulator(
			IConfigLabelAccumulator labelAccumulator) {
		columnConfigLabelAccumulator.add(labelAccumulator);
	}

	/**
	 * Row objects for the selected rows, as the selection model reports them.
	 */
	public Collection<T> getSelectedItems() {
		return selectionModel.getSelectedRowObjects();
	}

	public void clearSelection() {
		selectionModel.clearSelection();
	}

	/**
	 * Wraps the single entry with SelectionUtils and sets it through the selection provider; the
	 * overload below does the same for a collection.
	 */
	public void setSelection(Object tableEntry) {
		selectionProvider.setSelection(SelectionUtils.getSelection(tableEntry));
	}

	public void setSelection(Collection<?> tableEntries) {
		selectionProvider.setSelection(SelectionUtils.getSelection(tableEntries));
	}

	public void addSelectionListener(ISelectionChangedListener listener) {
		selectionProvider.addSelectionChangedListener(listener);
	}

	public void removeSelectionListener(ISelectionChangedListener listener) {
		selectionProvider.removeSelectionChangedListener(listener);
	}

	public void scrollTo(Object focus) {
	}

	public void addColumns(List<? extends Object> columnsList) {
		bodyDataProvider.addColumns(columnsList);
	}

	public void removeColumns(List<? extends Object> columnsList) {
		bodyDataProvider.removeColumns(columnsList);
	}

	public void setColumns(List<? extends Object> columnsList) {
		bodyDataProvider.setColumns(columnsList);
	}

	public void addColumn(Object column) {
		bodyDataProvider.addColumn(column);
	}

	/**
	 * The position returned by addColumn is used as a data layer position; this matches because
	 * bodyDataLayer is the bottom layer, below reordering.
	 */
	public void addColumn(Object column, int width) {
		int columnPosition = bodyDataProvider.addColumn(column);
		bodyDataLayer.setColumnWidthByPosition(columnPosition, width);
	}

	public void removeColumn(Object column) {
		bodyDataProvider.removeColumn(column);
	}

	public void clearColumns() {
		bodyDataProvider.clearColumns();
	}

	public boolean containsColumn(Object column) {
		return bodyDataProvider.containsColumn(column);
	}

	/**
	 * The same layer RightClickConfiguration checks before changing the selection.
	 */
	public SelectionLayer getSelectionLayer() {
		return selectionLayer;
	}

	public TableDataLayer getBodyDataLayer() {
		return bodyDataLayer;
	}
}

/*
 * Grows table rows so the whole content of the selected cells becomes visible. On each event, and
 * once when built from a NatTable, redrawCell walks the selected cells of the selection layer. It
 * measures each cell with getContentHeight, which renders the cell's HTML or text off-screen, and
 * issues a RowResizeCommand only when the measured height is larger than the row's current height.
 * When the cell's layer is a SelectionLayer, the selection is cleared and rebuilt around the
 * resize. The renderer and resource manager are static fields, so every listener instance shares
 * them and each measurement replaces them.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.ui.view.sync.SyncTableEntriesNatTable;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.valueconverter.ValueConverters;
import com.zalnono.shared.ui.renderer.html2img.Html2GC;

import java.util.Collection;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.coordinate.PositionCoordinate;
import org.eclipse.nebula.widgets.nattable.layer.ILayer;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;
import org.eclipse.nebula.widgets.nattable.resize.command.RowResizeCommand;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MenuItem;

public class CellAutoResizeListener implements Listener {
	/**
	 * Padding in pixels, added above and below the content and on the left and right. For example,
	 * content that renders 40 px tall gives 5 + 40 + 5 = 50.
	 */
	private static final int SPACING = 5;
	private static Html2GC renderer;
	private static ResourceManager resMgr;

	private SyncTableEntriesNatTable tableView;

	private MenuItem contentsMenuItem;
	private final static String MSG_MINIMIZECELLCONTENT = "Minimize cell Content";
	private final static String MSG_SHOWCELLCONTENT = "Show entire cell content";

	/**
	 * The cast means any NatTable that is not a SyncTableEntriesNatTable throws ClassCastException
	 * here. Rows for the current selection are resized right away.
	 */
	public CellAutoResizeListener(NatTable natTable) {
		tableView = (SyncTableEntriesNatTable) natTable;
		redrawCell(tableView);
	}

	/**
	 * Unlike the NatTable constructor, this one resizes nothing until the first event arrives.
	 */
	public CellAutoResizeListener(SyncTableEntriesNatTable tableView,
			MenuItem contentsMenuItem) {
		this.tableView = tableView;
		this.contentsMenuItem = contentsMenuItem;
	}

	/**
	 * Attribute pairs are measured by their HTML value from ValueConverters, and TableEntryPair
	 * values by toString(). Any other value, or a null HTML value, yields 0.
	 */
	public static int getContentHeight(ILayerCell cell,
			SyncTableEntriesNatTable tableView, Rectangle rectangle) {
		String content = null;
		Object cellDataValue = cell.getDataValue();
		if (cellDataValue instanceof AttributeTableEntryPair) {
			AttributeTableEntryPair pair = (AttributeTableEntryPair) cellDataValue;
			Object htmlValue = ValueConverters.INSTANCE.getValue(
					pair.getAttribute(), pair.getTableEntry(),
					ValueConverters.Type.HTML);
			content = htmlValue == null ? null : htmlValue.toString();
		}
		if (cellDataValue instanceof TableEntryPair) {
			TableEntryPair tep = (TableEntryPair) cellDataValue;
			content = tep.toString();
		}
		// A height of 0 never exceeds a cell's height, so redrawCell leaves such rows unchanged.
		if (content == null)
			return 0;
		int contentHeight = SPACING;

		// Created per call and disposed after the measurement, which releases its resources.
		resMgr = new LocalResourceManager(JFaceResources.getResources());
		renderer = new Html2GC(content, resMgr);
		// render off-screen to measure the height of the content
		Image image = new Image(tableView.getDisplay(), cell.getBounds().width,
				cell.getBounds().height);
		GC gc = new GC(image);
		try {
			// render returns the drawn height, which is added to the top padding. Text wraps at
			// the rectangle width minus both side paddings, so a 100 px wide cell wraps at 90 px.
			contentHeight += renderer.render(gc, rectangle.x + SPACING, rectangle.y
					+ contentHeight, rectangle.width - (SPACING * 2));
		} finally {
			gc.dispose();
			image.dispose();
			resMgr.dispose();
		}
		contentHeight += SPACING;
		return contentHeight;
	}

	/**
	 * Reads the selection from the listener's own tableView field.
	 */
	public void redrawCell(SyncTableEntriesNatTable view) {
		Collection<ILayerCell> cells = tableView.getSelectionLayer()
				.getSelectedCells();
		if (cells == null || cells.isEmpty())
			return;
		for (ILayerCell iLayerCell : cells) {
			// A null cell ends the whole walk, so cells after it in the collection are not
			// measured.
			if (iLayerCell == null)
				return;
			// The origin is 0,0 because only the cell's width affects the measured height.
			Rectangle rectangle = new Rectangle(0, 0,
					iLayerCell.getBounds().width, iLayerCell.getBounds().height);
			int contentHeight = getContentHeight(iLayerCell, tableView,
					rectangle);
			PositionCoordinate[] selectedCells = null;
			// Rows only ever grow here. A row whose content is shorter than its current height
			// keeps its height.
			if (contentHeight > iLayerCell.getBounds().height) {
				ILayer layer = iLayerCell.getLayer();
				if (layer instanceof SelectionLayer) {
					SelectionLayer selectionLayer = (SelectionLayer) layer;
					selectedCells = selectionLayer.getSelectedCellPositions();
					// Before the resize, the selection is narrowed to the selected cells that lie
					// in this cell's row.
					selectionLayer.clear();
					for (PositionCoordinate sc : selectedCells) {
						if (sc.getRowPosition() == iLayerCell.getRowPosition()) {
							selectionLayer.selectCell(sc.getColumnPosition(),
									sc.getRowPosition(), false, true);
						}
					}
					selectionLayer.doCommand(new RowResizeCommand(
							selectionLayer, iLayerCell.getRowPosition(),
							contentHeight));
					// Re-adds every cell that was selected before clearing, each on its own.
					for (PositionCoordinate sc : selectedCells)
						selectionLayer.selectCell(sc.getColumnPosition(),
								sc.getRowPosition(), false, true);
				} else {
					// Layers other than SelectionLayer receive the resize directly, and the
					// selection is not touched.
					layer.doCommand(new RowResizeCommand(layer,
							iLayerCell.getRowPosition(), contentHeight));
				}
			}
		}

	}

	/**
	 * Every event the listener is registered for triggers a fresh measurement of the current
	 * selection.
	 */
	@Override
	public void handleEvent(Event event) {
		redrawCell(tableView);
	}

}

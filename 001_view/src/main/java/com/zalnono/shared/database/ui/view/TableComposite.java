/*
 * Builds a split view: on the left, a button that opens a table menu above a tree of the current
 * table's entries; on the right, a NatTable of pairs that match online table entries with offline
 * entries. addTables loads tables in a background job, registers them in the TablesSynchronizer
 * and makes the first new one the input. setInput turns that input into a view adapter or offline
 * object, then load and loadTable feed the EntriesSynchronizer, switch the right pane between a
 * placeholder and the table, and rebuild the columns. Tree and table selections mirror each other
 * through two listeners, each guarded by a flag. A table sort is passed to the tree through
 * SortSynchronizer's index map. While an editor is set, a post-commit resource set listener
 * reloads the view after model changes, and the Accept items write synchronization results through
 * viewConfig.performModelChange.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.connector.doors.impl.DoorsObject;
import com.zalnono.shared.connector.doors.impl.ModuleView;
import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IEditableAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.scheduler.DatabaseJob;
import com.zalnono.shared.database.ui.async.GuiDatabaseJob;
import com.zalnono.shared.database.ui.filter.IgnoreDeletedItemsFilter;
import com.zalnono.shared.database.ui.icons.IconManager;
import com.zalnono.shared.database.ui.provider.DatabaseElementComparer;
import com.zalnono.shared.database.ui.provider.TableContentProvider;
import com.zalnono.shared.database.ui.view.handler.OpenTableHandler;
import com.zalnono.shared.database.ui.view.images.Images;
import com.zalnono.shared.database.ui.view.nat.filter.ChangedRequirementsFilter;
import com.zalnono.shared.database.ui.view.nat.filter.LinkedRequirementsFilter;
import com.zalnono.shared.database.ui.view.nat.filter.ViewFilter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;
import com.zalnono.shared.database.ui.view.sync.SyncTableEntriesNatTable;
import com.zalnono.shared.database.ui.view.sync.SyncTablePair;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.ui.view.sync.TablesSynchronizer;
import com.zalnono.shared.database.ui.view.valuemapping.TagValueProviderMgr;
import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.ui.utils.CommandUtils;
import com.zalnono.shared.ui.utils.SelectionUtils;
import com.zalnono.shared.ui.widgets.LazyTreeViewer;
import com.zalnono.shared.utilities.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.data.IDataProvider;
import org.eclipse.nebula.widgets.nattable.data.convert.IDisplayConverter;
import org.eclipse.nebula.widgets.nattable.layer.ILayerListener;
import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.layer.event.ILayerEvent;
import org.eclipse.nebula.widgets.nattable.sort.event.SortColumnEvent;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;

/**
 * Default Treeviewer with master list on the left side and tableview on the
 * right side. Tableview is synchronised with the selection of the treeview
 */
public class TableComposite extends AViewComposite {

	/**
	 * Indices into the filters array. addTableFilter(int) and removeTableFilter(int) act only for
	 * these three values and silently ignore any other index.
	 */
	public static final int FILTER_SHOWLINKEDONLY = 0;
	public static final int FILTER_SHOWNONLINKEDONLY = 1;
	public static final int FILTER_CHANGEDONLY = 2;

	/**
	 * The dialog settings section and key under which saveState writes the sash weights and
	 * restoreState reads them back.
	 */
	private static final String SETTINGS_TABLECOMP_ID = "table_composite"; // NON-NLS-1
	private static final String SETTINGS_SASHPOS = "sash_pos"; // NON-NLS-1

	private static final String MSG_SHOWCELLCONTENT = "Show entire cell content";
	/**
	 * Supplies offline detection, URLs, the editing domain and the model-change callbacks. It is
	 * assigned in the constructor before the create* hooks run, because each hook reads it.
	 */
	protected final IDatabaseViewConfig viewConfig;

	private SashForm sashForm;
	private StackLayout stackLayout;
	private Menu tableMenu;
	private Composite noTableComp;
	/**
	 * The right-hand table. Its rows come from the EntriesSynchronizer, which loadTable refills on
	 * each load.
	 */
	private SyncTableEntriesNatTable tableView;
	private TreeViewer treeView;
	private Button tableButton;
	/**
	 * Tables opened so far. addTables skips any table already held, and the table button's menu
	 * lists one entry per table pair held here.
	 */
	private final TablesSynchronizer tables;
	private IEditorPart editor;
	private MenuItem syncMenuItem;
	private MenuItem columnsMenuItem;
	private MenuItem attributesMenuItem;
	private MenuItem viewsMenuItem;
	/**
	 * Added to the editing domain in setEditor and removed in removeEditor, so it is registered
	 * only while an editor is set.
	 */
	private final ResourceSetListener resourceSetListener;
	/**
	 * After setInput this holds a view adapter, an offline table object or null. It starts as an
	 * empty string so that the first setInput(null) from createUI differs by identity and runs the
	 * full set-up branch.
	 */
	protected Object currentInput = "";
	/**
	 * Last selection fired by either the tree or the table. getSelection returns it, and the
	 * Accept > Selected action reads it.
	 */
	private ISelection currentSelection;
	/**
	 * The ViewFilter for the current view input. addFiltersFor removes it before installing a new
	 * one, so at most one view filter is active at a time.
	 */
	private IFilter actualViewFilter;

	/**
	 * Prebuilt filters indexed by the FILTER_* constants and filled in createUI. They are attached
	 * only when a caller asks for them.
	 */
	private final IFilter[] filters;
	private final EntriesSynchronizer sync;
	private final TreeViewerLabelProvider treeLabelProvider;
	/**
	 * Combined with isOnline in isSyncActive. Switching to an offline input disables
	 * synchronization without clearing this flag.
	 */
	private boolean syncEnabled;
	/**
	 * Toggled by the tree's "show ids" menu item and passed to the label provider.
	 */
	private boolean useIDs;
	/**
	 * Re-entrancy guards. Each selection listener sets its own flag while it pushes a selection to
	 * the other widget, and returns early when the other listener's flag is set, so a mirrored
	 * selection does not bounce back.
	 */
	private boolean tableTriggeredSelection;
	private boolean treeTriggeredSelection;
	/** reloads this composite on the table entry events of the databases its tables come from */
	private final TableEntriesListener entriesListener = new TableEntriesListener(this);

	/**
	 * Construction order matters. viewConfig must be set before the create* hooks that read it,
	 * and sync, the filters array and treeLabelProvider must exist before createUI wires them into
	 * widgets. createUI ends by calling setInput(null), which runs a first load.
	 */
	public TableComposite(final Composite parent, final IDatabaseViewConfig viewConfig) {
		super(parent, SWT.NONE);
		this.viewConfig = viewConfig;
		tables = createTablesSynchronizer();
		resourceSetListener = new TestonaResourceSetListener();
		currentSelection = StructuredSelection.EMPTY;
		filters = new IFilter[3];
		treeLabelProvider = createTreeLabelProvider();
		sync = createEntriesSynchronizer();
		createUI();
	}

	@SuppressWarnings("unchecked")
	protected void createUI() { // NOSONAR
		// One listener instance is shared by the table button and the placeholder link, so both
		// pop up the same table menu below the control that was clicked.
		final Listener openTableMenuListener = new OpenTableMenuListener();
		// For mouse down, show popup menu of available databases
		this.setLayout(new FillLayout());
		// The sash gets two children: the tree container on the left and the stack container on
		// the right. restoreState applies saved weights only when their count matches.
		this.sashForm = new SashForm(this, SWT.HORIZONTAL);
		Composite treeContainer = new Composite(this.sashForm, SWT.NONE);
		treeContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeContainer.setLayout(new GridLayout(1, false));

		this.tableButton = new Button(treeContainer, SWT.PUSH);
		this.tableButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		this.tableButton.addListener(SWT.Selection, openTableMenuListener);
		// The contents of this menu are rebuilt on each SWT.Show by ButtonMenuShowListener. A
		// plain button click also opens it, through OpenTableMenuListener.
		this.tableMenu = new Menu(this.tableButton);
		this.tableMenu.addListener(SWT.Show, new ButtonMenuShowListener());

		this.tableButton.setMenu(this.tableMenu);
		// A lazy tree viewer subclass whose preload job fetches all entries when its input is a
		// table adapter.
		this.treeView = new TablesLazyTreeViewer(treeContainer);
		this.treeView.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.treeView.addSelectionChangedListener(new TreeSelectionChangedListener());
		this.treeView.setLabelProvider(this.treeLabelProvider);
		// Deleted items are hidden. DatabaseElementComparer decides element equality, and
		// SortSynchronizer lets the table's sort order drive the tree's order.
		this.treeView.addFilter(IgnoreDeletedItemsFilter.INSTANCE);
		this.treeView.setContentProvider(createTableContentProvider());
		this.treeView.setComparer(new DatabaseElementComparer());
		this.treeView.setComparator(new SortSynchronizer());
		Menu treeMenu = new Menu(this.treeView.getControl());
		MenuItem showIDs = new MenuItem(treeMenu, SWT.CHECK);
		showIDs.setText("show ids");
		// Flips the flag, passes it to the label provider and refreshes the tree so every label is
		// redrawn with or without IDs.
		showIDs.addListener(SWT.Selection, event -> {
			TableComposite.this.useIDs = !TableComposite.this.useIDs;
			TableComposite.this.treeLabelProvider.setUseID(TableComposite.this.useIDs);
			TableComposite.this.treeView.refresh();
		});
		this.treeView.getControl().setMenu(treeMenu);
		Composite tableContainer = new Composite(this.sashForm, SWT.NONE);
		// The stack shows either noTableComp or tableView. loadTable picks the top control
		// depending on whether an online or offline table is loaded.
		this.stackLayout = new StackLayout();
		tableContainer.setLayout(this.stackLayout);
		this.noTableComp = new Composite(tableContainer, SWT.NONE);
		this.noTableComp.setLayout(new GridLayout(1, false));
		Link link = new Link(this.noTableComp, SWT.CENTER);
		link.setText("<a>Select a Table</a>");
		link.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		link.addListener(SWT.Selection, openTableMenuListener);
		// createTable is an overridable hook. The selection and sort listeners are attached before
		// configure so they see events from the configured table.
		this.tableView = createTable(tableContainer);
		this.tableView.addSelectionListener(new TableSelectionChangedListener());
		this.tableView.addLayerListener(new SortColumnListener());
		this.tableView.configure();
		// input to provide to sort and select
		this.tableView.setInput(this.sync.getSyncPairs());

		// Linked-only filter
		this.filters[FILTER_SHOWLINKEDONLY] = new LinkedRequirementsFilter(this.sync, true);
		// Non-linked-only filter
		this.filters[FILTER_SHOWNONLINKEDONLY] = new LinkedRequirementsFilter(this.sync, false);
		// Changed-requirements-only Filter
		this.filters[FILTER_CHANGEDONLY] = new ChangedRequirementsFilter(this.sync);
		// Table menu
		Menu menu = new Menu(this.tableView);
		// Enables or disables the online-only submenus and the Accept item each time the context
		// menu opens.
		menu.addListener(SWT.Show, new TableMenuShowListener());
		this.columnsMenuItem = new MenuItem(menu, SWT.CASCADE);
		this.columnsMenuItem.setText("Show Column");
		Menu subMenu = new Menu(this.columnsMenuItem);
		subMenu.addListener(SWT.Show, new TableColumnsMenuShowListener());
		this.columnsMenuItem.setMenu(subMenu);
		this.attributesMenuItem = new MenuItem(menu, SWT.CASCADE);
		this.attributesMenuItem.setText("Show Attribute");
		subMenu = new Menu(this.attributesMenuItem);
		subMenu.addListener(SWT.Show, new TableAttributesMenuShowListener());
		this.attributesMenuItem.setMenu(subMenu);
		this.viewsMenuItem = new MenuItem(menu, SWT.CASCADE);
		this.viewsMenuItem.setText("Open View");
		subMenu = new Menu(this.viewsMenuItem);
		subMenu.addListener(SWT.Show, new ViewsMenuShowListener());
		this.viewsMenuItem.setMenu(subMenu);
		// For cell content autoresize - toggle
		MenuItem contentsMenuItem = new MenuItem(menu, SWT.NONE);
		contentsMenuItem.setText(MSG_SHOWCELLCONTENT); //$NON-NLS-1$
		// CellAutoResizeListener gets the menu item so that it can toggle cell auto-resizing from
		// that item.
		contentsMenuItem.addListener(SWT.Selection, new CellAutoResizeListener(this.tableView, contentsMenuItem));
		MenuItem resetHeightsMenu = new MenuItem(menu, SWT.NONE);
		resetHeightsMenu.setText("Reset all row heights");
		// Clears any per-row height changes in the body layer, then refreshes so the rows are
		// drawn at their default height.
		resetHeightsMenu.addListener(SWT.Selection, event -> {
			TableComposite.this.tableView.getBodyDataLayer().resetHeights();
			TableComposite.this.tableView.refresh();
		});
		new MenuItem(menu, SWT.SEPARATOR);
		// The Accept submenu is created only when the application name system property does not
		// equal the tested value. Otherwise syncMenuItem stays null, which TableMenuShowListener
		// checks before using it.
		if (!"MODICA".equals(System.getProperty("com.zalnono.applicationname"))) {
			this.syncMenuItem = new MenuItem(menu, SWT.CASCADE);
			this.syncMenuItem.setText("Accept");
			this.syncMenuItem.setImage(Images.ACCEPT);
			subMenu = new Menu(this.syncMenuItem);
			this.syncMenuItem.setMenu(subMenu);
			MenuItem subMenuItem = new MenuItem(subMenu, SWT.PUSH);
			subMenuItem.setText("Selected");
			subMenuItem.addListener(SWT.Selection, new SyncSelectedSelectionListener());
			subMenuItem = new MenuItem(subMenu, SWT.PUSH);
			subMenuItem.setText("All");
			subMenuItem.addListener(SWT.Selection, new SyncAllSelectionListener());
		}
		this.tableView.setMenu(menu);
		// Because currentInput starts as an empty string, this counts as an input change. The
		// button shows "Select a Table", any view filter is removed, and loadTable shows the
		// placeholder when no table is found for the null input.
		setInput(null);
	}

	protected TreeViewer getTreeViewer(){
		return this.treeView;
	}

	/**
	 * Orders tree elements by the row index the table reported after its last sort. Elements
	 * missing from that map fall back to absolute-number order for DoorsObject pairs, or to the
	 * default ViewerComparator.
	 */
	private class SortSynchronizer extends ViewerComparator{
		Map<Object, Integer> indexMap = null;

		@Override
		public int compare(final Viewer viewer, final Object e1, final Object e2) {
			// The index map is used only when both elements have an index. For example, e1 at row
			// 4 and e2 at row 1 gives 4 - 1 = 3, so e2 sorts before e1, as in the table.
			if (this.indexMap != null && !this.indexMap.isEmpty() && this.indexMap.get(e1) != null && this.indexMap.get(e2) != null) {
				return this.indexMap.get(e1) - this.indexMap.get(e2);
			}
			if (e1 instanceof DoorsObject && e2 instanceof DoorsObject) {
				return doorsCompare(e1, e2);
			}
			return super.compare(viewer, e1, e2);
		}

		/**
		 * Parses each absolute number as a decimal int, so "12" and "3" compare as 12 - 3 = 9
		 * (numeric, not text, order). A non-numeric absolute number throws NumberFormatException
		 * out of the comparator.
		 */
		private int doorsCompare(final Object e1, final Object e2) {
			DoorsObject obj1 = (DoorsObject) e1;
			DoorsObject obj2 = (DoorsObject) e2;
			int numObj1 = Integer.parseInt(obj1.getAbsoluteNumber());
			int numObj2 = Integer.parseInt(obj2.getAbsoluteNumber());
			return numObj1 - numObj2;
		}

		/**
		 * Passing null, as SortColumnListener does for a row of unknown type, returns the tree to
		 * the fallback ordering.
		 */
		public void setItemMap(final Map<Object, Integer> indexMap) {
			this.indexMap = indexMap;
		}
	}

	/**
	 * After the table sorts, rebuilds the element-to-row map so the tree shows its elements in the
	 * same order.
	 */
	private class SortColumnListener implements ILayerListener {

		@SuppressWarnings("rawtypes")
		@Override
		public void handleLayerEvent(final ILayerEvent event) {
			if (event instanceof SortColumnEvent) {
				// the sorted order is read back from the table's data provider
				IDataProvider dataProvider = TableComposite.this.tableView.getBodyDataLayer().getDataProvider();
				int itemCount = dataProvider.getRowCount();
				Map<Object, Integer> indexMap = new HashMap<>();
				Object itemMapContent;
				for (int i = 0; i < itemCount; i++){
					// Column 0 of each row holds the pair object. The map key is the object the
					// tree displays: the offline entry for a TableEntryPair, or the table entry
					// for an AttributeTableEntryPair. The row number is the value, so row 0 gets
					// 0, row 1 gets 1, and so on.
					if (dataProvider.getDataValue(0, i) instanceof TableEntryPair) {
						itemMapContent = ((TableEntryPair) dataProvider.getDataValue(0, i)).getOfflineEntry();
						indexMap.put(itemMapContent, Integer.valueOf(i));
					} else if (dataProvider.getDataValue(0, i) instanceof AttributeTableEntryPair) {
						itemMapContent = ((AttributeTableEntryPair) dataProvider.getDataValue(0, i)).getTableEntry();
						indexMap.put(itemMapContent, Integer.valueOf(i));
					} else if (dataProvider.getDataValue(0, i) != null) {
						// A row without a value (an offline-only entry in an attribute column) has
						// no element in the tree and is passed over. A single row of an unknown
						// type discards the whole map, and the tree goes back to its default
						// ordering instead of using a partial one.
						indexMap = null;
						break;
					}
				}
				((SortSynchronizer) TableComposite.this.treeView.getComparator()).setItemMap(indexMap);
				TableComposite.this.treeView.refresh();
			}
		}
	}

	/**
	 * Converts the clicked control's bottom-left corner from its parent's coordinates to display
	 * coordinates, so the menu opens directly below the button or link.
	 */
	private class OpenTableMenuListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			final Control control = (Control) event.widget;
			final Rectangle bounds = control.getBounds();
			final Point point = control.getParent().toDisplay(bounds.x, bounds.y + bounds.height);
			TableComposite.this.tableMenu.setLocation(point);
			TableComposite.this.tableMenu.setVisible(true);
		}
	}

	/**
	 * Adds table filter
	 */
	public void addTableFilter(final IFilter filter) {
		// Refreshes straight away so the filter takes effect without waiting for the next load.
		this.tableView.addFilter(filter);
		this.tableView.refresh();
	}

	/**
	 * Removes table filter
	 */
	public void removeTableFilter(final IFilter filter) {
		// Refreshes straight away so rows hidden by the removed filter reappear.
		this.tableView.removeFilter(filter);
		this.tableView.refresh();
	}

	/**
	 * Adds table filter
	 * 
	 * @param filterId
	 *            of filter (0, 1 or 2 allowed)
	 */
	public void addTableFilter(final int filterId) {
		// Out-of-range IDs return quietly instead of throwing ArrayIndexOutOfBoundsException.
		if (filterId < 0 || filterId >= this.filters.length) {
			return;
		}
		addTableFilter(this.filters[filterId]);
	}

	/**
	 * Removes table filter
	 * 
	 * @param filterId
	 *            of filter (0, 1 or 2 allowed)
	 */
	public void removeTableFilter(final int filterId) {
		if (filterId < 0 || filterId >= this.filters.length) {
			return;
		}
		removeTableFilter(this.filters[filterId]);
	}

	@Override
	public void restoreState(IDialogSettings settings) {
		// Leaves the layout unchanged if the section is missing, or if the stored weights are
		// unreadable or their count differs from the number of sash children.
		settings = settings.getSection(SETTINGS_TABLECOMP_ID);
		if (settings == null) {
			return;
		}
		final int[] weights = TypeConverter.toIntArray(settings.getArray(SETTINGS_SASHPOS));
		if (weights == null || weights.length != this.sashForm.getChildren().length) {
			return;
		}
		this.sashForm.setWeights(weights);
	}

	@Override
	public void saveState(IDialogSettings settings) {
		// Creates the section when it is missing, and stores the current weights as strings under
		// the sash key.
		settings = DialogSettings.getOrCreateSection(settings, SETTINGS_TABLECOMP_ID);
		settings.put(SETTINGS_SASHPOS, TypeConverter.toStringArray(this.sashForm.getWeights()));
	}

	public void removeTable(final ITableAdapter table) {
		// The input changes only when the table was registered and is the table currently shown,
		// whether directly or as the module of the selected view. The input then becomes whatever
		// Utils.getOfflineTable returns for that table.
		if (table == null) {
			return;
		}
		if (!this.tables.remove(table)) {
			return;
		}
		final ITableAdapter currentTable = getSelectedTable();
		if (currentTable == null) {
			return;
		}
		if (!table.equals(currentTable)) {
			return;
		}
		setInput(Utils.getOfflineTable(this.viewConfig, table));
	}

	public void addTable(final Object object) {
		// Wraps the single object in a one-element list so it goes through the same path as
		// addTables.
		addTables(Arrays.asList(object));
	}

	private void showDbTablePickerDialog(final IDatabaseViewConfig viewConfig, final ArrayList<Object> tableObjs) {
		// For each object whose online table could not be resolved, opens a picker on the database
		// named by the object's URL. If the user picks a table, viewConfig replaces the object's
		// URL with that table's URI. An ExtensionException for one object skips only that object.
		DbTablePicker dtp = new DbTablePicker(getShell());
		for (Object tableObj : tableObjs) {
			String url = viewConfig.getUrl(tableObj);
			try {
				Map<String, String> params = ConnectionManager.INSTANCE.getParams(url);
				IDatabaseAdapter database = ConnectionManager.INSTANCE.getDatabase(params, 0);
				dtp.create();
				dtp.setDatabase(database);
				dtp.open();
				ITableAdapter selectedTable = dtp.getSelectedTable();
				if (selectedTable != null) {
					String newUrl = ConnectionManager.INSTANCE.getURI(selectedTable);
					viewConfig.replaceUrl(tableObj, newUrl);
				}
			} catch (ExtensionException e) {
				e.printStackTrace();
			}
		}
	}

	public void addTables(final List<?> objects) {
		// Nothing happens for an empty list, which also keeps objects.get(0) below safe.
		if (objects.isEmpty()) {
			return;
		}
		// If every object is already registered, the first one becomes the input and is reloaded
		// with a view update. No job runs, and nothing is fetched again.
		if (this.tables.containsAll(objects)) {
			setInput(objects.get(0));
			loadTable(true);
		} else {
			if (objects.get(0) instanceof IDatabaseItemAdapter) {
				IDatabaseAdapter database = ((IDatabaseItemAdapter) objects.get(0)).getDatabase();
				// Registers the entries listener on the first item's database only; a database holds it
				// once however often tables of it are loaded.
				database.getEventCtrl().addListener(this.entriesListener);
			}
			new GuiDatabaseJob("Load Tables") { // NON-NLS-1$
				// If there is a not creatable OfflineDatabase, show TablePickerDialog
				ArrayList<Object> nullTables = new ArrayList<>();
				@Override
				protected void runInGuiBefore() {
				}

				@Override
				protected void runJob(final IProgressMonitor monitor) {
					// Only the first newly registered table becomes the input. setInput touches
					// SWT widgets, so it is posted to the display thread with asyncExec.
					boolean doOpen = true;
					for (final Object tableObj : objects) {
						ITableAdapter table;
						// Table adapters are used directly and view adapters are reduced to their
						// module. Any other object is looked up as an online table through
						// viewConfig, and a lookup exception is logged and leaves the table null.
						if (tableObj instanceof ITableAdapter) {
							table = (ITableAdapter) tableObj;
						} else if (tableObj instanceof IViewAdapter) {
							table = ((IViewAdapter) tableObj).getModule();
						} else { // unknown - maybe an offline database
							ITableAdapter onlineTable = null;
							try {
								onlineTable = Utils.getOnlineTable(TableComposite.this.viewConfig, tableObj);
								if (onlineTable == null) {
									nullTables.add(tableObj);
								}
							} catch (ExtensionException | ConnectionException e) {
								Logger.error(e);
							}
							table = onlineTable;
						}
						// Null results and tables that are already registered are skipped, so
						// loading the same table twice does not register it twice.
						if (table == null || TableComposite.this.tables.contains(table)) {
							continue;
						}
						try {
							// A table that cannot be opened in read mode is skipped without
							// logging and is not registered.
							table.openMode(IEditableAdapter.OpenMode.READ);
						} catch (ConnectionException e) {
							continue;
						}
						try {
							// Fetches all entries before the table is registered. A failure here
							// is logged, but the table is still registered and opened.
							table.getAllEntries(); // NON-NLS-1
						} catch (ConnectionException e) {
							Logger.error(e);
						}
						// Tag value providers are initialized before the table is added, so they
						// are ready once the table becomes visible.
						TagValueProviderMgr.INSTANCE.init(table);
						TableComposite.this.tables.add(table);
						if (doOpen) {
							Display.getDefault().asyncExec(() -> TableComposite.this.setInput(table));
							doOpen = false;
						}
					}
				}

				@Override
				protected void runInGuiAfter() {
					// The picker opens only after the job, and only for objects whose online table
					// could not be resolved.
					if (!nullTables.isEmpty()) {
						showDbTablePickerDialog(TableComposite.this.viewConfig, nullTables);
					}
				}
			}.schedule();
		}
	}

	/**
	 * Reloads the selected table.
	 */
	public void reload() {
		// The job closes the selected table, reopens it and fetches its entries again. The GUI
		// step then reloads with both the tree and the view refreshed. With an offline or null
		// input there is no table, so the job does nothing, but the GUI reload still runs.
		new GuiDatabaseJob("Reload Table") { // NON-NLS-1
			@Override
			protected void runInGuiBefore() {
			}

			@Override
			protected void runJob(final IProgressMonitor monitor) {
				final ITableAdapter table = getSelectedTable();
				if (table == null) {
					return;
				}
				try {
					// cleanUp, close, openMode and getAllEntries run in that order. A
					// ConnectionException at any step is logged and skips the remaining steps.
					table.cleanUp();
					table.close();
					table.openMode(IEditableAdapter.OpenMode.READ);
					table.getAllEntries(); // NON-NLS-1
				} catch (ConnectionException e) {
					Logger.error(e);
				}
			}

			@Override
			protected void runInGuiAfter() {
				TableComposite.this.load(true, true);
			}
		}.schedule();
	}

	public void enableSync(final boolean enable) {
		// viewConfig receives the synchronizer only while synchronization is active, and null
		// otherwise. The table gets the same active state and is redrawn so its sync markers
		// update.
		this.syncEnabled = enable;
		this.viewConfig.onSynchronizerChanged(isSyncActive() ? this.sync: null);
		this.tableView.enableSync(isSyncActive());
		this.tableView.redraw();
	}

	private boolean isOnline() {
		// Online means the current input is not an offline object according to viewConfig.
		return !this.viewConfig.isOffline(this.currentInput);
	}

	public boolean isSyncActive() {
		// Both the user flag and an online input are required. The result is recomputed on each
		// call, so it follows input changes without any extra state.
		if (this.syncEnabled && isOnline()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the editor.
	 * 
	 * @param editor
	 *            to register
	 */
	public void setEditor(final IEditorPart editor) {
		// Setting the same editor again does nothing. Otherwise the old editor is detached first.
		// Only a non-null editor gets the listener and the onEditorChanged callback. Offline input
		// is then cleared, and online input is reloaded without refreshing the tree.
		if (this.editor == editor) {
			return;
		}
		removeEditor();
		this.editor = editor;
		if (editor != null) {
			this.viewConfig.onEditorChanged(editor);
			this.viewConfig.getEditingDomain().addResourceSetListener(this.resourceSetListener);
		}
		if (this.viewConfig.isOffline(this.currentInput)) {
			// close opened offline tables
			setInput(null);
		} else {
			this.load(false, false);
		}
	}

	public IEditorPart getEditor() {
		return this.editor;
	}

	private void removeEditor() {
		// Removes the listener while viewConfig still holds the old editor's editing domain, and
		// only then reports that no editor is set.
		if (this.editor == null) {
			return;
		}
		this.viewConfig.getEditingDomain().removeResourceSetListener(this.resourceSetListener);
		this.viewConfig.onEditorChanged(null);
		this.editor = null;
	}

	private IViewAdapter getSelectedView() {
		// A view input is returned as it is, and a table input gives its default view. Offline or
		// null input gives null, and a connection failure is logged and also gives null.
		if (this.currentInput instanceof IViewAdapter) {
			return (IViewAdapter) this.currentInput;
		}
		if (this.currentInput instanceof ITableAdapter) {
			try {
				return ((ITableAdapter) this.currentInput).getDefaultView();
			} catch (ConnectionException e) {
				Logger.error(e);
				return null;
			}
		}
		return null;
	}

	private ITableAdapter getSelectedTable() {
		// Returns the table input itself, or the module of a view input. Offline or null input
		// gives null.
		if (this.currentInput instanceof ITableAdapter) {
			return (ITableAdapter) this.currentInput;
		}
		if (this.currentInput instanceof IViewAdapter) {
			return ((IViewAdapter) this.currentInput).getModule();
		}
		return null;
	}

	/**
	 * @return the last fired selection of the tree or the table
	 */
	public ISelection getSelection() {
		return this.currentSelection;
	}

	@SuppressWarnings("rawtypes")
	private class TableSelectionChangedListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(final SelectionChangedEvent event) {
			// Ignores events caused by the tree listener pushing its selection into the table.
			if (TableComposite.this.treeTriggeredSelection) {
				return;
			}
			TableComposite.this.tableTriggeredSelection = true;
			TableComposite.this.currentSelection = event.getSelection();
			onTableSelectionChanged();
			TableComposite.this.tableTriggeredSelection = false;
		}

		private void onTableSelectionChanged() {
			// Clears the tree, then selects the tree elements that match the selected rows: online
			// table entries while the synchronizer is online, offline entries otherwise.
			// showSelection scrolls them into view.
			TableComposite.this.treeView.getTree().deselectAll();
			ISelection selection;
			if (TableComposite.this.sync.isOnline()) {
				selection = SelectionUtils.getSelection(getTableEntries(TableComposite.this.getSelection()));
			} else {
				selection = SelectionUtils.getSelection(getOfflineEntries(TableComposite.this.getSelection()));
			}
			TableComposite.this.treeView.setSelection(selection);
			TableComposite.this.treeView.getTree().showSelection();
		}

		private List<?> getOfflineEntries(final ISelection selection) {
			// A selection that is not structured gives an empty list. Rows with no sync pair, or
			// no offline side, are left out.
			if (!(selection instanceof IStructuredSelection)) {
				return Collections.EMPTY_LIST;
			}
			final List<Object> indieReqs = new LinkedList<>();
			@SuppressWarnings("rawtypes")
			final Iterator iter = ((IStructuredSelection) selection).iterator();
			while (iter.hasNext()) {
				final TableEntryPair reqPair = TableComposite.this.sync.getSyncPair(iter.next());
				if (reqPair == null || reqPair.getOfflineEntry() == null) {
					continue;
				}
				indieReqs.add(reqPair.getOfflineEntry());
			}
			return indieReqs;
		}

		private List<ITableEntryAdapter> getTableEntries(final ISelection selection) {
			// Same mapping as getOfflineEntries, but it collects the online table entry of each
			// pair and leaves out pairs that have none.
			if (!(selection instanceof IStructuredSelection)) {
				return Collections.emptyList();
			}
			final List<ITableEntryAdapter> tableEntries = new LinkedList<>();
			@SuppressWarnings("rawtypes")
			final Iterator iter = ((IStructuredSelection) selection).iterator();
			while (iter.hasNext()) {
				final TableEntryPair reqPair = TableComposite.this.sync.getSyncPair(iter.next());
				if (reqPair == null || reqPair.getTableEntry() == null) {
					continue;
				}
				tableEntries.add(reqPair.getTableEntry());
			}
			return tableEntries;
		}
	}

	@SuppressWarnings("rawtypes")
	private class TreeSelectionChangedListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(final SelectionChangedEvent event) {
			// Ignores events caused by the table listener pushing its selection into the tree.
			if (TableComposite.this.tableTriggeredSelection) {
				return;
			}
			TableComposite.this.treeTriggeredSelection = true;
			TableComposite.this.currentSelection = event.getSelection();
			onTreeSelectionChanged();
			TableComposite.this.treeTriggeredSelection = false;
		}

		private void onTreeSelectionChanged() {
			if (TableComposite.this.tableTriggeredSelection) {
				return;
			}
			TableComposite.this.treeTriggeredSelection = true;
			final ISelection selection = TableComposite.this.getSelection();
			// The focus item taken from the selection is the one the table scrolls to. Each
			// selected tree element is mapped to its sync pair, and elements without a pair are
			// left out.
			final Object focus = SelectionUtils.getItem(selection, Object.class);
			final List<TableEntryPair> reqPairs = getReqPairs(selection);
			selectTableContent(reqPairs, focus);
			TableComposite.this.treeTriggeredSelection = false;
		}

		private void selectTableContent(final List<?> selection, final Object focus) {
			// Clears the old selection before setting the new one, then scrolls to the focus item.
			TableComposite.this.tableView.clearSelection();
			TableComposite.this.tableView.setSelection(selection);
			TableComposite.this.tableView.scrollTo(focus);
		}

		private List<TableEntryPair> getReqPairs(final ISelection selection) {
			if (!(selection instanceof IStructuredSelection)) {
				return Collections.EMPTY_LIST;
			}
			final List<TableEntryPair> reqPairs = new LinkedList<>();
			final Iterator iter = ((IStructuredSelection) selection).iterator();
			while (iter.hasNext()) {
				final TableEntryPair reqPair = TableComposite.this.sync.getSyncPair(iter.next());
				if (reqPair == null) {
					continue;
				}
				reqPairs.add(reqPair);
			}
			return reqPairs;
		}
	}

	private class TableMenuShowListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			// The column, attribute and view submenus need an online input. The selected table is
			// stored as the views submenu's data, because ViewsMenuShowListener reads its table
			// from there.
			TableComposite.this.columnsMenuItem.setEnabled(isOnline());
			TableComposite.this.attributesMenuItem.setEnabled(isOnline());
			TableComposite.this.viewsMenuItem.setEnabled(isOnline());
			TableComposite.this.viewsMenuItem.getMenu().setData(getSelectedTable());
			if (TableComposite.this.syncMenuItem != null) {
				TableComposite.this.syncMenuItem.setEnabled(isSyncActive());
			}
		}
	}

	private class ViewsMenuShowListener implements Listener {
		/**
		 * Shared by the table context menu and the Online View submenus in the table button menu.
		 * Each selection calls setInput(view, true), so choosing the current view again still
		 * rebuilds its columns.
		 */
		private final Listener viewMenuItemSelectionListener;

		public ViewsMenuShowListener() {
			this.viewMenuItemSelectionListener = new OpenViewSelectionListener();
		}

		@Override
		public void handleEvent(final Event event) {
			final Menu menu = (Menu) event.widget;
			// Earlier items are disposed on each show, so the list matches the table's current
			// views.
			for (final MenuItem item : menu.getItems()) {
				item.dispose();
			}
			final Object input = event.widget.getData();
			// When the menu's data is not a table, the menu stays empty.
			if (!(input instanceof ITableAdapter)) {
				return;
			}
			final ITableAdapter table = (ITableAdapter) input;
			List<? extends IViewAdapter> views;
			try {
				views = table.getViews();
			} catch (ConnectionException e) {
				Logger.error(e);
				return;
			}
			final IViewAdapter selectedView = getSelectedView();
			// The Default View item carries the table's default view as its data, and is checked
			// when that view is the same object as the selected view. Named views follow the
			// separator and are checked using equals.
			MenuItem menuItem = new MenuItem(menu, SWT.CHECK);
			menuItem.setText("Default View");
			menuItem.addListener(SWT.Selection, this.viewMenuItemSelectionListener);
			try {
				menuItem.setData(table.getDefaultView());
				menuItem.setSelection(table.getDefaultView() == selectedView);
			} catch (ConnectionException e) {
				Logger.error(e);
			}
			new MenuItem(menu, SWT.SEPARATOR);
			for (final IViewAdapter view : views) {
				menuItem = new MenuItem(menu, SWT.CHECK);
				menuItem.setText(view.getName());
				menuItem.setData(view);
				menuItem.addListener(SWT.Selection, this.viewMenuItemSelectionListener);
				menuItem.setSelection(view.equals(selectedView));
			}
		}
	}

	private class ButtonMenuShowListener implements Listener {
		private final OpenTableSelectionListener openTableSelectionListener;
		private final OpenNewTableSelectionListener openNewTableSelectionListener;

		private int loadMenuExtender(final IExtensionRegistry registry, final SyncTablePair tablePair, final Menu menu, final int index, final Image image){
			int indexes = index;
			// Each contributed extender inserts its items starting at the running index; the final
			// index is returned so the caller can append after them. An extender that cannot be
			// created is logged and skipped.
			IConfigurationElement[] config = registry.getConfigurationElementsFor("com.zalnono.shared.database.ui.view.menuExtension");
			// Handed to every extender. Selecting one of its items opens the item's data as a
			// table through addTable.
			Listener viewMenuItemSelectionListener = event -> addTable(event.widget.getData());
			for (IConfigurationElement e : config) {
				try {
					// Instantiates the extension's class attribute. Objects that are not
					// IMenuExtender are ignored and do not advance the index.
					final Object o = e.createExecutableExtension("class");
					if (o instanceof IMenuExtender) {
						((IMenuExtender) o).registerMenu(tablePair, menu, indexes++, image, viewMenuItemSelectionListener);
					}
				} catch (CoreException ex) {
					Logger.error(ex);
				}
			}
			return indexes;
		}

		private String getSelectedUrl(){
			// An offline input gives its URL from viewConfig, and an online input gives the
			// selected table's URL. With no table, or on a connection failure, the result is null,
			// so no table pair counts as current.
			if (TableComposite.this.viewConfig.isOffline(TableComposite.this.currentInput)) {
				return TableComposite.this.viewConfig.getUrl(TableComposite.this.currentInput);
			}
			final ITableAdapter table = getSelectedTable();
			if (table == null) {
				return null;
			}
			try {
				return table.getURL();
			} catch (ConnectionException e) {
				Logger.error(e);
				return null;
			}
		}

		private Image getImage(final boolean isSelected){
			// Returns the selected or deselected marker image used to show which entry is
			// currently open.
			if (isSelected) {
				return Images.SELECTED;
			}
			return Images.DESELECTED;
		}

		private ButtonMenuShowListener() {
			this.openTableSelectionListener = new OpenTableSelectionListener();
			this.openNewTableSelectionListener = new OpenNewTableSelectionListener();
		}

		@Override
		public void handleEvent(final Event event) {
			// Example with pairs B, then A, where A is current: B's cascade is added first, then
			// A's items are inserted at index 0, so A's items lead the menu. They are followed by
			// the separator, then B's cascade, a trailing separator and "Open Table...".
			final Menu menu = (Menu) event.widget;
			final Rectangle bounds = TableComposite.this.tableButton.getBounds();
			Point point = TableComposite.this.tableButton.getParent().toDisplay(bounds.x, bounds.y + bounds.height);
			menu.setLocation(point);
			for (MenuItem item : menu.getItems()){
				item.dispose();
			}
			String url = getSelectedUrl();
			for (SyncTablePair tablePair : TableComposite.this.tables.getTablePairs()){
				if (url != null && url.equals(tablePair.getUrl())) {
					new MenuItem(menu, SWT.SEPARATOR, createMenuItems(menu, tablePair, 0));
				} else {
					createMenu(new MenuItem(menu, SWT.CASCADE), tablePair);
				}
			}
			// Adds a separator only if the menu has items and does not already end with one. When
			// the current pair is listed last, its own separator already ends the list.
			if ((menu.getItemCount() > 0) && (menu.getItems()[menu.getItemCount() - 1].getStyle() & SWT.SEPARATOR) == 0) {
				new MenuItem(menu, SWT.SEPARATOR);
			}
			// Button #1: Open Table...
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("Open Table...");
			menuItem.setImage(Images.OPEN);
			menuItem.addListener(SWT.Selection, this.openNewTableSelectionListener);
		}

		private void createMenu(final MenuItem menuItem, final SyncTablePair tablePair) {
			// A cascading item labelled with the pair's name and icon. Its submenu holds the pair
			// as data and gets the pair's items appended from index 0.
			menuItem.setImage(getItemImage(tablePair));
			menuItem.setText(getItemName(tablePair));
			final Menu menu = new Menu(menuItem);
			menu.setData(tablePair);
			menuItem.setMenu(menu);
			createMenuItems(menu, tablePair, menu.getItemCount());
		}

		private int createMenuItems(final Menu menu, final SyncTablePair tablePair, final int index) {
			// Inserts items from a running index and returns the next free index. For a pair with
			// both sides and k extenders: Offline View at 0, Online View at 1, extender items at 2
			// to k+1, Disconnect at k+2, and the return value is k+3.
			int indexes = index;
			if (tablePair.getOfflineTable() != null) {
				MenuItem menuItem = new MenuItem(menu, SWT.PUSH, indexes++);
				menuItem.setText("Offline View"); //$NON-NLS-1$
				menuItem.setData(tablePair.getOfflineTable());
				menuItem.addListener(SWT.Selection, this.openTableSelectionListener);
				// Marked as selected only when the offline table is the same object as the current
				// input.
				menuItem.setImage(getImage(tablePair.getOfflineTable() == TableComposite.this.currentInput));
			}
			if (tablePair.getTable() != null) {
				MenuItem menuItem = new MenuItem(menu, SWT.CASCADE, indexes++);
				menuItem.setText("Online View");
				menuItem.setImage(getImage(tablePair.getTable() == TableComposite.this.getSelectedTable()));
				Menu subMenu = new Menu(menuItem);
				subMenu.setData(tablePair.getTable());
				subMenu.addListener(SWT.Show, new ViewsMenuShowListener());
				menuItem.setMenu(subMenu);
				// Load Menu Extender from extension point
				IExtensionRegistry registry = Platform.getExtensionRegistry();
				indexes = loadMenuExtender(registry, tablePair, menu, indexes, getImage(tablePair.getTable() == TableComposite.this.getSelectedTable()));
				menuItem = new MenuItem(menu, SWT.PUSH, indexes++);
				menuItem.setText("Disconnect");
				menuItem.setData(tablePair.getTable());
				// Disconnect removes the online table through removeTable, which switches an open
				// view back to the offline table.
				menuItem.addListener(SWT.Selection, new ToggleConnSelectionListener());
				menuItem.setImage(Images.DISCONNECTED);
			} else {
				MenuItem menuItem = new MenuItem(menu, SWT.PUSH, indexes++);
				menuItem.setText("Online View");
				menuItem.setData(tablePair.getOfflineTable());
				// With no online table, Online View carries the offline object, and
				// ToggleConnSelectionListener opens its online counterpart through addTable.
				menuItem.addListener(SWT.Selection, new ToggleConnSelectionListener());
				menuItem.setImage(getImage(false));
			}
			return indexes;
		}
	}

	private Image getItemImage(final Object element) {
		// A pair is reduced to its online table, or to its offline table when there is none, and a
		// view is reduced to its module. A table gets its connector's icon. Anything else, or a
		// failed connector lookup, falls back to the tree label provider's image.
		Object item = element;
		if (item instanceof SyncTablePair) {
			SyncTablePair tablePair = (SyncTablePair) item;
			item = tablePair.getTable();
			if (item == null) {
				item = tablePair.getOfflineTable();
			}
		}
		if (item instanceof IViewAdapter) {
			item = ((IViewAdapter) item).getModule();
		}
		if (item instanceof ITableAdapter) {
			try {
				return (IconManager.INSTANCE.getImage(ConnectionManager.INSTANCE.getConnector((ITableAdapter) item).getId(), IDatabaseAdapter.class));
			} catch (ExtensionException e) {
				Logger.error(e);
			}
		}
		return this.treeLabelProvider.getImage(item);
	}

	private String getItemName(final Object element) {
		// Names are formed as "module (view)" for a view, so module Specs with view Draft gives
		// "Specs (Draft)". A table gives its name, an offline object gives its URL, and anything
		// else gives "<unknown>".
		Object item = element;
		if (item instanceof SyncTablePair) {
			SyncTablePair tablePair = (SyncTablePair) item;
			item = tablePair.getTable();
			if (item == null) {
				item = tablePair.getOfflineTable();
			}
		}
		if (item instanceof IViewAdapter) {
			IViewAdapter view = (IViewAdapter) item;
			return view.getModule().getName() + " (" + view.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (item instanceof ITableAdapter) {
			return ((ITableAdapter) item).getName();
		} else if (this.viewConfig.isOffline(item)) {
			return this.viewConfig.getUrl(item);
		} else {
			return ("<unknown>"); //$NON-NLS-1$
		}
	}

	private class OpenTableSelectionListener implements Listener { // Class to open a table

		@Override
		public void handleEvent(final Event event) {
			// The item's data is an offline table, and it becomes the input without a forced view
			// update.
			TableComposite.this.setInput(event.widget.getData());
		}
	}

	private class OpenNewTableSelectionListener implements Listener { // Class for 'select new Table'

		@Override
		public void handleEvent(final Event event) {
			// Runs the registered open-table command rather than building a dialog here.
			CommandUtils.executeCommand(OpenTableHandler.CMD_ID);
		}
	}

	private class TableColumnsMenuShowListener implements Listener {
		private final Listener toggleColumnMenuListener;
		private final Listener addAllColumnsMenuListener;
		private final Listener removeAllColumnsMenuListener;

		/**
		 * Each show creates one check item per column of the current view, followed by "All" and
		 * "None". Those two act on every item in this submenu.
		 */
		public TableColumnsMenuShowListener() {
			this.toggleColumnMenuListener = new ToggleColumnsMenuListener();
			this.addAllColumnsMenuListener = new AllColumnsMenuListener(true);
			this.removeAllColumnsMenuListener = new AllColumnsMenuListener(false);
		}

		@Override
		public void handleEvent(final Event event) {
			final Menu menu = (Menu) event.widget;
			for (MenuItem item : menu.getItems()) {
				item.dispose();
			}
			// Without a selected view, the submenu stays empty, with no "All" or "None".
			final IViewAdapter selectedView = getSelectedView();
			if (selectedView == null) {
				return;
			}
			try {
				for (IColumnAdapter column : selectedView.getColumns()) {
					createMenuItem(menu, column.getName(),  column, this.toggleColumnMenuListener);
				}
			} catch (ConnectionException e) {
				Logger.error(e);
			}
			new MenuItem(menu, SWT.SEPARATOR);
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("All");
			menuItem.addListener(SWT.Selection, this.addAllColumnsMenuListener);
			menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("None");
			menuItem.addListener(SWT.Selection, this.removeAllColumnsMenuListener);
		}
	}

	private class TableAttributesMenuShowListener implements Listener {
		private final Listener toggleAttributeMenuListener;
		private final Listener addAllAttributesMenuListener;
		private final Listener removeAllAttributesMenuListener;

		public TableAttributesMenuShowListener() {
			// Uses the same toggle and all-or-none listeners as the column menu, so attributes are
			// added to and removed from the table like columns.
			this.toggleAttributeMenuListener = new ToggleColumnsMenuListener();
			this.addAllAttributesMenuListener = new AllColumnsMenuListener(true);
			this.removeAllAttributesMenuListener = new AllColumnsMenuListener(false);
		}

		@Override
		public void handleEvent(final Event event) {
			final Menu menu = (Menu) event.widget;
			for (MenuItem item : menu.getItems()) {
				item.dispose();
			}
			ITableAdapter table = getSelectedTable();
			if (table == null) {
				return;
			}
			List<AttributeAdapter> attributes;
			try {
				// Sorting a new ArrayList leaves the list returned by the table unchanged.
				attributes = new ArrayList<>(table.getTableEntryAttributes());
			} catch (ConnectionException e) {
				Logger.error(e);
				return;
			}
			// Sort attributes alphabetically
			Collections.sort(attributes, (lhs, rhs) -> lhs.getTitle().compareTo(rhs.getTitle()));
			// Stays empty when there is no selected view, so every attribute is listed. Attributes
			// whose title matches a column of the selected view are left out.
			List<IColumnAdapter> columnsList = new LinkedList<>();
			try {
				 if (getSelectedView() != null) {
					columnsList = getSelectedView().getColumns();
				}
			} catch (ConnectionException e) {
				Logger.error(e);
				return;
			}
			for (AttributeAdapter attribute : attributes) {
				if (!attributeContainedInColumns(attribute, columnsList)) {
					createMenuItem(menu, attribute.getTitle(), attribute, this.toggleAttributeMenuListener);
				}
			}
			new MenuItem(menu, SWT.SEPARATOR);
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("All");
			menuItem.addListener(SWT.Selection, this.addAllAttributesMenuListener);
			menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("None");
			menuItem.addListener(SWT.Selection, this.removeAllAttributesMenuListener);
		}
	}

	private static boolean attributeContainedInColumns(final AttributeAdapter attribute, final List<IColumnAdapter> columns) {
		// Matches a column name against the attribute title using case-sensitive String.equals.
		for (IColumnAdapter column : columns) {
			if (column.getName().equals(attribute.getTitle())) {
				return (true);
			}
		}
		return (false);
	}

	private void createMenuItem(final Menu menu, final String name, final Object data, final Listener listener) {
		// The item is checked when the table already shows the column or attribute stored as its
		// data.
		final MenuItem menuItem = new MenuItem(menu, SWT.CHECK);
		menuItem.setText(name);
		menuItem.setData(data);
		menuItem.setSelection(this.tableView.containsColumn(data));
		menuItem.addListener(SWT.Selection, listener);
	}

	private class ToggleColumnsMenuListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			// The item's check state after the click decides whether its data is added as a column
			// or removed.
			if (((MenuItem) event.widget).getSelection()) {
				TableComposite.this.tableView.addColumn(event.widget.getData());
			} else {
				TableComposite.this.tableView.removeColumn(event.widget.getData());
			}
			//refresh offline-only-entries-column
			TableComposite.this.tableView.removeColumn(OfflineColumnDummy.COLUMN_LINKS);
			updateOfflineEntriesColumn();	
			TableComposite.this.tableView.refresh();
		}
	}

	private class AllColumnsMenuListener implements Listener {
		final boolean add;

		public AllColumnsMenuListener(final boolean add) {
			this.add = add;
		}

		@Override
		public void handleEvent(final Event event) {
			// Acts on every item of the submenu that holds the clicked "All" or "None", so it
			// follows exactly the entries the show listener created.
			final Menu menu = ((MenuItem) event.widget).getParent();
			for (MenuItem item : menu.getItems()) {
				if (this.add) {
					TableComposite.this.tableView.addColumn(item.getData());
				} else {
					TableComposite.this.tableView.removeColumn(item.getData());
				}
			}
			//refresh offline-only-entries-column
			TableComposite.this.tableView.removeColumn(OfflineColumnDummy.COLUMN_LINKS);
			updateOfflineEntriesColumn();
			TableComposite.this.tableView.refresh();
		}
	}

	private class SyncAllSelectionListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			// Needs an editor. The whole synchronization runs inside one performModelChange call,
			// using viewConfig's progress monitor.
			if ((TableComposite.this.editor == null) || (TableComposite.this.sync == null)) {
				return;
			}
			TableComposite.this.viewConfig.performModelChange("Update Requirements", () -> TableComposite.this.sync.syncAll(TableComposite.this.viewConfig.getProgressMonitor())); //$NON-NLS-1$
		}
	}

	private class SyncSelectedSelectionListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			if ((TableComposite.this.editor == null) || (TableComposite.this.sync == null)) {
				return;
			}
			// The items come from the last selection of either the tree or the table, read when
			// the item is clicked.
			final List<Object> items = SelectionUtils.getItems(getSelection());
			TableComposite.this.viewConfig.performModelChange("Update Requirements", () -> TableComposite.this.sync.sync(items, TableComposite.this.viewConfig.getProgressMonitor())); //$NON-NLS-1$
		}
	}

	private class OpenViewSelectionListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			// Forces a view update so that choosing the view already shown still rebuilds its
			// columns.
			TableComposite.this.setInput(event.widget.getData(), true);
		}
	}

	private class TestonaResourceSetListener implements ResourceSetListener {
		@Override
		public NotificationFilter getFilter() {
			// No notification filter is returned, and hasRessourceChanged decides which events
			// matter.
			return null;
		}

		@Override
		public void resourceSetChanged(final ResourceSetChangeEvent event) {
			// Events that viewConfig reports as irrelevant are dropped. Otherwise the reload is
			// posted to the display thread and skipped if the composite has been disposed by then.
			if (!TableComposite.this.viewConfig.hasRessourceChanged(event)) {
				return;
			}
			Display.getDefault().asyncExec(() -> {
				if (TableComposite.this.isDisposed()) {
					return;
				}
				TableComposite.this.load(false, false);
			});
		}

		@Override
		public Command transactionAboutToCommit(final ResourceSetChangeEvent event) throws RollbackException {
			return null;
		}

		@Override
		public boolean isAggregatePrecommitListener() {
			return false;
		}

		@Override
		public boolean isPrecommitOnly() {
			return false;
		}

		@Override
		public boolean isPostcommitOnly() {
			// Post-commit only: the reload runs after a transaction commits and cannot veto it.
			return true;
		}
	}

	private class TablesLazyTreeViewer extends LazyTreeViewer {

		public TablesLazyTreeViewer(final Composite parent) {
			super(parent);
		}

		@Override
		protected Job getPreloadJob(final Object input) {
			// Only a table adapter input gets a preload job, which fetches all entries and reports
			// OK even when it fails. Any other input gets no job.
			if (!(input instanceof ITableAdapter)) {
				return null;
			}
			return new DatabaseJob("Preload Table") { // NON-NLS-1$
				@Override
				protected IStatus run(final IProgressMonitor monitor) {
					try {
						((ITableAdapter) input).getAllEntries(); // NON-NLS-1
					} catch (ConnectionException e) {
						Logger.error(e);
					}
					return Status.OK_STATUS;
				}
			};
		}
	}

	private class ToggleConnSelectionListener implements Listener {
		@Override
		public void handleEvent(final Event event) {
			// Table data means disconnect through removeTable. An offline object means connect
			// through addTable. Other data is ignored.
			final Object input = event.widget.getData();
			if (input instanceof ITableAdapter) {
				TableComposite.this.removeTable((ITableAdapter) input);
			} else if (TableComposite.this.viewConfig.isOffline(input)) {
				TableComposite.this.addTable(input);
			}
		}
	}

	private void setInput(final Object input) {
		// Never forces a view update, so an unchanged input only resets the tree's input.
		setInput(input, false);
	}

	/**
	 * Sets a new input.
	 * 
	 * @param input
	 *            to process
	 * @param forceUpdateView
	 *            Updates the view even if the input hasn't changed
	 */
	protected void setInput(final Object input, final boolean forceUpdateView) {
		// Convert input to something we can work with!
		Object newInput;
		// A view is kept as it is, and a table becomes its default view (null if that fails). An
		// offline object is kept, and anything else becomes null. Example: choosing table T whose
		// default view V is already the input counts as no change.
		if (input instanceof IViewAdapter) {
			newInput = input;
		} else if (input instanceof ITableAdapter) {
			try {
				newInput = ((ITableAdapter) input).getDefaultView();
			} catch (ConnectionException e) {
				Logger.error(e);
				newInput = null;
			}
		} else if (this.viewConfig.isOffline(input)) {
			newInput = input;
		} else { // unknown
			newInput = null;
		}
		// The comparison uses identity, not equals.
		boolean inputHasChanged = (this.currentInput != newInput);
		this.currentInput = newInput;
		if (inputHasChanged) {
			if (this.currentInput == null) {
				this.tableButton.setText("Select a Table");
				this.tableButton.setToolTipText(null);
				this.tableButton.setImage(Images.OPEN);
			} else {
				this.tableButton.setText(getItemName(this.currentInput));
				this.tableButton.setToolTipText(this.tableButton.getText()); // Shortened strings (ellipses...)
				this.tableButton.setImage(getItemImage(this.currentInput));
			}
			// The view filter is installed and row heights reset before loading. Display
			// converters are registered after load, because load sets the columns whose labels
			// they are bound to.
			addFiltersFor(this.currentInput);
			this.tableView.resetHeights();
			load(false, true); // input changed
			addDisplayConverter();
		} else if (forceUpdateView) {
			// The input is unchanged but an update was forced, so only the columns are rebuilt,
			// with no reload.
			updateView();
		}
		// The tree's input is set on every call, including calls where the input did not change.
		this.treeView.setInput(this.currentInput);
	}

	protected Object getNewInput(final Object input) {
		// Applies the same conversion as setInput, without changing any state.
		Object newInput;
		if (input instanceof IViewAdapter) {
			newInput = input;
		} else if (input instanceof ITableAdapter) {
			try {
				newInput = ((ITableAdapter) input).getDefaultView();
			} catch (ConnectionException e) {
				Logger.error(e);
				newInput = null;
			}
		} else if (this.viewConfig.isOffline(input)) {
			newInput = input;
		} else { // unknown
			newInput = null;
		}
		return newInput;
	}

	/**
	 * Registers the default display converter for all column labels.
	 */
	private void addDisplayConverter() {
		// Registers one converter for each label found at row position 0 of each column, in NORMAL
		// display mode. It runs only when the input changes, so columns toggled later rely on
		// labels already registered.
		final IDisplayConverter converter = new DataBaseDefaultDisplayConverter();
		final IConfigRegistry config = this.tableView.getConfigRegistry();
		for (int i = 0; i != this.tableView.getColumnCount(); ++i) {
			final LabelStack labels = this.tableView.getConfigLabelsByPosition(i, 0);
			if ((labels != null) && !labels.getLabels().isEmpty()) {
				for (final String label : labels.getLabels()) {
					config.registerConfigAttribute(CellConfigAttributes.DISPLAY_CONVERTER, converter, DisplayMode.NORMAL, label);
				}
			}
		}
	}

	private void addFiltersFor(final Object input) {
		// Always removes the previous view filter. Only a view input gets a new ViewFilter, so
		// offline or null inputs show rows without a view filter.
		removeTableFilter(this.actualViewFilter);
		this.actualViewFilter = null;
		if (input != null) {
			IViewAdapter view = null;
			if (input instanceof IViewAdapter) {
				view = (IViewAdapter) input;
			}
			if (view == null) {
				return;
			}
			this.actualViewFilter = new ViewFilter(view);
			addTableFilter(this.actualViewFilter);
		}
	}

	/**
	 * Loads the TableView.
	 * 
	 * @param updateTree
	 *            also refresh the TreeViewer
	 * @param updateView
	 *            Refresh the view
	 */
	public void load(final boolean updateTree, final boolean updateView) {
		// The table is loaded first, and the tree is refreshed only when asked.
		loadTable(updateView);
		if (updateTree) {
			this.treeView.refresh();
		}
	}

	private void loadTable(final boolean updateView) {
		ITableAdapter table;
		Object offlineTable;
		// For an offline input there is no online table. For an online input, its offline
		// counterpart is looked up through viewConfig.
		if (this.viewConfig.isOffline(this.currentInput)) {
			table = null;
			offlineTable = this.currentInput;
		} else {
			table = getSelectedTable();
			offlineTable = Utils.getOfflineTable(this.viewConfig, table);
		}
		IViewAdapter view = getSelectedView();
		// A module view refreshes its visible object IDs before the synchronizer runs. A failure
		// is logged, and synchronization goes on.
		if(view instanceof ModuleView){
			try {
				((ModuleView)view).refreshVisibleObjectIDs();
			} catch (ConnectionException e) {
				Logger.error(e);
			}
		}
		// The synchronizer gets the new table pair and is run, and viewConfig is told afterwards
		// so its listeners see the updated pairs.
		this.sync.set(table, offlineTable);
		this.sync.run();
		this.viewConfig.onSynchronizerInputChanged();
		if ((table == null) && (offlineTable == null)) {
			this.stackLayout.topControl = this.noTableComp;
		} else {
			this.stackLayout.topControl = this.tableView;
		}
		// Lays out all descendants, so the newly chosen top control of the stack is shown.
		this.layout(false, true);
		// The table is reset and its sync state updated before the columns are rebuilt, and
		// refreshed last so that it draws everything at once.
		this.tableView.reset();
		this.tableView.enableSync(isSyncActive());
		updateView(); // TODO: Refresh only if necessary
		this.tableView.refresh();
	}

	public void updateView() {
		// Uses the selected view's columns. With no view, or when getColumns fails, the table gets
		// no online columns. The columns are also recorded for updateOfflineEntriesColumn.
		final IViewAdapter view = getSelectedView();
		List<? extends IColumnAdapter> columns;
		if (view == null) {
			columns = Collections.emptyList();
		} else {
			try {
				columns = view.getColumns();
			} catch (ConnectionException e) {
				columns = Collections.emptyList();
				Logger.error(e);
			}
		}
		this.tableView.setColumns(columns);
		this.currentOnlineColumns.clear();
		this.currentOnlineColumns.addAll(columns);
		updateOfflineEntriesColumn();
	}

	/**
	 * Initialized at its declaration, which Java runs before the constructor body. It therefore
	 * exists when createUI's setInput reaches updateView during construction.
	 */
	private List<Object> currentOnlineColumns = new ArrayList<>();

	private void updateOfflineEntriesColumn() {
		//do not add a column if no editor is set
		if (getEditor() == null) {
			return;
		}
		if (!this.viewConfig.getEnableLinkage()) {
			//hide all columns
			this.tableView.removeColumn(OfflineColumnDummy.COLUMN_ID);
			this.tableView.removeColumn(OfflineColumnDummy.COLUMN_TEXT);
			this.tableView.removeColumn(OfflineColumnDummy.COLUMN_LINKS);		
		} else {
			if (this.currentOnlineColumns.isEmpty()) {
				this.tableView.addColumn(OfflineColumnDummy.COLUMN_ID, 50);
				this.tableView.addColumn(OfflineColumnDummy.COLUMN_TEXT, 200);
				this.tableView.addColumn(OfflineColumnDummy.COLUMN_LINKS, 100);
			} else {
				this.tableView.removeColumn(OfflineColumnDummy.COLUMN_ID);
				this.tableView.removeColumn(OfflineColumnDummy.COLUMN_TEXT);
				this.tableView.addColumn(OfflineColumnDummy.COLUMN_LINKS, 100);
			}
		}
	}

	/**
	 * Hook method to overwrite default {@link TablesSynchronizer}.
	 * 
	 * @return default Synchonizer
	 */
	protected TablesSynchronizer createTablesSynchronizer() {
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers, and sees those fields unset.
		return new TablesSynchronizer(this.viewConfig);
	}

	/**
	 * Hook method to overwrite default {@link SyncTableEntriesNatTable}.
	 * 
	 * @param parent
	 *            composite for table
	 * @return {@link SyncTableEntriesNatTable}
	 */
	protected SyncTableEntriesNatTable createTable(final Composite parent) {
		// Also called during construction, from createUI, with the tree-side container as parent.
		return new SyncTableEntriesNatTable(parent, this.viewConfig);
	}

	/**
	 * Hook method to overwrite default {@link EntriesSynchronizer}.
	 * 
	 * @return {@link EntriesSynchronizer}
	 */
	protected EntriesSynchronizer createEntriesSynchronizer() {
		// Called from the constructor, before createUI. The filters and the table input built in
		// createUI are bound to the synchronizer returned here.
		return new EntriesSynchronizer(this.viewConfig);
	}

	/**
	 * Hook method to overwrite default {@link TreeViewerLabelProvider}.
	 * 
	 * @return {@link TreeViewerLabelProvider}
	 */
	protected TreeViewerLabelProvider createTreeLabelProvider() {
		// Called from the constructor. The instance is kept for the "show ids" toggle and for
		// image fallbacks in getItemImage.
		return new TreeViewerLabelProvider(this.viewConfig);
	}

	/**
	 * Hook method to overwrite default {@link TreeViewerContentProvider}.
	 * 
	 * @return new {@link TreeViewerContentProvider}
	 */
	protected TableContentProvider createTableContentProvider() {
		// The tree's content provider. It is returned as a TreeViewerContentProvider behind the
		// TableContentProvider type.
		return new TreeViewerContentProvider(this.viewConfig);
	}

	public Object getCurrentInput() {
		// After construction this is a view adapter, an offline object or null.
		return this.currentInput;
	}

	public EntriesSynchronizer getSync() {
		// The same synchronizer that enableSync hands to viewConfig while synchronization is
		// active.
		return this.sync;
	}
}

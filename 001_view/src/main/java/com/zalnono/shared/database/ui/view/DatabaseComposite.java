/*
 * Builds a three-pane browser in a horizontal sash: a connector tree, a database tree and a
 * favorites tree. Double-clicking a connector loads its database through ConnectionManager and
 * makes it the input of both lower trees. Double-clicking a table, or a favorite that resolves to
 * one, sends the tables to the registered selection listeners. Favorite adapters are resolved in a
 * background LoadFavoritesJob, and the lower trees stay disabled until that job finishes. Sash
 * weights persist in dialog settings, and the connector tree refreshes when the
 * "connection_settings" preference changes; that preference listener is added in createUI and
 * removed in dispose.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IFavoriteAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.ui.async.GuiDatabaseJob;
import com.zalnono.shared.database.ui.filter.DatabaseViewerFilter;
import com.zalnono.shared.database.ui.messages.Messages;
import com.zalnono.shared.database.ui.preferences.PreferenceSource;
import com.zalnono.shared.database.ui.preferences.PreferenceSourceProvider;
import com.zalnono.shared.database.ui.provider.ConnectorLabelProvider;
import com.zalnono.shared.database.ui.provider.ConnectorTreeContentProvider;
import com.zalnono.shared.database.ui.provider.DatabaseLabelProvider;
import com.zalnono.shared.database.ui.provider.DatabaseLazyContentProvider;
import com.zalnono.shared.database.ui.provider.FavoritesFilter;
import com.zalnono.shared.database.ui.provider.FavoritesLazyContentProvider;
import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.ui.utils.SelectionUtils;
import com.zalnono.shared.utilities.TypeConverter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class DatabaseComposite extends AViewComposite {

	private static final String SETTINGS_DATABASECOMP_ID = "database_composite";
	private static final String SETTINGS_SASHPOS = "sash_pos";

	/**
	 * Created once per class load on the default display and shared by all instances for the small
	 * link and pane labels.
	 */
	private static final Font LABEL_FONT = new Font(Display.getDefault(), "Arial", 8, SWT.NORMAL);

	private final IDatabaseViewConfig viewConfig;
	private SashForm sashForm;

	protected TreeViewer settingsTreeViewer;
	protected TreeViewer databaseTreeViewer;
	protected TreeViewer favoritesTreeViewer;
	private final ConnectorTreeContentProvider connectorContentProvider;

	/**
	 * Listeners are notified in the order they were added.
	 */
	private final List<GenericEventListener<List<ITableAdapter>>> tableSelectionListeners;

	private final PreferenceSource prefSource;
	private final PropertyChangeListener propChangeListener;

	/**
	 * While this is true, both lower trees are disabled whatever their input.
	 */
	private boolean isLoading;

	/**
	 * The fields must be assigned before createUI, because createUI uses the content provider, the
	 * preference source and the property listener.
	 */
	public DatabaseComposite(Composite parent, IDatabaseViewConfig viewConfig) {
		super(parent, SWT.NONE);
		this.viewConfig = viewConfig;
		tableSelectionListeners = new LinkedList<GenericEventListener<List<ITableAdapter>>>();
		connectorContentProvider = new ConnectorTreeContentProvider();
		prefSource = PreferenceSourceProvider.INSTANCE.getPreferenceSource();
		propChangeListener = new PropertyChangeListener();
		createUI();
	}

	public void addListener(GenericEventListener<List<ITableAdapter>> listener){
		tableSelectionListeners.add(listener);
	}

	/**
	 * Removal relies on equals, so the listener passed here must be one that was added earlier.
	 */
	public void removeListener(GenericEventListener<?> listener){
		tableSelectionListeners.remove(listener);
	}

	private void notifyListeners(List<ITableAdapter> tables){
		for (GenericEventListener<List<ITableAdapter>> listener : tableSelectionListeners){
			listener.onEvent(tables);
		}
	}

	/**
	 * The three column composites share one GridLayout instance. Each column holds a tree that
	 * fills the column, with a link or label centered below it.
	 */
	protected void createUI() {
		setLayout(new FillLayout());

		GridLayout columnLayout = new GridLayout(1, false);
		columnLayout.marginWidth = 0;
		columnLayout.marginBottom = 3;
		columnLayout.marginHeight = 0;
		columnLayout.verticalSpacing = 3;

		sashForm = new SashForm(this, SWT.HORIZONTAL);

		Composite comp = new Composite(sashForm, SWT.NONE);
		comp.setLayout(columnLayout);

		settingsTreeViewer = new TreeViewer(comp, SWT.FULL_SELECTION
				| SWT.BORDER);
		settingsTreeViewer.getTree().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
		settingsTreeViewer.setContentProvider(connectorContentProvider);
		settingsTreeViewer.setLabelProvider(new ConnectorLabelProvider(
				connectorContentProvider));
		settingsTreeViewer.getTree().addListener(SWT.DefaultSelection,
				new ChooseConnectionListener());
		// The connector tree reads its input from the preference source and starts fully expanded.
		settingsTreeViewer.setInput(prefSource);
		settingsTreeViewer.expandAll();

		Link openPrefLink = new Link(comp, SWT.NONE);
		openPrefLink.setText("<a>" + Messages.selectConnectorPageEdit + "</a>");
		openPrefLink.addListener(SWT.Selection, new PrefLinkListener());
		openPrefLink.setFont(LABEL_FONT);
		openPrefLink.setLayoutData(new GridData(GridData.CENTER,
				GridData.CENTER, false, false));

		comp = new Composite(sashForm, SWT.NONE);
		comp.setLayout(columnLayout);

		databaseTreeViewer = new TreeViewer(comp, SWT.BORDER);
		databaseTreeViewer.getTree().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
		// Hash lookup lets the viewer find items by element, which the lazy content providers
		// below work against.
		databaseTreeViewer.setUseHashlookup(true);
		databaseTreeViewer.addFilter(new DatabaseViewerFilter());
		databaseTreeViewer.getTree().addListener(SWT.DefaultSelection,
				new ChooseTableListener());

		databaseTreeViewer.setContentProvider(new DatabaseLazyContentProvider(
				databaseTreeViewer, false));
		databaseTreeViewer.setLabelProvider(new DatabaseLabelProvider());

		Label label = new Label(comp, SWT.NONE);
		label.setText("Database");
		label.setFont(LABEL_FONT);
		label.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, false));

		comp = new Composite(sashForm, SWT.NONE);
		comp.setLayout(columnLayout);

		favoritesTreeViewer = new TreeViewer(comp);
		favoritesTreeViewer.getTree().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
		favoritesTreeViewer.setUseHashlookup(true);
		favoritesTreeViewer
				.setContentProvider(new FavoritesLazyContentProvider(
						favoritesTreeViewer));
		favoritesTreeViewer.addFilter(FavoritesFilter.ALL);
		favoritesTreeViewer.setLabelProvider(new DatabaseLabelProvider());
		favoritesTreeViewer.getTree().addListener(SWT.DefaultSelection,
				new ChooseFavoriteListener());

		label = new Label(comp, SWT.NONE);
		label.setText("Favorites");
		label.setFont(LABEL_FONT);
		label.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, false));

		// These are the default proportions, which restoreState may overwrite. In a pane about 700
		// px wide they give roughly 200, 300 and 200 px.
		sashForm.setWeights(new int[] { 2, 3, 2 });

		// Registered here and removed in dispose, so the preference source holds no listener for a
		// disposed composite.
		prefSource.addPropertyChangeListener(propChangeListener);
	}

	@Override
	protected void restoreState(IDialogSettings settings) {
		// Without a saved section the default weights stay in place.
		settings = settings.getSection(SETTINGS_DATABASECOMP_ID);
		if (settings == null) {
			return;
		}
		int[] weights = TypeConverter.toIntArray(settings
				.getArray(SETTINGS_SASHPOS));
		// A saved array whose length differs from the number of sash children is ignored, since
		// setWeights needs one weight per child.
		if ((weights != null)
				&& (sashForm.getChildren().length == weights.length)) {
			sashForm.setWeights(weights);
		}
	}

	@Override
	protected void saveState(IDialogSettings settings) {
		// Creates the section on first save. The weights are stored as a string array and
		// converted back in restoreState.
		settings = DialogSettings.getOrCreateSection(settings,
				SETTINGS_DATABASECOMP_ID);
		settings.put(SETTINGS_SASHPOS,
				TypeConverter.toStringArray(sashForm.getWeights()));
	}

	@Override
	public void dispose() {
		// The preference listener is detached before the widgets go away.
		prefSource.removePropertyChangeListener(propChangeListener);
		super.dispose();
	}

	/**
	 * Uses the selected String node as the key for the content provider's parameter lookup.
	 */
	private Map<String, String> getSelectedParams() {
		return connectorContentProvider.getParams(SelectionUtils.getItem(
				settingsTreeViewer.getSelection(), String.class));
	}

	private ConnectorFactory getSelectedConnector() {
		return SelectionUtils.getItem(settingsTreeViewer.getSelection(),
				ConnectorFactory.class);
	}

	/**
	 * Does nothing until a database is set as input. A connection failure on reload is only
	 * logged, and both trees are refreshed regardless.
	 */
	public void reload() {
		Object input = databaseTreeViewer.getInput();
		if (!(input instanceof IDatabaseAdapter)) {
			return;
		}

		try {
			((IDatabaseAdapter) input).forceReloadIfLoaded();
		} catch (ConnectionException e) {
			Logger.error(e);
		}

		databaseTreeViewer.refresh();
		favoritesTreeViewer.refresh();
	}

	/**
	 * Both lower trees always receive the same database as input.
	 */
	private void setInput(IDatabaseAdapter database) {
		databaseTreeViewer.setInput(database);
		favoritesTreeViewer.setInput(database);
		updateEnableState();
	}

	/**
	 * Outside loading, a tree is enabled only once it has an input, so the lower trees start
	 * disabled.
	 */
	private void updateEnableState() {
		if (isLoading) {
			databaseTreeViewer.getTree().setEnabled(false);
			favoritesTreeViewer.getTree().setEnabled(false);
			return;
		}

		databaseTreeViewer.getTree().setEnabled(
				databaseTreeViewer.getInput() != null);
		favoritesTreeViewer.getTree().setEnabled(
				favoritesTreeViewer.getInput() != null);
	}

	private void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
		updateEnableState();
	}

	private class ChooseConnectionListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			// A connector factory node supplies its id builder's params. Otherwise a node with
			// stored params is used, and any other node does nothing.
			ConnectorFactory connector = getSelectedConnector();
			if (connector != null) {
				handleParams(connector.getIdBuilder().getParams());
				return;
			}
			Map<String, String> params = getSelectedParams();
			if (params != null) {
				handleParams(params);
				return;
			}
		}

		private void handleParams(Map<String, String> params) {
			IDatabaseAdapter database;
			try {
				database = ConnectionManager.INSTANCE
						.getDatabase(params);
			} catch (ExtensionException e) {
				Logger.error(e);
				return;
			}
			// Reached only when the lookup succeeded. An ExtensionException is logged and leaves
			// the current input in place.
			setInput(database);
		}
	}

	/**
	 * Toggles the element by expanding or collapsing all of its levels at once.
	 */
	private void expandOrCollapse(Object selectedElement, TreeViewer treeViewer){
		if (treeViewer.getExpandedState(selectedElement)){
			treeViewer.collapseToLevel(selectedElement, TreeViewer.ALL_LEVELS);
		}
		else{
			treeViewer.expandToLevel(selectedElement, TreeViewer.ALL_LEVELS);
		}
	}

	private class ChooseTableListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			// The toggle happens before the table check, so double-clicking a non-table node only
			// expands or collapses it.
			expandOrCollapse(((StructuredSelection)databaseTreeViewer.getSelection()).getFirstElement(), databaseTreeViewer);

			// Only ITableAdapter elements are kept. An empty result sends no notification.
			List<ITableAdapter> tables = SelectionUtils.getItems(
					databaseTreeViewer.getSelection(), ITableAdapter.class);
			if (!tables.isEmpty()) {
				notifyListeners(tables);
			}
		}
	}

	private class ChooseFavoriteListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			Object favorite = SelectionUtils.getItem(
					favoritesTreeViewer.getSelection(), Object.class);

			expandOrCollapse(favorite, favoritesTreeViewer);
			// A favorite adapter is resolved asynchronously, and the job, not this handler,
			// notifies the listeners.
			if (favorite instanceof IFavoriteAdapter) {
				new LoadFavoritesJob((IFavoriteAdapter) favorite).schedule();
				return;
			}

			List<ITableAdapter> tables = SelectionUtils.getItems(
					favoritesTreeViewer.getSelection(), ITableAdapter.class);
			if (!tables.isEmpty()) {
				notifyListeners(tables);
			}
		}
	}

	private class LoadFavoritesJob extends GuiDatabaseJob {

		final IFavoriteAdapter favorite;
		final List<ITableAdapter> tables;
		final List<IDatabaseItemAdapter> databaseItems;

		/**
		 * Loading starts in the constructor, so the lower trees are disabled as soon as the job is
		 * created and stay so until runInGuiAfter.
		 */
		private LoadFavoritesJob(IFavoriteAdapter favorite) {
			super("Load Favorites");
			this.favorite = favorite;
			tables = new ArrayList<ITableAdapter>();
			databaseItems = new ArrayList<IDatabaseItemAdapter>();
			setIsLoading(true);
		}

		@Override
		protected void runInGuiBefore() {
		}

		@Override
		protected void runJob(IProgressMonitor monitor) {
			// Connection errors are logged and leave both lists empty, so nothing is selected, but
			// loading still ends in runInGuiAfter.
			try {
				IDatabaseItemAdapter databaseItem = favorite.getDatabaseItem();
				if (databaseItem != null) {
					databaseItems.add(databaseItem);
				}
				// Non-table items are only selected in the database tree, while table items are
				// also sent to the listeners.
				if (databaseItem instanceof ITableAdapter) {
					tables.add((ITableAdapter) databaseItem);
				}
			} catch (ConnectionException e) {
				Logger.error(e);
			}
		}

		@Override
		protected void runInGuiAfter() {
			// Selects the favorite's resolved item in the database tree. After a connection error
			// the list is empty.
			databaseTreeViewer.setSelection(SelectionUtils
					.getSelection(databaseItems));

			if (!tables.isEmpty()) {
				notifyListeners(tables);
			}

			// Always runs last, so the trees are re-enabled after every job run.
			setIsLoading(false);
		}
	}

	private class PrefLinkListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			// Opens the preferences dialog with only the view's own preference page shown.
			PreferenceDialog dialog = PreferencesUtil
					.createPreferenceDialogOn(getShell(),
							viewConfig.getPreferencePageId(),
							new String[] { viewConfig.getPreferencePageId() },
							null);
			dialog.open();
		}
	}

	private class PropertyChangeListener implements IPropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			// Other property changes are ignored. The disposed check avoids refreshing a tree
			// whose widget is already gone.
			if ("connection_settings".equals(event
					.getProperty())) {
				if (settingsTreeViewer.getControl().isDisposed()) {
					return;
				}
				settingsTreeViewer.refresh(true);
			}
		}
	}

	/**
	 * Returns the database tree's selection only, not the favorites selection.
	 */
	public ISelection getSelection(){
		return databaseTreeViewer.getSelection();
	}

	public TreeViewer getDatabaseTreeViewer(){
		return databaseTreeViewer;
	}

}

/*
 * Shows a database browser composite and a table composite in one parent through a StackLayout,
 * with only one visible at a time. Tables picked in the database composite go through openTables
 * into the table composite, which then becomes the top control. On creation the toggle states of
 * six workbench commands (open table, link with editor, highlight changes and three table filters)
 * are read to restore the view, and they are written back whenever the shown composite or the
 * linked filters change. Composite state is read from and saved to the "requirements_view" dialog
 * settings section; saving happens on parent dispose, just before the view config is disposed.
 * createPartControl must run first, since it creates the layout, composites and commands that
 * every other method uses.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ui.view.handler.FilterChangedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterNonLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.HighlightChangesHandler;
import com.zalnono.shared.database.ui.view.handler.LinkWithEditorHandler;
import com.zalnono.shared.database.ui.view.handler.OpenTableHandler;
import com.zalnono.shared.ui.view.LinkedWithEditorViewPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.State;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;

public class DatabaseView extends LinkedWithEditorViewPart {
	private static final String SETTINGS_REQVIEW_ID = "requirements_view";
	private final IDatabaseViewConfig viewConfig;
	/**
	 * Both composites in creation order; restore and save loop over it so each composite reads and
	 * writes its own state in the same settings section.
	 */
	private final Collection<AViewComposite> viewComposites;

	private Composite parent;
	private StackLayout stackLayout;

	private DatabaseComposite databaseComp;
	protected TableComposite tableComp;

	private Command openTableCmd;
	private Command linkWithEditorCmd;
	private Command filterLinkedCmd;
	private Command filterNonLinkedCmd;
	private Command filterChangedCmd;
	private Command highlighChangesCmd;

	public DatabaseView(IDatabaseViewConfig viewConfig) {
		super();
		this.viewConfig = viewConfig;

		this.viewComposites = new ArrayList<AViewComposite>(2);
	}

	/**
	 * Stores the flag in the view config and then refreshes the table composite, so tableComp must
	 * already exist; restore calls this only after both composites are built.
	 */
	@Override
	public void enableLinkage(boolean enable) {
		super.enableLinkage(enable);
		viewConfig.setEnableLinkage(enable);
		tableComp.updateView();
	}

	/**
	 * Creates the main view the table view and the database view
	 */
	@Override
	public void createPartControl(Composite parent) {
		this.parent = parent;

		// The dispose listener saves the composite state first and only then disposes the view
		// config, so the composites are saved while the config is still usable.
		parent.addListener(SWT.Dispose, new DisposeListener());
		// activates the stack layout
		stackLayout = new StackLayout();
		parent.setLayout(stackLayout);

		// creates all composites
		databaseComp = createDatabaseComposite(parent, viewConfig);
		// Tables chosen in the database composite are handed to openTables, which switches the
		// stack to the table composite.
		databaseComp.addListener(new GenericEventListener<List<ITableAdapter>>() {

			@Override
			public void onEvent(List<ITableAdapter> tables) {
				openTables(tables);
			}
		});
		viewComposites.add(databaseComp);

		tableComp = createTableComposite(parent, viewConfig);
		viewComposites.add(tableComp);

		// get all commands
		final ICommandService service = PlatformUI
				.getWorkbench().getService(ICommandService.class);
		openTableCmd = service.getCommand(OpenTableHandler.CMD_ID);
		linkWithEditorCmd = service.getCommand(LinkWithEditorHandler.CMD_ID);
		highlighChangesCmd = service
				.getCommand(HighlightChangesHandler.CMD_ID);
		filterLinkedCmd = service
				.getCommand(FilterLinkedRequirementsHandler.CMD_ID);
		filterNonLinkedCmd = service
				.getCommand(FilterNonLinkedRequirementsHandler.CMD_ID);
		filterChangedCmd = service
				.getCommand(FilterChangedRequirementsHandler.CMD_ID);

		// load saved information
		restore();
	}

	private void restore() {
		IDialogSettings settings = viewConfig.getDialogSettings();
		settings = DialogSettings.getOrCreateSection(settings,
				SETTINGS_REQVIEW_ID);
		// Every composite restores from the same section, in the order they were added.
		for (AViewComposite viewComposite : viewComposites)
			viewComposite.restoreState(settings);

		// restore if the database view is visible
		State state = openTableCmd
				.getState("org.eclipse.ui.commands.toggleState");
		// showDatabaseView also writes this value back into the same toggle state, leaving command
		// and layout in agreement.
		showDatabaseView((Boolean) state.getValue());

		// restore if linked with editor
		state = linkWithEditorCmd
				.getState("org.eclipse.ui.commands.toggleState");
		enableLinkage((Boolean) state.getValue());
		activatePartListener();

		// restore if sync indicators are activated
		state = highlighChangesCmd
				.getState("org.eclipse.ui.commands.toggleState");
		enableSyncIndicators((Boolean) state.getValue());

		// restore the filters (2: changed, 0: linked, 1: not linked)
		state = filterChangedCmd
				.getState("org.eclipse.ui.commands.toggleState");
		// Filters are applied as changed, then linked, then non-linked; if both linked and
		// non-linked states were true, the non-linked call unchecks the linked command and removes
		// its filter, so non-linked wins.
		if ((Boolean) state.getValue())
			addTableFilter(TableComposite.FILTER_CHANGEDONLY);

		state = filterLinkedCmd
				.getState("org.eclipse.ui.commands.toggleState");
		if ((Boolean) state.getValue())
			addTableFilter(TableComposite.FILTER_SHOWLINKEDONLY);

		state = filterNonLinkedCmd
				.getState("org.eclipse.ui.commands.toggleState");
		if ((Boolean) state.getValue())
			addTableFilter(TableComposite.FILTER_SHOWNONLINKEDONLY);
	}

	private void save() {
		IDialogSettings settings = viewConfig.getDialogSettings();
		settings = DialogSettings.getOrCreateSection(settings,
				SETTINGS_REQVIEW_ID);
		for (AViewComposite viewComposite : viewComposites)
			viewComposite.saveState(settings);
	}

	/**
	 * Whatever is not the database composite, including an unset top control, falls through to the
	 * table composite's selection.
	 */
	public ISelection getSelection() {
		if (stackLayout.topControl == databaseComp)
			return databaseComp.getSelection();
		return tableComp.getSelection();
	}

	@Override
	public void setFocus() {

	}

	@Override
	protected void onActiveEditorChanged(IEditorPart editor) {
		setEditor(editor);
	}

	/**
	 * sets the editor to filter the search results after
	 * 
	 * @param editor
	 */
	public void setEditor(IEditorPart editor) {
		// A null editor is passed to the table composite unchecked; a non-null editor is passed
		// only if the config accepts it, otherwise nothing is called and the table composite keeps
		// its current editor.
		if (editor == null || viewConfig.checkEditor(editor))
			tableComp.setEditor(editor);
	}

	public void openTables(List<ITableAdapter> tables) {
		// A null list is ignored and the shown composite stays as it is.
		if (tables == null) {
			return;
		}

		tableComp.addTables(tables);
		showDatabaseView(false);
	}

	public void showDatabaseView(boolean show) {
		if (show)
			stackLayout.topControl = databaseComp;
		else {
			stackLayout.topControl = tableComp;
		}
		// The StackLayout only shows the new top control after the parent is laid out again.
		parent.layout();

		// update toogle state
		openTableCmd.getState("org.eclipse.ui.commands.toggleState").setValue(
				show);
	}

	public void reload() {
		// Only the composite currently on top is reloaded; the hidden one is left untouched.
		if (stackLayout.topControl instanceof DatabaseComposite)
			((DatabaseComposite) stackLayout.topControl).reload();
		else if (stackLayout.topControl instanceof TableComposite)
			((TableComposite) stackLayout.topControl).reload();
	}

	public void enableSyncIndicators(boolean enable) {
		tableComp.enableSync(enable);
	}

	private class DisposeListener implements Listener {
		@Override
		public void handleEvent(Event event) {
			save();
			viewConfig.dispose();
		}
	}

	/**
	 * The linked and non-linked filters exclude each other; for example, adding
	 * FILTER_SHOWLINKEDONLY while non-linked is active unchecks the non-linked command and removes
	 * that filter before adding the linked one. Any other filter id skips the switch and combines
	 * with either.
	 */
	public void addTableFilter(int filterId) {
		// the linked and the not linked filter exclude each other
		switch (filterId) {
		case TableComposite.FILTER_SHOWLINKEDONLY:
			filterNonLinkedCmd.getState(
					"org.eclipse.ui.commands.toggleState").setValue(false);
			tableComp.removeTableFilter(TableComposite.FILTER_SHOWNONLINKEDONLY);
			break;
		case TableComposite.FILTER_SHOWNONLINKEDONLY:
			filterLinkedCmd.getState("org.eclipse.ui.commands.toggleState")
					.setValue(false);
			tableComp.removeTableFilter(TableComposite.FILTER_SHOWLINKEDONLY);
			break;
		}
		tableComp.addTableFilter(filterId);
	}

	public void removeTableFilter(int filterId) {
		tableComp.removeTableFilter(filterId);
	}

	@Override
	protected boolean isEditorOfInterest(IEditorPart editor) {
		return viewConfig.checkEditor(editor);
	}

	/**
	 * Factory methods that subclasses can override to supply their own composites;
	 * createPartControl calls each once.
	 */
	protected DatabaseComposite createDatabaseComposite(Composite parent,
			IDatabaseViewConfig viewConfig) {
		return new DatabaseComposite(parent, viewConfig);
	}

	protected TableComposite createTableComposite(Composite parent,
			IDatabaseViewConfig viewConfig) {
		return new TableComposite(parent, viewConfig);
	}

	
	public TableComposite getTableComp() {
		return tableComp;
	}
	
}

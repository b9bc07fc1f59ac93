/*
 * Dialog that lets the user pick a replacement table from a database tree when a stored table
 * cannot be found. createDialogArea builds the tree viewer with a viewer filter, a lazy content
 * provider and a label provider. setDatabase takes effect only once that viewer exists; before
 * that it does nothing. Each selection change stores the selected table and enables OK only while
 * that value is non-null. getSelectedTable returns the last stored value, for reading after the
 * dialog closes.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ui.filter.DatabaseViewerFilter;
import com.zalnono.shared.database.ui.provider.DatabaseLabelProvider;
import com.zalnono.shared.database.ui.provider.DatabaseLazyContentProvider;
import com.zalnono.shared.ui.utils.SelectionUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class DbTablePicker extends Dialog {
	private ITableAdapter selectedTable;
	private TreeViewer databaseTreeViewer;

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	public DbTablePicker(Shell parentShell) {
		super(parentShell);

	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Selected table could not be found.");
	}

	/**
	 * Passing the same database again returns early, so the tree is not reset; a different one is
	 * set as input and the tree is refreshed.
	 */
	public void setDatabase(IDatabaseAdapter database) {
		if (databaseTreeViewer != null) {
			if (databaseTreeViewer.getInput() == database)
				return;
			databaseTreeViewer.setInput(database);
			databaseTreeViewer.refresh();
		}
	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(1, false));

		Label lblNewLabel = new Label(container, SWT.WRAP);
		lblNewLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,
				false, 1, 1));
		lblNewLabel
				.setText("Selected module could not be found. This could have happened because the module was renamed or moved. Please select the new module location.");

		databaseTreeViewer = new TreeViewer(container, SWT.BORDER);
		Tree tree = databaseTreeViewer.getTree();

		// init viewer
		databaseTreeViewer.addFilter(DatabaseViewerFilter.INSTANCE);
		databaseTreeViewer.setContentProvider(new DatabaseLazyContentProvider(
				databaseTreeViewer, false));
		databaseTreeViewer.setLabelProvider(new DatabaseLabelProvider());
		databaseTreeViewer.addSelectionChangedListener(new SelectTableListener());

		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		// OK starts disabled and is enabled only by the selection listener once a table is
		// selected.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize() {
		return new Point(450, 300);
	}

	private class SelectTableListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// Overwritten on every selection change, so clearing the selection or choosing a
			// non-table item can reset it and disable OK again.
			selectedTable = SelectionUtils.getItem(
					databaseTreeViewer.getSelection(), ITableAdapter.class);
			getButton(IDialogConstants.OK_ID).setEnabled(selectedTable != null);
		}
	}

	public ITableAdapter getSelectedTable() {
		return selectedTable;
	}

}

/*
 * Field-editor preference page that reads and writes the database UI plug-in's preference store
 * rather than the example's own. init sets that store and a description listing each registered
 * connector as "name (id)". createFieldEditors adds a one-line field for the preferred description
 * attributes and a multi-line field for the saved connections.
 */
package com.zalnono.shared.example;

import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.preferences.PreferenceSource;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The connectors page the view's "edit connectors" link opens: it lists the registered connectors
 * and edits the preferred description attributes and the saved connections of the database UI.
 */
public class ExamplePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public static final String ID = "com.zalnono.shared.example.preferences";

	public ExamplePreferencePage() {
		// GRID lays out each field editor's label and text in columns.
		super(GRID);
	}

	@Override
	public void init(IWorkbench workbench) {
		setPreferenceStore(com.zalnono.shared.database.ui.Activator.getDefault().getPreferenceStore());
		StringBuilder description = new StringBuilder("Connectors:");
		for (ConnectorFactory connector : ConnectionManager.INSTANCE.getConnectors()) {
			description.append("\n  ").append(connector.getName()).append(" (").append(connector.getId()).append(')');
		}
		setDescription(description.toString());
	}

	@Override
	protected void createFieldEditors() {
		// 40 sets the width of the text in characters.
		addField(new StringFieldEditor("REQUIREMENT_MAPPING", "Preferred description attributes (separated by \", \"):", 40,
				getFieldEditorParent()));
		// the saved connections the view's settings tree lists under their connectors
		addField(new StringFieldEditor(PreferenceSource.CONNECTION_SETTINGS,
				"Saved connections (name=connector?parameter=value, one a line):", getFieldEditorParent()) {
			@Override
			protected Text createTextWidget(Composite parent) {
				// A multi-line text with a scroll bar, so the connections can be entered one per
				// line.
				return new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
			}

			@Override
			protected void doFillIntoGrid(Composite parent, int numColumns) {
				// super must run first, since it lays out the text with the GridData whose height
				// hint is then set to 60 pixels.
				super.doFillIntoGrid(parent, numColumns);
				((GridData) getTextControl().getLayoutData()).heightHint = 60;
			}
		});
	}
}

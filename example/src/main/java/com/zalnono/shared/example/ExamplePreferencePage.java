package com.zalnono.shared.example;

import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The connectors page the view's "edit connectors" link opens: it lists the registered connectors
 * and edits the preferred description attributes of the database UI.
 */
public class ExamplePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public static final String ID = "com.zalnono.shared.example.preferences";

	public ExamplePreferencePage() {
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
		addField(new StringFieldEditor("REQUIREMENT_MAPPING", "Preferred description attributes (separated by \", \"):", 40,
				getFieldEditorParent()));
	}
}

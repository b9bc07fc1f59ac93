package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.icons.IconManager;

/**
 * Labels the connection settings tree: connectors by name, saved connections by their name, both
 * with the connector's database image.
 */
public class ConnectorLabelProvider extends LabelProvider {

	private final ConnectorTreeContentProvider contentProvider;

	/**
	 * @param contentProvider the content provider of the tree, which knows a connection's
	 *            connector
	 */
	public ConnectorLabelProvider(ConnectorTreeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	@Override
	public String getText(Object element) {
		return element instanceof ConnectorFactory ? ((ConnectorFactory) element).getName() : super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		Object connector = element instanceof ConnectorFactory ? element : contentProvider.getParent(element);
		return connector == null ? null
				: IconManager.INSTANCE.getImage(((ConnectorFactory) connector).getId(), IDatabaseAdapter.class);
	}
}

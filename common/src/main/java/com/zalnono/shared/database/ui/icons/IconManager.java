package com.zalnono.shared.database.ui.icons;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.manager.ExtensionException;

/**
 * The images of connectors and database items. A database shows the <code>icon</code> of its
 * connector extension; all other kinds, and connectors without icon, show a workbench image:
 * tables a file, table entries an element, everything else a folder. Images are created once
 * and live as long as the application.
 */
public final class IconManager {

	/** the only instance */
	public static final IconManager INSTANCE = new IconManager();

	private final Map<String, Image> connectorImages = new HashMap<>();

	private IconManager() {
	}

	/**
	 * @param connectorId the connector id, may be <code>null</code>
	 * @param kind the kind of item, e.g. <code>IDatabaseAdapter.class</code> or the item's class
	 * @return the image
	 */
	public synchronized Image getImage(String connectorId, Class<?> kind) {
		if (connectorId != null && IDatabaseAdapter.class.isAssignableFrom(kind)) {
			if (!connectorImages.containsKey(connectorId)) {
				connectorImages.put(connectorId, createConnectorImage(connectorId));
			}
			Image image = connectorImages.get(connectorId);
			if (image != null) {
				return image;
			}
		}
		String shared = ITableAdapter.class.isAssignableFrom(kind) ? ISharedImages.IMG_OBJ_FILE
				: ITableEntryAdapter.class.isAssignableFrom(kind) ? ISharedImages.IMG_OBJ_ELEMENT
						: ISharedImages.IMG_OBJ_FOLDER;
		return PlatformUI.getWorkbench().getSharedImages().getImage(shared);
	}

	private static Image createConnectorImage(String connectorId) {
		try {
			ConnectorFactory connector = ConnectionManager.INSTANCE.getConnector(connectorId);
			if (connector.getBundleId() == null || connector.getIconPath() == null) {
				return null;
			}
			ImageDescriptor descriptor = ResourceLocator
					.imageDescriptorFromBundle(connector.getBundleId(), connector.getIconPath()).orElse(null);
			return descriptor == null ? null : descriptor.createImage(false);
		} catch (ExtensionException e) {
			return null;
		}
	}
}

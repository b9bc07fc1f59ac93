package com.zalnono.shared.database.ui.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.preferences.PreferenceSource;

/**
 * The connection settings tree of a {@link PreferenceSource} input: the registered connectors
 * ({@link ConnectorFactory}) with the names (Strings) of their saved connections below.
 */
public class ConnectorTreeContentProvider implements ITreeContentProvider {

	private PreferenceSource source;

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		source = newInput instanceof PreferenceSource ? (PreferenceSource) newInput : null;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return ConnectionManager.INSTANCE.getConnectors().toArray();
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		List<String> names = new ArrayList<>();
		if (parentElement instanceof ConnectorFactory && source != null) {
			String id = ((ConnectorFactory) parentElement).getId();
			source.getConnections().forEach((name, params) -> {
				if (id.equals(params.get(ConnectionManager.CONNECTOR))) {
					names.add(name);
				}
			});
		}
		return names.toArray();
	}

	@Override
	public Object getParent(Object element) {
		Map<String, String> params = getParams(element instanceof String ? (String) element : null);
		if (params != null) {
			for (ConnectorFactory connector : ConnectionManager.INSTANCE.getConnectors()) {
				if (connector.getId().equals(params.get(ConnectionManager.CONNECTOR))) {
					return connector;
				}
			}
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	/**
	 * @param name the name of a saved connection, may be <code>null</code>
	 * @return its connection parameters, <code>null</code> if no connection has that name
	 */
	public Map<String, String> getParams(String name) {
		return name == null || source == null ? null : source.getConnections().get(name);
	}
}

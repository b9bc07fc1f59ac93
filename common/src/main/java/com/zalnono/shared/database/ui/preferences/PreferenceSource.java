package com.zalnono.shared.database.ui.preferences;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;

import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.logging.Logger;

/**
 * The saved connections, kept in a preference store under {@value #CONNECTION_SETTINGS}: one
 * connection a line, <code>name=connectorId?key=value&amp;key=value</code>, every part
 * URL-encoded (UTF-8), the connection parameters written as in a table URL of the
 * {@link ConnectionManager}.
 */
public class PreferenceSource {

	/** the preference key, also the property of the change events */
	public static final String CONNECTION_SETTINGS = "connection_settings";

	private final IPreferenceStore store;

	/**
	 * @param store the store holding the connections
	 */
	public PreferenceSource(IPreferenceStore store) {
		this.store = store;
	}

	/**
	 * @param listener receives the changes of the store, among them
	 *            {@value #CONNECTION_SETTINGS}
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		store.addPropertyChangeListener(listener);
	}

	/**
	 * @param listener no longer receives changes
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		store.removePropertyChangeListener(listener);
	}

	/**
	 * @return the saved connections in saved order: name to connection parameters (with
	 *         {@value ConnectionManager#CONNECTOR}); unreadable lines are logged and skipped
	 */
	public Map<String, Map<String, String>> getConnections() {
		Map<String, Map<String, String>> connections = new LinkedHashMap<>();
		for (String line : store.getString(CONNECTION_SETTINGS).split("\n")) {
			int equals = line.indexOf('=');
			if (equals <= 0) {
				continue;
			}
			try {
				connections.put(URLDecoder.decode(line.substring(0, equals), StandardCharsets.UTF_8),
						ConnectionManager.INSTANCE.getParams(line.substring(equals + 1)));
			} catch (ExtensionException e) {
				Logger.error(e);
			}
		}
		return connections;
	}
}

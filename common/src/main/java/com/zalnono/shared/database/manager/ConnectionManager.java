package com.zalnono.shared.database.manager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

/**
 * Finds connectors, databases and tables.
 * <p>
 * Connectors come from the <code>connector</code> elements of the extension point
 * {@value #EXTENSION_POINT} (attributes <code>id</code>, <code>name</code>, <code>class</code>
 * implementing {@link IConnector}, optional <code>icon</code>; optional child elements
 * <code>parameter</code> with <code>name</code> and <code>value</code> giving the default
 * connection parameters).
 * <p>
 * A database is identified by its connection parameters, which always hold the connector id
 * under {@value #CONNECTOR}; equal parameters give the same database. A table URL is
 * <code>connectorId?key=value&amp;key=value#path</code>: the other parameters sorted by key,
 * keys, values and the table path URL-encoded (UTF-8).
 */
public final class ConnectionManager {

	/** the id of the connector extension point */
	public static final String EXTENSION_POINT = "com.zalnono.shared.common.connector";
	/** the connection parameter holding the connector id */
	public static final String CONNECTOR = "connector";

	/** the only instance */
	public static final ConnectionManager INSTANCE = new ConnectionManager();

	private Map<String, ConnectorFactory> connectors;
	private final Map<Map<String, String>, IDatabaseAdapter> databases = new HashMap<>();
	private final Map<IDatabaseAdapter, Map<String, String>> databaseParams = new IdentityHashMap<>();

	private ConnectionManager() {
	}

	/**
	 * @return all registered connectors
	 */
	public synchronized Collection<ConnectorFactory> getConnectors() {
		return new ArrayList<>(getConnectorMap().values());
	}

	/**
	 * @param id a connector id
	 * @return the connector
	 * @throws ExtensionException if no connector has that id
	 */
	public synchronized ConnectorFactory getConnector(String id) throws ExtensionException {
		ConnectorFactory connector = getConnectorMap().get(id);
		if (connector == null) {
			throw new ExtensionException("No connector registered for id '" + id + "'");
		}
		return connector;
	}

	/**
	 * @param item a table or a table entry
	 * @return the connector of the item's database
	 * @throws ExtensionException if the database was not opened through this manager
	 */
	public IConnectorFactory getConnector(IDatabaseItemAdapter item) throws ExtensionException {
		return getConnector(getDatabaseParams(item.getDatabase()).get(CONNECTOR));
	}

	/**
	 * @param params the connection parameters, with {@value #CONNECTOR}
	 * @return the database for them, created by its connector on first request
	 * @throws ExtensionException if the connector is unknown or refuses the parameters
	 */
	public IDatabaseAdapter getDatabase(Map<String, String> params) throws ExtensionException {
		return getDatabase(params, 0);
	}

	/**
	 * @param params the connection parameters, with {@value #CONNECTOR}
	 * @param timeout a connect timeout in seconds, 0 if unknown; not used
	 * @return the database for them, created by its connector on first request
	 * @throws ExtensionException if the connector is unknown or refuses the parameters
	 */
	public synchronized IDatabaseAdapter getDatabase(Map<String, String> params, int timeout)
			throws ExtensionException {
		Map<String, String> key = new TreeMap<>(params);
		IDatabaseAdapter database = databases.get(key);
		if (database == null) {
			database = getConnector(key.get(CONNECTOR)).getConnector().createDatabase(key);
			databases.put(key, database);
			databaseParams.put(database, key);
		}
		return database;
	}

	/**
	 * @param url a table URL
	 * @return the table, <code>null</code> if its database has no such table
	 * @throws ExtensionException if the URL is malformed or its connector unknown
	 * @throws ConnectionException if the database cannot be read
	 */
	public ITableAdapter getTable(String url) throws ExtensionException, ConnectionException {
		IDatabaseAdapter database = getDatabase(getParams(url));
		int hash = url.indexOf('#');
		if (hash < 0) {
			throw new ExtensionException("No table path in URL '" + url + "'");
		}
		return getConnector(getDatabaseParams(database).get(CONNECTOR)).getConnector().getTable(database,
				decode(url.substring(hash + 1)));
	}

	/**
	 * @param table a table
	 * @return the URL the table gives
	 * @throws ExtensionException if the table cannot tell its URL
	 */
	public String getURI(ITableAdapter table) throws ExtensionException {
		try {
			return table.getURL();
		} catch (ConnectionException e) {
			throw new ExtensionException("The URL of table '" + table.getName() + "' cannot be read", e);
		}
	}

	/**
	 * Builds the URL of a table; connectors use it to implement {@link ITableAdapter#getURL()}.
	 * 
	 * @param database a database opened through this manager
	 * @param path the path of the table in the database, as the connector finds it again
	 * @return the table URL
	 * @throws ExtensionException if the database was not opened through this manager
	 */
	public String getURL(IDatabaseAdapter database, String path) throws ExtensionException {
		Map<String, String> params = new TreeMap<>(getDatabaseParams(database));
		StringBuilder url = new StringBuilder(encode(params.remove(CONNECTOR)));
		char separator = '?';
		for (Map.Entry<String, String> param : params.entrySet()) {
			url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
			separator = '&';
		}
		return url.append('#').append(encode(path)).toString();
	}

	/**
	 * @param url a table URL
	 * @return the connection parameters in it, with {@value #CONNECTOR}
	 * @throws ExtensionException if the URL has no connector id
	 */
	public Map<String, String> getParams(String url) throws ExtensionException {
		int hash = url.indexOf('#');
		String query = hash < 0 ? url : url.substring(0, hash);
		int question = query.indexOf('?');
		Map<String, String> params = new LinkedHashMap<>();
		params.put(CONNECTOR, decode(question < 0 ? query : query.substring(0, question)));
		if (params.get(CONNECTOR).isEmpty()) {
			throw new ExtensionException("No connector id in URL '" + url + "'");
		}
		if (question >= 0) {
			for (String param : query.substring(question + 1).split("&")) {
				int equals = param.indexOf('=');
				if (equals > 0) {
					params.put(decode(param.substring(0, equals)), decode(param.substring(equals + 1)));
				}
			}
		}
		return params;
	}

	private synchronized Map<String, String> getDatabaseParams(IDatabaseAdapter database)
			throws ExtensionException {
		Map<String, String> params = databaseParams.get(database);
		if (params == null) {
			throw new ExtensionException("The database was not opened through the ConnectionManager");
		}
		return params;
	}

	/**
	 * Reads the connector extensions on first use; outside an OSGi runtime there are none.
	 */
	private Map<String, ConnectorFactory> getConnectorMap() {
		if (connectors == null) {
			connectors = new LinkedHashMap<>();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
					try {
						Map<String, String> defaults = new LinkedHashMap<>();
						for (IConfigurationElement param : element.getChildren("parameter")) {
							defaults.put(param.getAttribute("name"), param.getAttribute("value"));
						}
						String id = element.getAttribute("id");
						String name = element.getAttribute("name");
						connectors.put(id, new ConnectorFactory(id, name == null ? id : name,
								(IConnector) element.createExecutableExtension("class"), defaults,
								element.getContributor().getName(), element.getAttribute("icon")));
					} catch (CoreException | ClassCastException e) {
						Logger.error(e);
					}
				}
			}
		}
		return connectors;
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}

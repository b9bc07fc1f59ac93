package com.zalnono.shared.database.manager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A connector as registered at the extension point {@value ConnectionManager#EXTENSION_POINT}:
 * its id, name, icon, default connection parameters and the {@link IConnector} that opens its
 * databases. It is also the connector node of the connection settings tree.
 */
public class ConnectorFactory implements IConnectorFactory {

	private final String id;
	private final String name;
	private final IConnector connector;
	private final Map<String, String> defaultParams;
	private final String bundleId;
	private final String iconPath;

	/**
	 * @param id the connector id
	 * @param name the display name
	 * @param connector opens the databases
	 * @param defaultParams the connection parameters used when the connector itself is chosen
	 * @param bundleId the bundle holding the icon, may be <code>null</code>
	 * @param iconPath the icon path in that bundle, may be <code>null</code>
	 */
	public ConnectorFactory(String id, String name, IConnector connector, Map<String, String> defaultParams,
			String bundleId, String iconPath) {
		this.id = id;
		this.name = name;
		this.connector = connector;
		this.defaultParams = new LinkedHashMap<>(defaultParams);
		this.defaultParams.put(ConnectionManager.CONNECTOR, id);
		this.bundleId = bundleId;
		this.iconPath = iconPath;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * @return the display name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the connector implementation
	 */
	public IConnector getConnector() {
		return connector;
	}

	/**
	 * @return the bundle holding the icon, may be <code>null</code>
	 */
	public String getBundleId() {
		return bundleId;
	}

	/**
	 * @return the icon path in {@link #getBundleId()}, may be <code>null</code>
	 */
	public String getIconPath() {
		return iconPath;
	}

	/**
	 * @return the builder of the connection parameters of this connector's default database
	 */
	public IdBuilder getIdBuilder() {
		return new IdBuilder();
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Builds the connection parameters that identify the connector's default database.
	 */
	public class IdBuilder {

		/**
		 * @return the declared default parameters plus {@value ConnectionManager#CONNECTOR}
		 */
		public Map<String, String> getParams() {
			return Collections.unmodifiableMap(defaultParams);
		}
	}
}

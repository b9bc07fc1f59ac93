package com.zalnono.shared.database.manager;

/**
 * A registered connector, known by its id (e.g. "doors").
 */
public interface IConnectorFactory {

	/**
	 * @return the connector id, as declared in the connector extension
	 */
	String getId();
}

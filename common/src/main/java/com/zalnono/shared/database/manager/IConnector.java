package com.zalnono.shared.database.manager;

import java.util.Map;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;

/**
 * What the class of a <code>connector</code> element of the extension point
 * {@value ConnectionManager#EXTENSION_POINT} implements: it opens the databases of one kind of
 * data source and finds their tables. A table builds its URL with
 * {@link ConnectionManager#getURL(IDatabaseAdapter, String)}.
 */
public interface IConnector {

	/**
	 * Creates the database for the connection parameters. Connecting to the data source may wait
	 * until the database is first read.
	 * 
	 * @param params the connection parameters, among them {@value ConnectionManager#CONNECTOR}
	 * @return the database
	 * @throws ExtensionException if the parameters do not describe a database of this connector
	 */
	IDatabaseAdapter createDatabase(Map<String, String> params) throws ExtensionException;

	/**
	 * @param database a database this connector created
	 * @param path the path of the table in the database, as the table put it in its URL
	 * @return the table, <code>null</code> if the database has no such table
	 * @throws ConnectionException if the database cannot be read
	 */
	ITableAdapter getTable(IDatabaseAdapter database, String path) throws ConnectionException;
}

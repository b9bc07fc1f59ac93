/*
 * Stand-in for the DOORS / Trello database servers that can't be had here: a connector whose
 * databases are folders of module files instead of server connections.
 */
package com.zalnono.shared.connector.file;

import java.io.File;
import java.util.Map;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.manager.IConnector;

/**
 * Opens a folder of module files as a database. The connection parameter {@value #FOLDER} names
 * the folder; under the connector id {@value #DOORS} its entries are DOORS objects and its views
 * DOORS module views.
 */
public class FileConnector implements IConnector {

	/** the connection parameter naming the folder; a relative folder is resolved against the working directory */
	public static final String FOLDER = "folder";
	/** the connector id whose databases behave as DOORS databases */
	public static final String DOORS = "doors";

	@Override
	public IDatabaseAdapter createDatabase(Map<String, String> params) throws ExtensionException {
		String folder = params.get(FOLDER);
		if (folder == null || folder.isEmpty()) {
			throw new ExtensionException("The connection parameter '" + FOLDER + "' is missing");
		}
		File dir = new File(folder).getAbsoluteFile();
		if (!dir.isDirectory()) {
			throw new ExtensionException("No folder " + dir);
		}
		String connectorId = params.get(ConnectionManager.CONNECTOR);
		return new FileDatabase(dir, connectorId, DOORS.equals(connectorId));
	}

	@Override
	public ITableAdapter getTable(IDatabaseAdapter database, String path) throws ConnectionException {
		return ((FileDatabase) database).getModule(path);
	}
}

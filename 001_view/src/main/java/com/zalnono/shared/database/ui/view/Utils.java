package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.logging.Logger;

public final class Utils {

	private Utils() {

	}

	/**
	 * Looks the table up by the URL the config stores for the offline table.
	 */
	public static ITableAdapter getOnlineTable(IDatabaseViewConfig viewConfig,
			Object offlineTable) throws ExtensionException, ConnectionException {
		return ConnectionManager.INSTANCE.getTable(viewConfig
				.getUrl(offlineTable));
	}

	/**
	 * Returns the offline table of a given online table
	 * 
	 * @param table
	 * @return
	 */
	public static Object getOfflineTable(IDatabaseViewConfig viewConfig,
			ITableAdapter table) {
		if (table == null)
			return null;

		String onlineTableURL;
		try {
			// On an extension failure the error is logged and null is returned instead of
			// throwing.
			onlineTableURL = ConnectionManager.INSTANCE.getURI(table);
		} catch (ExtensionException e) {
			Logger.error(e);
			return null;
		}

		// iterate through all serialized databases
		for (Object offlineTable : viewConfig.getOfflineTables()) {
			String offlineTableURL = viewConfig.getUrl(offlineTable);
			// Returns the first offline table whose URL matches exactly, or null if none does.
			if (onlineTableURL.equals(offlineTableURL)) {
				return offlineTable;
			}
		}
		return null;
	}

	/**
	 * Checks if the string form of the given object is an html link and
	 * returns its target
	 * 
	 * @param object
	 * @return the link target or an empty string
	 */
	public static String getHyperLink(Object object) {
		// Takes the text between the first and last double quote, then cuts at any inner quote.
		// Example: <a href="x">y</a> yields x.
		if (object == null || object.toString().isEmpty())
			return "";
		String possibleLinkInside = object.toString();
		// check if hyperlink
		if (possibleLinkInside.contains("<a")
				&& possibleLinkInside.contains("href=")
				&& possibleLinkInside.indexOf("\"") != possibleLinkInside
						.lastIndexOf("\"") && possibleLinkInside.contains(">")) {
			possibleLinkInside = possibleLinkInside
					.substring(possibleLinkInside.indexOf("\"") + 1,
							possibleLinkInside.lastIndexOf("\""));
			if (possibleLinkInside.indexOf("\"") != -1)
				possibleLinkInside = possibleLinkInside.substring(0,
						possibleLinkInside.indexOf("\""));
			// A target still holding '>' means the quotes were not around the href, so no link is
			// returned.
			if (possibleLinkInside.contains(">"))
				return "";
			return possibleLinkInside;
		}
		return "";
	}

}

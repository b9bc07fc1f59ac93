package com.zalnono.shared.database.utils;

import com.zalnono.shared.database.ISoftDeletableAdapter;

/**
 * Helpers for database items.
 */
public final class DatabaseItemUtils {

	private DatabaseItemUtils() {
	}

	/**
	 * @param item a database item, may be <code>null</code>
	 * @return <code>true</code> if the item is missing (<code>null</code>) or marked deleted
	 */
	public static boolean isDeleted(Object item) {
		return item == null || item instanceof ISoftDeletableAdapter && ((ISoftDeletableAdapter) item).isDeleted();
	}
}

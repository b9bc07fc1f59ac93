package com.zalnono.shared.database;

/**
 * A database item that is marked deleted instead of being removed.
 */
public interface ISoftDeletableAdapter {

	/**
	 * @return <code>true</code> if the item is marked deleted
	 */
	boolean isDeleted();
}

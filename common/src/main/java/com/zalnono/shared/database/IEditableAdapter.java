package com.zalnono.shared.database;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A database item that is opened before its content is read and closed afterwards.
 */
public interface IEditableAdapter {

	/**
	 * The ways an item can be opened.
	 */
	enum OpenMode {
		/** read only */
		READ
	}

	/**
	 * Opens the item.
	 * 
	 * @param mode how to open it
	 * @throws ConnectionException if it cannot be opened
	 */
	void openMode(OpenMode mode) throws ConnectionException;

	/**
	 * Closes the item; reading it again needs {@link #openMode(OpenMode)}.
	 * 
	 * @throws ConnectionException if it cannot be closed
	 */
	void close() throws ConnectionException;
}

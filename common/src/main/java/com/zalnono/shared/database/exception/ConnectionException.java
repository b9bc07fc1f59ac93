package com.zalnono.shared.database.exception;

/**
 * Thrown when a database, a table or one of its items cannot be read or written because the
 * connection to the data source failed.
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what failed
	 */
	public ConnectionException(String message) {
		super(message);
	}

	/**
	 * @param message what failed
	 * @param cause the underlying error
	 */
	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}

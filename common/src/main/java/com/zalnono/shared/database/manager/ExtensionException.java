package com.zalnono.shared.database.manager;

/**
 * Thrown when no connector extension serves a connector id, a URL or a database, or when the
 * connector extension cannot be created.
 */
public class ExtensionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what failed
	 */
	public ExtensionException(String message) {
		super(message);
	}

	/**
	 * @param message what failed
	 * @param cause the underlying error
	 */
	public ExtensionException(String message, Throwable cause) {
		super(message, cause);
	}
}

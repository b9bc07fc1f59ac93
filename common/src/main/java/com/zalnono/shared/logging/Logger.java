package com.zalnono.shared.logging;

/**
 * Static logging facade of the shared plug-ins: info and error messages go to the console.
 */
public final class Logger {

	private Logger() {
	}

	/**
	 * Logs an information message.
	 * 
	 * @param message the message
	 */
	public static void info(String message) {
		System.out.println("INFO  " + message);
	}

	/**
	 * Logs an error message.
	 * 
	 * @param message the message, may be <code>null</code>
	 */
	public static void error(String message) {
		System.err.println("ERROR " + message);
	}

	/**
	 * Logs an error with its stack trace.
	 * 
	 * @param throwable the error
	 */
	public static void error(Throwable throwable) {
		System.err.println("ERROR " + throwable);
		throwable.printStackTrace();
	}
}

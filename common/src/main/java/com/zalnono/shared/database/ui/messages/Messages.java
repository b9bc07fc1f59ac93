package com.zalnono.shared.database.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the database UI, read from messages.properties beside this class.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zalnono.shared.database.ui.messages.messages";

	/** the text of the link to the connector preferences */
	public static String selectConnectorPageEdit;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

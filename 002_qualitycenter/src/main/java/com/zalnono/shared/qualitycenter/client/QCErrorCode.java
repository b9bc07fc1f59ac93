/*
 * Holds a static table from server error codes, written as decimal strings, to messages for the
 * user; the static initializer fills it once when the class loads, the constructor adds nothing,
 * and callers read QC_ERROR_CODE directly.
 */
package com.zalnono.shared.qualitycenter.client;

import java.util.HashMap;

/**
 * This class maps HP ALM server error codes to error messages
 */
public class QCErrorCode {

	/**
	 * Keys are strings, so an Integer key never matches, and get returns null for any code not
	 * listed. The map is public and not final, so any caller can add or replace entries.
	 */
	public static HashMap<String, String> QC_ERROR_CODE = new HashMap<String, String>();

	public QCErrorCode() {
		super();
	}
	
	
	static{
		
		// Several codes share the same wrong-URL message; putting a key already present would
		// replace its earlier message.
		QC_ERROR_CODE.put("5",
				"Wrong Server URL. Use valid URL e.g. http://almserver:8080/almbin/");
		QC_ERROR_CODE.put("273",
				"Wrong Server URL. Use valid URL e.g. http://almserver:8080/almbin/");
		QC_ERROR_CODE.put("340",
		"Wrong Server URL. Use valid URL e.g. http://almserver:8080/almbin/");
		QC_ERROR_CODE.put("1001",
		"HP ALM server object not initialized.");
		QC_ERROR_CODE.put("1002",
				"General error.");
		QC_ERROR_CODE.put("1004", "Wrong user name or password.");
		QC_ERROR_CODE.put("1021", "The API is not connected to a project.");
		QC_ERROR_CODE.put("1023", "The specified node does not exist. ");
		QC_ERROR_CODE.put("1055", "The test exists.");
		QC_ERROR_CODE.put("1154",
		"Response has been tampered. (Wrong Server URL?)");
		QC_ERROR_CODE.put("1300", "No permission to modify the field.");
		QC_ERROR_CODE.put("1305", "Field verification failure.");
		QC_ERROR_CODE.put("1421", "No permission to create a new item.");
		QC_ERROR_CODE.put("1600", "Server is not connected.");
		QC_ERROR_CODE
		.put("1722",
		"Wrong Server URL. Use valid URL e.g. http://almserver:8080/almbin/");
		QC_ERROR_CODE
		.put("65535",
		"Wrong Server URL. Use valid URL e.g. http://almserver:8080/almbin/");
		QC_ERROR_CODE.put("10720", "Object locked by another user");
		
 }
}

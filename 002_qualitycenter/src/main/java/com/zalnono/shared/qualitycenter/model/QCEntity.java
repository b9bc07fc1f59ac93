package com.zalnono.shared.qualitycenter.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HP ALM entity (requirement, test, test-folder, design-step) as read from the server: its
 * entity type and the field values keyed by the server field names (e.g. id, parent-id, name).
 */
public class QCEntity {

	private final String name;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	/**
	 * @param name the entity type, e.g. "test" or "test-folder"
	 */
	public QCEntity(final String name) {
		this.name = name;
	}

	/**
	 * Returns the entity type given to the constructor; it forms the REST collection name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the value of a field, or null if the field was not set.
	 */
	public String getAttribute(final String fieldName) {
		return attributes.get(fieldName);
	}

	public void setAttribute(final String fieldName, final String value) {
		attributes.put(fieldName, value);
	}

}

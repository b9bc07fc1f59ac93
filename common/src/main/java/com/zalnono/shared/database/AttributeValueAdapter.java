package com.zalnono.shared.database;

/**
 * The value of one attribute of one table entry.
 */
public class AttributeValueAdapter {

	private final Object value;

	/**
	 * @param value the value, a String (plain text or HTML), a number, a date, ... or
	 *            <code>null</code>
	 */
	public AttributeValueAdapter(Object value) {
		this.value = value;
	}

	/**
	 * @return the value, may be <code>null</code>
	 */
	public Object getValue() {
		return value;
	}
}

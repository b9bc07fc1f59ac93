package com.zalnono.shared.database;

import java.util.Objects;

/**
 * An attribute of the entries of a table, identified by its id and shown by its title.
 */
public class AttributeAdapter {

	private final String id;
	private final String title;

	/**
	 * @param id the id, unique in its table
	 * @param title the display title
	 */
	public AttributeAdapter(String id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * @return the id, unique in its table
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the display title
	 */
	public String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && Objects.equals(id, ((AttributeAdapter) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	@Override
	public String toString() {
		return title;
	}
}

package com.zalnono.shared.database;

import java.util.Objects;

/**
 * A view column that shows one entry attribute.
 * 
 * @param <X> the type of the connector's own column object
 */
public class ColumnAdapter<X> implements IColumnAdapter {

	/** the connector's own column object */
	private final X source;
	private final String name;
	private final int width;
	private final AttributeAdapter attribute;

	/**
	 * @param source the connector's own column object
	 * @param name the column title
	 * @param width the column width in pixels
	 * @param attribute the attribute the column shows
	 */
	public ColumnAdapter(X source, String name, int width, AttributeAdapter attribute) {
		this.source = source;
		this.name = name;
		this.width = width;
		this.attribute = attribute;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * @return the attribute the column shows
	 */
	public AttributeAdapter getAttribute() {
		return attribute;
	}

	/**
	 * Columns are equal when they show the same attribute under the same name in the same view, so
	 * a column read again from the view is found among the table's columns.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		ColumnAdapter<?> other = (ColumnAdapter<?>) obj;
		return Objects.equals(source, other.source) && Objects.equals(name, other.name) && Objects.equals(attribute, other.attribute);
	}

	@Override
	public int hashCode() {
		return Objects.hash(source, name, attribute);
	}
}

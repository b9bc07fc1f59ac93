package com.zalnono.shared.database;

/**
 * A view column that shows one entry attribute.
 * 
 * @param <X> the type of the connector's own column object
 */
public class ColumnAdapter<X> implements IColumnAdapter {

	/** the connector's own column object */
	protected final X source;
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
}

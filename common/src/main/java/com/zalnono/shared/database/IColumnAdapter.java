package com.zalnono.shared.database;

/**
 * A column of a view.
 */
public interface IColumnAdapter {

	/**
	 * @return the column title
	 */
	String getName();

	/**
	 * @return the column width in pixels
	 */
	int getWidth();
}

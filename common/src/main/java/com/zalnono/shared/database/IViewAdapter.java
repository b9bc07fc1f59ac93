package com.zalnono.shared.database;

import java.util.List;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A view of a table: the columns it shows.
 */
public interface IViewAdapter {

	/**
	 * @return the table this view belongs to
	 */
	ITableAdapter getModule();

	/**
	 * @return the display name of the view
	 */
	String getName();

	/**
	 * @return the columns of the view, in display order
	 * @throws ConnectionException if the view cannot be read
	 */
	List<IColumnAdapter> getColumns() throws ConnectionException;
}

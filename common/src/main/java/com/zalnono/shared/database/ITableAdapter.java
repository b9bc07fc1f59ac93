package com.zalnono.shared.database;

import java.util.Collection;
import java.util.List;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A table (a DOORS module, a board, ...) of a database: entries with attribute values, shown in
 * views.
 */
public interface ITableAdapter extends IDatabaseItemAdapter, IEditableAdapter {

	/**
	 * @return the display name of the table
	 */
	@Override
	String getName();

	/**
	 * @return the URL that {@link com.zalnono.shared.database.manager.ConnectionManager#getTable(String)}
	 *         finds this table by
	 * @throws ConnectionException if the table cannot be read
	 */
	String getURL() throws ConnectionException;

	/**
	 * @return all entries of the table, at every level, in document order
	 * @throws ConnectionException if the table cannot be read
	 */
	List<? extends ITableEntryAdapter> getAllEntries() throws ConnectionException;

	/**
	 * Drops the entries that were read, so that the next access reads them again.
	 * 
	 * @throws ConnectionException if the table cannot be reached
	 */
	void cleanUp() throws ConnectionException;

	/**
	 * @return the view the table opens with
	 * @throws ConnectionException if the table cannot be read
	 */
	IViewAdapter getDefaultView() throws ConnectionException;

	/**
	 * @return all views of the table
	 * @throws ConnectionException if the table cannot be read
	 */
	List<? extends IViewAdapter> getViews() throws ConnectionException;

	/**
	 * @return the attributes the entries of this table have
	 * @throws ConnectionException if the table cannot be read
	 */
	Collection<? extends AttributeAdapter> getTableEntryAttributes() throws ConnectionException;

	/**
	 * @param idOrTitle the id or the title of an attribute
	 * @return the entry attribute with that id, else the one with that title, else <code>null</code>
	 * @throws ConnectionException if the table cannot be read
	 */
	AttributeAdapter getTableEntryAttribute(String idOrTitle) throws ConnectionException;
}

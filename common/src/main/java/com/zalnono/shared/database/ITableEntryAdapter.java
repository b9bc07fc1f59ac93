package com.zalnono.shared.database;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * An entry (a row, a DOORS object, a card) of a table.
 */
public interface ITableEntryAdapter extends IDatabaseItemAdapter {

	/**
	 * @return the id of the entry, unique in its table
	 */
	String getID();

	/**
	 * @return the table that holds this entry
	 */
	ITableAdapter getTable();

	/**
	 * @param attribute an attribute of the table
	 * @return the value of that attribute for this entry
	 * @throws ConnectionException if the value cannot be read
	 */
	AttributeValueAdapter getAttributeValue(AttributeAdapter attribute) throws ConnectionException;

	/**
	 * @return the database of the entry's table
	 */
	@Override
	default IDatabaseAdapter getDatabase() {
		return getTable().getDatabase();
	}
}

package com.zalnono.shared.database.ui.view.nat.valueprovider;

/**
 * Supplies the value of a table cell; the table data provider asks its providers in order and
 * takes the first non-null value.
 */
public interface IDataValueProvider {

	/**
	 * @param column
	 *            the column object
	 * @param row
	 *            the row object
	 * @return the cell value or null if this provider has none
	 */
	Object getCellValue(Object column, Object row);

}

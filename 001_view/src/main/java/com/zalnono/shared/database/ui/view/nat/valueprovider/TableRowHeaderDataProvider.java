/*
 * Feeds a row header column from the body provider: the row count follows the body, and each
 * header cell holds the body's row object itself, whatever column is asked.
 */
package com.zalnono.shared.database.ui.view.nat.valueprovider;

import org.eclipse.nebula.widgets.nattable.data.IDataProvider;

public class TableRowHeaderDataProvider implements IDataProvider {

	private final TableDataProvider<?> bodyDataProvider;
	/**
	 * Starts false, so the header has no columns until setVisible(true).
	 */
	private boolean visible;

	public TableRowHeaderDataProvider(TableDataProvider<?> bodyDataProvider) {
		this.bodyDataProvider = bodyDataProvider;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public int getColumnCount() {
		return visible ? 1 : 0;
	}

	@Override
	public int getRowCount() {
		return bodyDataProvider.getRowCount();
	}

	@Override
	public Object getDataValue(int columnIndex, int rowIndex) {
		return bodyDataProvider.getRow(rowIndex);
	}

	@Override
	public void setDataValue(int columnIndex, int rowIndex, Object newValue) {
		throw new UnsupportedOperationException();
	}

}

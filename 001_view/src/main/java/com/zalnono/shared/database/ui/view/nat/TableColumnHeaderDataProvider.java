package com.zalnono.shared.database.ui.view.nat;

import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;

import org.eclipse.nebula.widgets.nattable.data.IDataProvider;

/**
 * Column header row for the body provider: one row whose values are the body's column objects
 * (IColumnAdapter, AttributeAdapter or OfflineColumnDummy), which the header display converters
 * turn into titles.
 */
public class TableColumnHeaderDataProvider implements IDataProvider {

	private final TableDataProvider<?> bodyDataProvider;

	public TableColumnHeaderDataProvider(TableDataProvider<?> bodyDataProvider) {
		this.bodyDataProvider = bodyDataProvider;
	}

	@Override
	public int getColumnCount() {
		return bodyDataProvider.getColumnCount();
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public Object getDataValue(int columnIndex, int rowIndex) {
		// The row index is ignored because the header has exactly one row.
		return bodyDataProvider.getColumn(columnIndex);
	}

	@Override
	public void setDataValue(int columnIndex, int rowIndex, Object newValue) {
		throw new UnsupportedOperationException();
	}

}

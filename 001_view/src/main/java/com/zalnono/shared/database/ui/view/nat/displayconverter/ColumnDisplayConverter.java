package com.zalnono.shared.database.ui.view.nat.displayconverter;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;

import org.eclipse.nebula.widgets.nattable.data.convert.DisplayConverter;

/**
 * Shows a column header object as its title: the column name, the attribute title or the heading
 * of an offline column.
 */
public class ColumnDisplayConverter extends DisplayConverter {

	@Override
	public Object canonicalToDisplayValue(Object canonicalValue) {
		if (canonicalValue instanceof IColumnAdapter) {
			return ((IColumnAdapter) canonicalValue).getName();
		}
		if (canonicalValue instanceof AttributeAdapter) {
			return ((AttributeAdapter) canonicalValue).getTitle();
		}
		if (canonicalValue instanceof OfflineColumnDummy) {
			return ((OfflineColumnDummy) canonicalValue).getHeading();
		}
		return canonicalValue == null ? "" : canonicalValue.toString();
	}

	@Override
	public Object displayToCanonicalValue(Object displayValue) {
		// Headers are not editable.
		return null;
	}

}

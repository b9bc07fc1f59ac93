package com.zalnono.shared.database.ui.view.nat.valueprovider;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ColumnAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * Gives a table entry row, in an attribute column or a column showing an attribute, the pair of
 * that attribute and entry; other cells get null.
 */
public class AttributeDataValueProvider implements IDataValueProvider {

	@Override
	public Object getCellValue(Object column, Object row) {
		if (!(row instanceof ITableEntryAdapter)) {
			return null;
		}
		AttributeAdapter attribute;
		if (column instanceof AttributeAdapter) {
			attribute = (AttributeAdapter) column;
		} else if (column instanceof ColumnAdapter) {
			attribute = ((ColumnAdapter<?>) column).getAttribute();
		} else {
			attribute = null;
		}
		if (attribute == null) {
			return null;
		}
		return new AttributeTableEntryPair(attribute, (ITableEntryAdapter) row);
	}

}

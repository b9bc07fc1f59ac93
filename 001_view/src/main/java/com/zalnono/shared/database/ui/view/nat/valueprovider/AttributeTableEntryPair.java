package com.zalnono.shared.database.ui.view.nat.valueprovider;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * The value of a body cell: an attribute of a table entry, read when it is shown.
 */
public class AttributeTableEntryPair {

	private final AttributeAdapter attribute;
	private final ITableEntryAdapter tableEntry;

	public AttributeTableEntryPair(AttributeAdapter attribute, ITableEntryAdapter tableEntry) {
		this.attribute = attribute;
		this.tableEntry = tableEntry;
	}

	public AttributeAdapter getAttribute() {
		return attribute;
	}

	public ITableEntryAdapter getTableEntry() {
		return tableEntry;
	}

}

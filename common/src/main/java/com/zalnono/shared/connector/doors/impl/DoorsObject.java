package com.zalnono.shared.connector.doors.impl;

import com.zalnono.shared.database.ISoftDeletableAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * An object of a DOORS module: a table entry numbered by its absolute number, which is also its
 * id. Connectors subclass it with the reading of names, values and children.
 */
public abstract class DoorsObject implements ITableEntryAdapter, ISoftDeletableAdapter {

	private final ITableAdapter module;
	private final String absoluteNumber;

	/**
	 * @param module the module holding the object
	 * @param absoluteNumber the absolute number, a positive integer
	 */
	protected DoorsObject(ITableAdapter module, String absoluteNumber) {
		this.module = module;
		this.absoluteNumber = absoluteNumber;
	}

	/**
	 * @return the absolute number, a positive integer unique in the module
	 */
	public String getAbsoluteNumber() {
		return absoluteNumber;
	}

	@Override
	public String getID() {
		return absoluteNumber;
	}

	@Override
	public ITableAdapter getTable() {
		return module;
	}
}

package com.zalnono.shared.connector.doors.impl;

import java.util.Collections;
import java.util.Set;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A view of a DOORS module: its columns and the objects its filter lets through. Connectors
 * subclass it with the reading of columns and visible objects.
 */
public abstract class ModuleView implements IViewAdapter {

	private final ITableAdapter module;
	private final String name;
	private volatile Set<String> visibleObjectIDs;

	/**
	 * @param module the module the view belongs to
	 * @param name the view name
	 */
	protected ModuleView(ITableAdapter module, String name) {
		this.module = module;
		this.name = name;
	}

	@Override
	public ITableAdapter getModule() {
		return module;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Reads again which objects the view shows.
	 * 
	 * @throws ConnectionException if the module cannot be read
	 */
	public void refreshVisibleObjectIDs() throws ConnectionException {
		visibleObjectIDs = Collections.unmodifiableSet(readVisibleObjectIDs());
	}

	/**
	 * @return the ids ({@link DoorsObject#getID()}) of the objects the view shows, as last read by
	 *         {@link #refreshVisibleObjectIDs()}; <code>null</code> before that
	 */
	public Set<String> getVisibleObjectIDs() {
		return visibleObjectIDs;
	}

	/**
	 * @return the ids of the objects the view's filter lets through
	 * @throws ConnectionException if the module cannot be read
	 */
	protected abstract Set<String> readVisibleObjectIDs() throws ConnectionException;
}

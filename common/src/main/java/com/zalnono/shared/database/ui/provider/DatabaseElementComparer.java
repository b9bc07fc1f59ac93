package com.zalnono.shared.database.ui.provider;

import java.util.Objects;

import org.eclipse.jface.viewers.IElementComparer;

import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * Compares viewer elements; two table entries are equal when they have the same id in the same
 * table, even when read twice.
 */
public class DatabaseElementComparer implements IElementComparer {

	@Override
	public boolean equals(Object a, Object b) {
		if (a instanceof ITableEntryAdapter && b instanceof ITableEntryAdapter) {
			ITableEntryAdapter entryA = (ITableEntryAdapter) a;
			ITableEntryAdapter entryB = (ITableEntryAdapter) b;
			return Objects.equals(entryA.getID(), entryB.getID())
					&& Objects.equals(entryA.getTable(), entryB.getTable());
		}
		return Objects.equals(a, b);
	}

	@Override
	public int hashCode(Object element) {
		return element instanceof ITableEntryAdapter ? Objects.hashCode(((ITableEntryAdapter) element).getID())
				: Objects.hashCode(element);
	}
}

package com.zalnono.shared.database.ui.filter;

import org.eclipse.jface.viewers.Viewer;

import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * The filter of the database tree: shows folders and tables, hides table entries and the items
 * that are marked deleted.
 */
public class DatabaseViewerFilter extends IgnoreDeletedItemsFilter {

	/** the filter */
	public static final DatabaseViewerFilter INSTANCE = new DatabaseViewerFilter();

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return !(element instanceof ITableEntryAdapter) && super.select(viewer, parentElement, element);
	}
}

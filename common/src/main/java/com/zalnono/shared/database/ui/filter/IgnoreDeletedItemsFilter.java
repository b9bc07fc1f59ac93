/*
 * Keeps every viewer element except an ISoftDeletableAdapter whose isDeleted() returns true;
 * DatabaseViewerFilter builds on this test by also hiding table entries.
 */
package com.zalnono.shared.database.ui.filter;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import com.zalnono.shared.database.ISoftDeletableAdapter;

/**
 * Hides the items that are marked deleted.
 */
public class IgnoreDeletedItemsFilter extends ViewerFilter {

	/** the filter */
	public static final IgnoreDeletedItemsFilter INSTANCE = new IgnoreDeletedItemsFilter();

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Elements of any other type, and null, are always shown.
		return !(element instanceof ISoftDeletableAdapter && ((ISoftDeletableAdapter) element).isDeleted());
	}
}

package com.zalnono.shared.database.ui.view.nat.filter;

import com.zalnono.shared.connector.doors.impl.ModuleView;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import java.util.Set;

import org.eclipse.jface.viewers.IFilter;

/**
 * Keeps the rows that the given view of the table shows: for a module view the entries among its
 * visible object IDs. Views without such IDs, and rows without an online entry, are kept.
 */
public class ViewFilter implements IFilter {

	private final IViewAdapter view;

	public ViewFilter(IViewAdapter view) {
		this.view = view;
	}

	@Override
	public boolean select(Object toTest) {
		if (!(view instanceof ModuleView)) {
			return true;
		}
		// Read on every call, because loading the table refreshes the IDs after the filter is set.
		Set<String> visibleIDs = ((ModuleView) view).getVisibleObjectIDs();
		Object entry = toTest instanceof TableEntryPair ? ((TableEntryPair) toTest).getTableEntry() : toTest;
		if (visibleIDs == null || !(entry instanceof ITableEntryAdapter)) {
			return true;
		}
		return visibleIDs.contains(((ITableEntryAdapter) entry).getID());
	}

}

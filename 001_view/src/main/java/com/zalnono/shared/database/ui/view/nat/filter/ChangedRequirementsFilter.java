package com.zalnono.shared.database.ui.view.nat.filter;

import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import org.eclipse.jface.viewers.IFilter;

/**
 * Keeps the rows whose online and offline sides differ: modified, deleted or added entries.
 */
public class ChangedRequirementsFilter implements IFilter {

	private final EntriesSynchronizer sync;

	public ChangedRequirementsFilter(EntriesSynchronizer sync) {
		this.sync = sync;
	}

	@Override
	public boolean select(Object toTest) {
		TableEntryPair pair = sync.getSyncPair(toTest);
		return pair != null && pair.getSyncState() != TableEntryPair.UNCHANGED;
	}

}

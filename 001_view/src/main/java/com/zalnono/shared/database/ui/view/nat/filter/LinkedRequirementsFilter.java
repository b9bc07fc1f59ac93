package com.zalnono.shared.database.ui.view.nat.filter;

import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import org.eclipse.jface.viewers.IFilter;

/**
 * Keeps the rows whose entry has linked items in the offline table (linked only), or the rows
 * without any (non-linked only).
 */
public class LinkedRequirementsFilter implements IFilter {

	private final EntriesSynchronizer sync;
	private final boolean linkedOnly;

	/**
	 * @param sync
	 *            pairs the rows with their offline entries
	 * @param linkedOnly
	 *            true keeps linked rows, false keeps non-linked rows
	 */
	public LinkedRequirementsFilter(EntriesSynchronizer sync, boolean linkedOnly) {
		this.sync = sync;
		this.linkedOnly = linkedOnly;
	}

	@Override
	public boolean select(Object toTest) {
		TableEntryPair pair = sync.getSyncPair(toTest);
		boolean linked = pair != null && pair.getLinkedItems() != null && !pair.getLinkedItems().isEmpty();
		return linked == linkedOnly;
	}

}

/*
 * Reacts only to table-entry database events; each event schedules TableComposite.load(true, true)
 * on the SWT display thread through asyncExec, so the reload runs on the UI thread whichever
 * thread delivered the event.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.events.IDbEvent;
import com.zalnono.shared.database.events.IDbEventListener;

import org.eclipse.swt.widgets.Display;

public class TableEntriesListener implements IDbEventListener, Runnable {
	private TableComposite tableComposite;

	public TableEntriesListener(TableComposite tableComposite) {
		this.tableComposite = tableComposite;
	}

	@Override
	public int getFilter() {
		// table entry events
		return IDbEvent.TABLE_ENTRY;
	}

	@Override
	public void onEvent(IDbEvent evt) {
		Display.getDefault().asyncExec(this);
	}

	@Override
	public void run() {
		tableComposite.load(true, true);
	}
}

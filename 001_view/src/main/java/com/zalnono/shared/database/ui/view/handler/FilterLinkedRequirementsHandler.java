/*
 * Command handler that toggles the TableComposite.FILTER_SHOWLINKEDONLY filter on the active
 * DatabaseView, with its canonical class name as command id.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.database.ui.view.TableComposite;

public class FilterLinkedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterLinkedRequirementsHandler.class
			.getCanonicalName();

	public FilterLinkedRequirementsHandler() {
		super(TableComposite.FILTER_SHOWLINKEDONLY);
	}
}

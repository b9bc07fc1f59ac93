/*
 * Command handler that toggles the TableComposite.FILTER_SHOWNONLINKEDONLY filter on the active
 * DatabaseView, with its canonical class name as command id.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.database.ui.view.TableComposite;

public class FilterNonLinkedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterNonLinkedRequirementsHandler.class
			.getCanonicalName();

	public FilterNonLinkedRequirementsHandler() {
		super(TableComposite.FILTER_SHOWNONLINKEDONLY);
	}
}

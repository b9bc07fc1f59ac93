/*
 * Command handler that toggles the TableComposite.FILTER_CHANGEDONLY filter on the active
 * DatabaseView through the shared FilterHandler logic.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.database.ui.view.TableComposite;

public class FilterChangedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterChangedRequirementsHandler.class
			.getCanonicalName();

	public FilterChangedRequirementsHandler() {
		super(TableComposite.FILTER_CHANGEDONLY);
	}
}

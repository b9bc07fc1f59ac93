package com.zalnono.shared.database.ui.view.handler;

public class FilterLinkedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterLinkedRequirementsHandler.class
			.getCanonicalName();

	public FilterLinkedRequirementsHandler() {
		super(0);
	}
}

package com.zalnono.shared.database.ui.view.handler;

public class FilterNonLinkedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterNonLinkedRequirementsHandler.class
			.getCanonicalName();

	public FilterNonLinkedRequirementsHandler() {
		super(1);
	}
}

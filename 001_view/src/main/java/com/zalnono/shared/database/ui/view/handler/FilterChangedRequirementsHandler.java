package com.zalnono.shared.database.ui.view.handler;

public class FilterChangedRequirementsHandler extends FilterHandler {

	public static final String CMD_ID = FilterChangedRequirementsHandler.class
			.getCanonicalName();

	public FilterChangedRequirementsHandler() {
		super(2);
	}
}

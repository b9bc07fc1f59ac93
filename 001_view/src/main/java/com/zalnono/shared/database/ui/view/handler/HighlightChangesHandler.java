/*
 * Command handler that flips a toggle command and turns the active DatabaseView's sync indicators
 * on or off to match.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.database.ui.view.DatabaseView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class HighlightChangesHandler extends AbstractHandler {

	public static final String CMD_ID = HighlightChangesHandler.class
			.getCanonicalName();

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart part = HandlerUtil.getActivePart(event);
		if (!(part instanceof DatabaseView)) {
			return null;
		}
		// toggleCommandState yields the state before the flip, so the negation is the state now in
		// effect and is passed on; other parts leave the state unchanged.
		boolean newCommandState = !HandlerUtil.toggleCommandState(event
				.getCommand());
		((DatabaseView) part).enableSyncIndicators(newCommandState);
		return null;
	}
}

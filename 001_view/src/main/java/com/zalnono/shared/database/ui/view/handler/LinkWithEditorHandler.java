/*
 * Command handler that toggles whether the active LinkedWithEditorViewPart is linked with the
 * editor, driven by the command's toggle state.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.ui.view.LinkedWithEditorViewPart;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class LinkWithEditorHandler extends AbstractHandler {

	public static final String CMD_ID = LinkWithEditorHandler.class
			.getCanonicalName();

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart part = HandlerUtil.getActivePart(event);
		if (!(part instanceof LinkedWithEditorViewPart)) {
			return null;
		}
		// The negated return of toggleCommandState is the new state; parts of other types return
		// early and leave the state untouched.
		boolean newState = !HandlerUtil.toggleCommandState(event.getCommand());
		((LinkedWithEditorViewPart) part).enableLinkage(newState);
		return null;
	}
}

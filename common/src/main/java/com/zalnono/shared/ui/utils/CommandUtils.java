package com.zalnono.shared.ui.utils;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

import com.zalnono.shared.logging.Logger;

/**
 * Runs workbench commands.
 */
public final class CommandUtils {

	private CommandUtils() {
	}

	/**
	 * Runs a command through the workbench handler service.
	 * 
	 * @param commandId the command id
	 * @return the result of its handler; <code>null</code> if it failed (logged)
	 */
	public static Object executeCommand(String commandId) {
		try {
			IHandlerService service = PlatformUI.getWorkbench().getService(IHandlerService.class);
			return service.executeCommand(commandId, null);
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
	}
}

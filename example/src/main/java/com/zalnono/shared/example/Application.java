/*
 * Eclipse application that creates the display, runs a workbench opening the example perspective
 * without restoring saved state, and disposes the display when the workbench ends. Each window is
 * sized 1280 by 960, titled, given the Quality Center plug-in's image and opened with the example
 * editor. stop closes a running workbench on its UI thread.
 */
package com.zalnono.shared.example;

import com.zalnono.shared.logging.Logger;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The example application: a workbench window showing the example perspective.
 */
public class Application implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, new Advisor());
			// A restart request from the workbench becomes EXIT_RESTART; any other return code
			// ends the application with EXIT_OK.
			return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			Display display = PlatformUI.getWorkbench().getDisplay();
			// syncExec runs the close on the UI thread and waits for it, because stop may be
			// called from another thread.
			display.syncExec(() -> PlatformUI.getWorkbench().close());
		}
	}

	private static class Advisor extends WorkbenchAdvisor {
		@Override
		public String getInitialWindowPerspectiveId() {
			return Perspective.ID;
		}

		@Override
		public void initialize(IWorkbenchConfigurer configurer) {
			// With saving and restoring off, each start opens a fresh layout of the example
			// perspective.
			configurer.setSaveAndRestore(false);
		}

		@Override
		public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			return new WorkbenchWindowAdvisor(configurer) {
				@Override
				public void preWindowOpen() {
					getWindowConfigurer().setInitialSize(new Point(1280, 960));
					getWindowConfigurer().setTitle("Example");
				}

				/**
				 * Opens the example editor, and gives the window the Quality Center plug-in's image.
				 */
				@Override
				public void postWindowOpen() {
					Image image = com.zalnono.shared.qualitycenter.Activator.getImage("icons/qc.gif");
					Logger.info("Quality Center plug-in " + com.zalnono.shared.qualitycenter.Activator.getDefault()
							+ " serves " + image + " from "
							+ com.zalnono.shared.qualitycenter.Activator.getImageDescriptor("icons/qc.gif"));
					getWindowConfigurer().getWindow().getShell().setImage(image);
					try {
						getWindowConfigurer().getWindow().getActivePage().openEditor(new ExampleEditor.Input(),
								ExampleEditor.ID);
					} catch (PartInitException e) {
						// A failed editor opening is only logged; the window stays open without
						// the editor.
						Logger.error(e);
					}
				}
			};
		}
	}
}

/*
 * Runs as an Eclipse application that starts a workbench in the example perspective, runs every
 * check on the UI thread once startup is done, then closes the workbench. Each check is a named
 * runnable: any throwable marks it failed, otherwise it counts as passed. The first check opens
 * the example editor and turns on link-with-editor. The job suites that follow get this harness
 * with page, view and editor already set.
 */
package com.zalnono.shared.example.tests;

import com.zalnono.shared.database.ui.view.handler.LinkWithEditorHandler;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.example.ExampleEditor;
import com.zalnono.shared.example.ExampleView;
import com.zalnono.shared.example.Perspective;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.eclipse.core.commands.Command;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Starts the workbench with the example perspective, drives the example's database view through
 * its commands and its config, and prints "N passed, M failed"; the exit code is M.
 */
public class ViewTests implements IApplication {
	/**
	 * Names of the failed checks, plus a "the run: ..." entry when runAll itself throws; the
	 * list's size becomes the exit code.
	 */
	final List<String> failed = new ArrayList<>();
	int passed;
	IWorkbenchPage page;
	ExampleView view;
	ExampleEditor editor;

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return Perspective.ID;
			}

			@Override
			public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
				return new WorkbenchWindowAdvisor(configurer) {
				};
			}

			@Override
			public void postStartup() {
				// Deferred with asyncExec so the checks run from the event loop after the window
				// is open. Closing the workbench in finally ends createAndRunWorkbench even when
				// runAll throws.
				display.asyncExec(() -> {
					try {
						runAll();
					} catch (Throwable e) {
						failed.add("the run: " + e);
					} finally {
						PlatformUI.getWorkbench().close();
					}
				});
			}
		});
		display.dispose();
		System.out.println(passed + " passed, " + failed.size() + " failed");
		return failed.size();
	}

	void check(String name, Runnable test) {
		try {
			test.run();
			passed++;
			System.out.println("PASS " + name);
		} catch (Throwable e) {
			failed.add(name);
			System.out.println("FAIL " + name + ": " + e);
		}
	}

	static void expect(boolean condition, String what) {
		if (!condition) {
			throw new AssertionError(what);
		}
	}

	static void waitFor(BooleanSupplier condition, String what) {
		// Polls for up to ten seconds while dispatching events, so the UI work the condition
		// depends on can progress. It must run on the UI thread, because Display.getCurrent is
		// null anywhere else.
		long end = System.currentTimeMillis() + 10000;
		Display display = Display.getCurrent();
		while (!condition.getAsBoolean()) {
			expect(System.currentTimeMillis() < end, "timed out waiting for " + what);
			if (!display.readAndDispatch()) {
				// With no event pending, a 20 ms timer wakes sleep so the condition is checked
				// again even if nothing else arrives.
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
	}

	static Object state(String commandId) {
		Command command = PlatformUI.getWorkbench().getService(ICommandService.class).getCommand(commandId);
		return command.getState("org.eclipse.ui.commands.toggleState").getValue();
	}

	void execute(String commandId) throws Exception {
		// Activating the view first makes it the active part that the command's handler sees.
		page.activate(view);
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(commandId, null);
	}

	/** the sync state of each pair by its id, as the view shows it now */
	Map<String, Integer> states() {
		// A TreeMap keeps the ids sorted, so two snapshots compare equal regardless of pair order.
		Map<String, Integer> states = new TreeMap<>();
		for (TableEntryPair pair : view.getTableComp().getSync().getSyncPairs()) {
			states.put(pair.getId(), pair.getSyncState());
		}
		return states;
	}

	private void runAll() {
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		view = (ExampleView) page.findView(ExampleView.ID);
		check("link with editor pairs the view with the editor", () -> {
			try {
				editor = (ExampleEditor) page.openEditor(new ExampleEditor.Input(), ExampleEditor.ID);
				execute(LinkWithEditorHandler.CMD_ID);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			expect(Boolean.TRUE.equals(state(LinkWithEditorHandler.CMD_ID)), "toggle state on");
			// The view's editor is polled with waitFor rather than checked once, so the pairing
			// may complete during later event processing.
			waitFor(() -> view.getTableComp().getEditor() == editor, "the view's editor");
		});
		BrowserJobs.run(this);
		TableJobs.run(this);
		SyncJobs.run(this);
		check("the Quality Center activator serves its bundle's image", () -> {
			expect(com.zalnono.shared.qualitycenter.Activator.getDefault() != null, "activator started");
			expect(com.zalnono.shared.qualitycenter.Activator.getImage("icons/qc.gif") != null, "image");
		});
	}

	@Override
	public void stop() {
	}
}

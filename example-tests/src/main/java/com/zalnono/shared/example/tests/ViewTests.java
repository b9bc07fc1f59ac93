package com.zalnono.shared.example.tests;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.view.TableComposite;
import com.zalnono.shared.database.ui.view.handler.FilterLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterNonLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.HighlightChangesHandler;
import com.zalnono.shared.database.ui.view.handler.LinkWithEditorHandler;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.example.ExampleEditor;
import com.zalnono.shared.example.ExampleModel;
import com.zalnono.shared.example.ExampleView;
import com.zalnono.shared.example.Perspective;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.eclipse.core.commands.Command;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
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
		long end = System.currentTimeMillis() + 10000;
		Display display = Display.getCurrent();
		while (!condition.getAsBoolean()) {
			expect(System.currentTimeMillis() < end, "timed out waiting for " + what);
			if (!display.readAndDispatch()) {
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
		page.activate(view);
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(commandId, null);
	}

	/** the sync state of each pair by its id, as the view shows it now */
	Map<String, Integer> states() {
		Map<String, Integer> states = new TreeMap<>();
		for (TableEntryPair pair : view.getTableComp().getSync().getSyncPairs()) {
			states.put(pair.getId(), pair.getSyncState());
		}
		return states;
	}

	private void runAll() {
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		check("the view opens with its commands off", () -> {
			view = (ExampleView) page.findView(ExampleView.ID);
			expect(view != null && view.getTableComp() != null, "view and table composite");
			expect(Boolean.FALSE.equals(state(LinkWithEditorHandler.CMD_ID)), "link state restored off");
		});
		check("link with editor pairs the view with the editor", () -> {
			try {
				editor = (ExampleEditor) page.openEditor(new ExampleEditor.Input(), ExampleEditor.ID);
				execute(LinkWithEditorHandler.CMD_ID);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			expect(Boolean.TRUE.equals(state(LinkWithEditorHandler.CMD_ID)), "toggle state on");
			expect(view.getTableComp().getEditor() == editor, "the view's editor");
		});
		TableComposite table = view.getTableComp();
		check("an opened table pairs with the editor's offline table", () -> {
			try {
				ConnectorFactory doors = ConnectionManager.INSTANCE.getConnector("doors");
				ITableAdapter online = doors.getConnector().getTable(
						ConnectionManager.INSTANCE.getDatabase(doors.getIdBuilder().getParams()), "Requirements");
				view.openTables(List.of(online));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			waitFor(() -> table.getSync() != null && table.getSync().getSyncPairs().size() == 8, "8 pairs");
			Map<String, Integer> states = states();
			expect(states.get("2") == TableEntryPair.UNCHANGED && states.get("3") == TableEntryPair.MODIFIED
					&& states.get("7") == TableEntryPair.ADDED && states.get("8") == TableEntryPair.DELETED,
					"sync states " + states);
			TableEntryPair pair = table.getSync().getSyncPair(ExampleModel.list(
					(EObject) view.getViewConfig().getOfflineTables().iterator().next(), ExampleModel.ENTRIES).get(1));
			expect(pair.getLinkedItems().size() == 1, "linked items of entry 2: " + pair.getLinkedItems());
		});
		check("highlight changes activates the sync indicators", () -> {
			try {
				execute(HighlightChangesHandler.CMD_ID);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			expect(Boolean.TRUE.equals(state(HighlightChangesHandler.CMD_ID)) && table.isSyncActive(), "sync active");
		});
		check("the linked and non-linked filters exclude each other", () -> {
			try {
				execute(FilterLinkedRequirementsHandler.CMD_ID);
				execute(FilterNonLinkedRequirementsHandler.CMD_ID);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			expect(Boolean.TRUE.equals(state(FilterNonLinkedRequirementsHandler.CMD_ID))
					&& Boolean.FALSE.equals(state(FilterLinkedRequirementsHandler.CMD_ID)), "filter states");
		});
		check("accept all updates the model and the view reloads", () -> {
			view.getViewConfig().performModelChange("Update Requirements",
					() -> table.getSync().syncAll(new NullProgressMonitor()));
			EObject offline = (EObject) view.getViewConfig().getOfflineTables().iterator().next();
			expect(ExampleModel.list(offline, ExampleModel.ENTRIES).size() == 7, "7 offline entries");
			expect(ExampleModel.get(offline, ExampleModel.SYNCED) != null, "synchronization time");
			waitFor(() -> states().values().stream().allMatch(s -> s == TableEntryPair.UNCHANGED), "all unchanged");
		});
		check("undo restores the model and the view shows the changes again", () -> {
			editor.getEditingDomain().getCommandStack().undo();
			waitFor(() -> Integer.valueOf(TableEntryPair.DELETED).equals(states().get("8")), "entry 8 deleted");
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

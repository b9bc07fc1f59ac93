/*
 * Drives the example view's database browser inside a running workbench through the shared
 * ViewTests object t, whose view, page and editor fields all three checks read and the first one
 * replaces. The checks build on each other in order: the first reopens the view with the browser
 * on top, the second saves a connection on the preference page, and the third opens tables from
 * the trees that connection fills. The helpers find widgets by type or text and send the events a
 * click would. answer handles a modal dialog with a polling display timer, because the call that
 * opens the dialog does not return until the dialog closes.
 */
package com.zalnono.shared.example.tests;

import static com.zalnono.shared.example.tests.ViewTests.expect;
import static com.zalnono.shared.example.tests.ViewTests.waitFor;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.ui.view.DatabaseComposite;
import com.zalnono.shared.database.ui.view.handler.OpenTableHandler;
import com.zalnono.shared.database.ui.view.valuemapping.TagValueProviderMgr;
import com.zalnono.shared.example.ExampleModel;
import com.zalnono.shared.example.ExamplePreferencePage;
import com.zalnono.shared.example.ExampleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * The view's browser jobs: opening the view, connecting, opening tables.
 */
final class BrowserJobs {

	private BrowserJobs() {
	}

	/**
	 * Each check is a lambda handed to t.check in the order shown, and the later ones rely on the
	 * widget and preference state the earlier ones leave.
	 */
	static void run(ViewTests t) {
		t.check("the reopened view restores the stack, the toggle states and the sash weights", () -> {
			// The weights are set before the view is hidden, so the exact array 200, 300, 500 can
			// only come back if the reopened view restores it.
			sash(t).setWeights(new int[] { 200, 300, 500 });
			try {
				// The command runs before the view is hidden, and the reopened view is then
				// expected to show the browser as its stack's top control.
				t.execute(OpenTableHandler.CMD_ID);
				t.page.hideView(t.view);
				// t.view is reassigned so that this check, the later checks and the helpers all
				// work on the reopened view and not on the hidden one.
				t.view = (ExampleView) t.page.showView(ExampleView.ID);
			} catch (Exception e) {
				// Checked exceptions from the workbench calls are rethrown as an AssertionError so
				// that they fail this check.
				throw new AssertionError(e);
			}
			Composite parent = t.view.getTableComp().getParent();
			expect(((StackLayout) parent.getLayout()).topControl instanceof DatabaseComposite, "browser on top");
			expect(Arrays.equals(sash(t).getWeights(), new int[] { 200, 300, 500 }), "sash weights");
			// The link to the editor is polled instead of expected at once, because it may be set
			// after showView returns.
			waitFor(() -> t.view.getTableComp().getEditor() == t.editor, "linked with the editor");
		});
		t.check("a connector and a saved connection fill the trees; the link opens the config's page", () -> {
			// find walks the controls depth first, so index 0 is the first tree under the browser;
			// indices 1 and 2 are used below for the tables tree and the favorites tree.
			Tree settings = find(browser(t), Tree.class).get(0);
			// SWT.DefaultSelection is the event a double-click on the item sends.
			select(settings, item(settings, "DOORS (files)"), SWT.DefaultSelection);
			// connector returns an empty string while the item or its data is missing, so the wait
			// keeps polling instead of failing on null.
			waitFor(() -> connector(item(find(browser(t), Tree.class).get(1), "Tests")).equals("doors"), "doors");
			// The answer is armed before the link fires, because the preference dialog runs its
			// own modal loop and the notifyListeners call below returns only once the dialog is
			// closed.
			Throwable[] error = answer("Preferences", shell -> {
				Object page = ((PreferenceDialog) shell.getData()).getSelectedPage();
				expect(page instanceof ExamplePreferencePage, "the config's page");
				List<Text> texts = find(((ExamplePreferencePage) page).getControl(), Text.class);
				// The first text receives the preferred description name that the third check
				// later expects as the mapping "priority".
				texts.get(0).setText("Priority");
				texts.get(1).setText("Sample files=file?folder=stubs%2Ffile-connector%2Fsample");
				press(shell, "Apply and Close");
			});
			find(browser(t), Link.class).get(0).notifyListeners(SWT.Selection, new Event());
			// Read only after the link call returns, by which point the dialog has been answered
			// and closed.
			rethrow(error);
			TreeItem files = item(settings, "Files");
			// item sees only tree items that already exist, so Files is expanded before its child
			// is looked up.
			select(settings, files, SWT.Expand);
			select(settings, item(settings, "Sample files"), SWT.DefaultSelection);
			// Both trees change: the tables tree now holds a Tests table of the other connector,
			// and the favorites tree must hold My requirements.
			waitFor(() -> connector(item(find(browser(t), Tree.class).get(1), "Tests")).equals("file")
					&& item(find(browser(t), Tree.class).get(2), "My requirements") != null, "trees of file");
		});
		t.check("tables open after the description mapping, which labels the entries; an unresolved offline table is picked again", () -> {
			Tree database = find(browser(t), Tree.class).get(1);
			TreeItem tests = item(database, "Tests");
			List<Shell> asked = new ArrayList<>();
			// The first combo is set to Result; asked records every shell answered so the check
			// can confirm the dialog came up.
			Throwable[] error = answer("Module Configuration", shell -> {
				asked.add(shell);
				Combo combo = find(shell, Combo.class).get(0);
				combo.select(Arrays.asList(combo.getItems()).indexOf("Result"));
				press(shell, "OK");
			});
			// The double-click opens the dialog, and the timer armed above answers it.
			select(database, tests, SWT.DefaultSelection);
			// shown unwraps a view adapter, so this matches the table whether it opens as a plain
			// table or as a view.
			waitFor(() -> shown(t) == tests.getData(), "Tests shown");
			rethrow(error);
			expect(asked.size() == 1, "asked for the description attribute");
			// The combo showed Result, but the stored mapping attribute is expected in lower case,
			// result.
			expect("result".equals(TagValueProviderMgr.INSTANCE.getMappingAttr((ITableAdapter) tests.getData())), "map");
			Tree entries = find(t.view.getTableComp(), Tree.class).get(0);
			waitFor(() -> entries.getItemCount() > 0, "entries");
			// Expands the first entry so its children exist before they are searched for the label
			// passed.
			select(entries, entries.getItem(0), SWT.Expand);
			expect(item(entries, "passed") != null, "entries labelled by their result");
			// a favorite of the same database: the preferred name saved on the page maps it, unasked
			error = answer("Module Configuration", shell -> expect(false, "asked for a preferred name"));
			Tree favorites = find(browser(t), Tree.class).get(2);
			select(favorites, item(favorites, "My requirements"), SWT.DefaultSelection);
			// Waits for a non-null table that differs from Tests, since the favorite opens a
			// different table.
			waitFor(() -> shown(t) != tests.getData() && shown(t) != null, "Requirements shown");
			// Priority was typed on the preference page in the previous check, and it is expected
			// here as the mapping priority.
			expect("priority".equals(TagValueProviderMgr.INSTANCE.getMappingAttr(shown(t))), "preferred name");
			EObject offline = (EObject) t.view.getViewConfig().getOfflineTables().iterator().next();
			String url = ExampleModel.get(offline, ExampleModel.URL);
			// Changing the URL's fragment to #Removed leaves the offline table without a match,
			// which should make addTable ask for a replacement.
			t.view.getViewConfig().replaceUrl(offline, url.replace("#Requirements", "#Removed"));
			// The picker's tree fills later than the dialog opens, so the answer waits for
			// Requirements inside the dialog's own event loop before choosing it.
			Throwable[] picked = answer("Selected table could not be found.", shell -> {
				Tree tree = find(shell, Tree.class).get(0);
				waitFor(() -> item(tree, "Requirements") != null, "picker tree");
				select(tree, item(tree, "Requirements"), SWT.Selection);
				press(shell, "OK");
			});
			t.view.getTableComp().addTable(offline);
			// Picking Requirements is expected to write the original URL back into the model
			// object.
			waitFor(() -> url.equals(ExampleModel.get(offline, ExampleModel.URL)), "URL replaced");
			// Both answers are checked only after the dialogs are closed, so one failure does not
			// leave the other dialog open.
			rethrow(error);
			rethrow(picked);
		});
	}

	private static Composite browser(ViewTests t) {
		// The browser is taken to be the first child of the composite whose stack also holds the
		// table composite.
		return (Composite) t.view.getTableComp().getParent().getChildren()[0];
	}

	private static SashForm sash(ViewTests t) {
		return find(browser(t), SashForm.class).get(0);
	}

	/** @return the table the table composite shows */
	private static ITableAdapter shown(ViewTests t) {
		Object input = t.view.getTableComp().getCurrentInput();
		// A view adapter is unwrapped to its module, so callers compare tables directly.
		return input instanceof IViewAdapter ? ((IViewAdapter) input).getModule() : (ITableAdapter) input;
	}

	private static String connector(TreeItem item) {
		try {
			Object table = item == null ? null : item.getData();
			// An item that is null or carries no table yields an empty string instead of throwing,
			// so polling callers keep waiting.
			return table instanceof ITableAdapter
					? ConnectionManager.INSTANCE.getConnector((ITableAdapter) table).getId() : "";
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** @return the controls of the type below the given one, in order */
	static <T extends Control> List<T> find(Control control, Class<T> type) {
		// Pre-order walk: the control itself comes first, then each child's subtree in getChildren
		// order.
		List<T> found = new ArrayList<>();
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/** @return the item of the tree with the text, at any depth; <code>null</code> if none */
	static TreeItem item(Tree tree, String text) {
		// A breadth-first search over one growing list: each visited item's children are appended
		// and then visited, because the loop checks size on every pass. For top items A and B,
		// where A has child a1, the order is A, B, a1, and the first match wins.
		List<TreeItem> items = new ArrayList<>(Arrays.asList(tree.getItems()));
		for (int i = 0; i < items.size(); i++) {
			if (text.equals(items.get(i).getText())) {
				return items.get(i);
			}
			items.addAll(Arrays.asList(items.get(i).getItems()));
		}
		return null;
	}

	static MenuItem item(Menu menu, String text) {
		// Only the menu's own items are searched, not sub-menus, and a missing item fails at once
		// instead of returning null.
		for (MenuItem item : menu.getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** selects the item and sends the event as the widget does on a click (double-click, expand) */
	static void select(Tree tree, TreeItem item, int type) {
		// setSelection alone sends no event, so the event is sent by hand with event.item set,
		// because tree listeners read the item from the event.
		tree.setSelection(item);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(type, event);
	}

	static void press(Shell shell, String label) {
		// findFirst().get() throws if the shell has no button with that label.
		Widget button = find(shell, Button.class).stream().filter(b -> label.equals(b.getText())).findFirst().get();
		button.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Answers the next dialog with the title while its event loop runs; the dialog is closed in any
	 * case.
	 * 
	 * @return holds what went wrong in the answer
	 */
	static Throwable[] answer(String title, Consumer<Shell> action) {
		// The one-element array is the holder the timer writes into and the caller reads after the
		// dialog closes.
		Throwable[] error = new Throwable[1];
		Display display = Display.getCurrent();
		// timerExec runs inside the dialog's modal loop, which is why the action can run while the
		// caller's opening call is still blocked.
		display.timerExec(50, new Runnable() {
			private int tries;

			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					// Only a visible shell with exactly this title is answered, so a shell that is
					// created but not yet shown is tried again on the next tick.
					if (title.equals(shell.getText()) && shell.isVisible()) {
						try {
							action.accept(shell);
						} catch (Throwable e) {
							error[0] = e;
						}
						// The action may already have closed the dialog with a button; closing an
						// open one ensures the caller's blocked call returns.
						if (!shell.isDisposed()) {
							shell.close();
						}
						return;
					}
				}
				// After 300 tries, about 15 seconds at 50 ms each, polling stops without recording
				// an error.
				if (++tries < 300) {
					display.timerExec(50, this);
				}
			}
		});
		// Returned before any dialog is answered; read it only after the call that opens the
		// dialog has returned.
		return error;
	}

	static void rethrow(Throwable[] error) {
		if (error[0] != null) {
			throw new AssertionError(error[0]);
		}
	}
}

/*
 * Runs the example view's sync checks against a temporary copy of the sample folder, so the module
 * file can be edited without touching the originals. run first turns the toggle commands to known
 * states and opens a new editor whose first offline table points at the copied Requirements table.
 * It opens that online table and then runs five checks in order that share table, nat, online,
 * offline and entries. The link to the editor and the pairing set up in the first check are relied
 * on by the ones after it. Rows and columns are found through the NatTable's body data provider,
 * and colours by painting the table into an image; the copy is deleted at the end.
 */
package com.zalnono.shared.example.tests;

import static com.zalnono.shared.example.tests.BrowserJobs.item;
import static com.zalnono.shared.example.tests.ViewTests.expect;
import static com.zalnono.shared.example.tests.ViewTests.state;
import static com.zalnono.shared.example.tests.ViewTests.waitFor;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.view.TableComposite;
import com.zalnono.shared.database.ui.view.handler.FilterChangedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterNonLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.HighlightChangesHandler;
import com.zalnono.shared.database.ui.view.handler.LinkWithEditorHandler;
import com.zalnono.shared.database.ui.view.handler.OpenTableHandler;
import com.zalnono.shared.database.ui.view.handler.ReloadTableHandler;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.sync.LinksClickHandler;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;
import com.zalnono.shared.database.ui.view.sync.OfflineEntriesCellPainter;
import com.zalnono.shared.database.ui.view.sync.SyncColors;
import com.zalnono.shared.database.ui.view.sync.SyncTableEntriesNatTable;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.example.ExampleEditor;
import com.zalnono.shared.example.ExampleModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * The view's sync jobs: link with editor, filters, highlighting, the table button menu, reload.
 * They run on a copy of the sample folder, to which the editor's offline table is pointed.
 */
final class SyncJobs {

	private SyncJobs() {
	}

	static void run(ViewTests t) {
		TableComposite table = t.view.getTableComp();
		Path dir;
		ITableAdapter online;
		EObject offline;
		try {
			// listFiles returns null if the sample folder is absent, and the resulting exception
			// is reported below as the set-up check failing.
			dir = Files.createTempDirectory("sample");
			for (File file : new File("stubs/file-connector/sample").listFiles()) {
				Files.copy(file.toPath(), dir.resolve(file.getName()));
			}
			// Each of these toggles that is on is executed once, which turns it off, so the
			// filters, the browser and the link with the editor all start off.
			for (String id : List.of(FilterLinkedRequirementsHandler.CMD_ID, FilterNonLinkedRequirementsHandler.CMD_ID,
					FilterChangedRequirementsHandler.CMD_ID, OpenTableHandler.CMD_ID, LinkWithEditorHandler.CMD_ID)) {
				if (Boolean.TRUE.equals(state(id))) {
					t.execute(id);
				}
			}
			// Highlighting is the opposite case: it must start on, because the first check samples
			// stripe colours.
			if (Boolean.FALSE.equals(state(HighlightChangesHandler.CMD_ID))) {
				t.execute(HighlightChangesHandler.CMD_ID);
			}
			// a new editor, not linked yet, whose offline table is the copy's
			if (t.editor != null) {
				t.page.closeEditor(t.editor, false);
			}
			t.editor = (ExampleEditor) t.page.openEditor(new ExampleEditor.Input(), ExampleEditor.ID);
			ConnectorFactory doors = ConnectionManager.INSTANCE.getConnector("doors");
			// The default parameters are copied before folder is replaced, so only the new
			// database reads the temporary copy.
			Map<String, String> params = new HashMap<>(doors.getIdBuilder().getParams());
			params.put("folder", dir.toString());
			online = doors.getConnector().getTable(ConnectionManager.INSTANCE.getDatabase(params), "Requirements");
			offline = ExampleModel.list(t.editor.getRoot(), ExampleModel.TABLES).get(0);
			// Pointing the editor's first offline table at the copy's URI is what lets the link
			// step pair it with the online table.
			offline.eSet(ExampleModel.URL, ConnectionManager.INSTANCE.getURI(online));
			t.view.openTables(List.of(online));
		} catch (Exception e) {
			// A set-up failure is reported as one failing check, and the return skips every check
			// that depends on it.
			t.check("sync jobs set up", () -> {
				throw new AssertionError(e);
			});
			return;
		}
		SyncTableEntriesNatTable nat = BrowserJobs.find(table, SyncTableEntriesNatTable.class).get(0);
		// Seven rows of the online copy, shown through a view adapter, mean the online table is
		// open and fully read.
		waitFor(() -> table.getCurrentInput() instanceof IViewAdapter && table.getSync().isOnline()
				&& ((IViewAdapter) table.getCurrentInput()).getModule() == online && rows(nat).size() == 7, "the copy open");
		List<EObject> entries = ExampleModel.list(offline, ExampleModel.ENTRIES);
		t.check("link with editor shows the linked items at once; a linked item's click and Accept update the model", () -> {
			run(t, LinkWithEditorHandler.CMD_ID);
			// Linking pairs the offline table with the online one; the count grows from 7 to 8
			// because entry 8 exists only offline.
			waitFor(() -> table.getSync().getOfflineTable() == offline && rows(nat).size() == 8, "the pairing");
			ImageData image = paint(nat);
			int column = column(nat, OfflineColumnDummy.COLUMN_LINKS);
			// Two pixels right of the column's left edge and below the row's top edge, where the
			// state stripe is painted.
			int x = nat.getStartXOfColumnPosition(column) + 2;
			RGB rgb = image.palette.getRGB(image.getPixel(x, nat.getStartYOfRowPosition(row(nat, "3")) + 2));
			expect(rgb.equals(SyncColors.get(TableEntryPair.MODIFIED).getRGB()), "stripe of 3: " + rgb);
			expect(nat.getConfigRegistry().getConfigAttribute(CellConfigAttributes.CELL_PAINTER, DisplayMode.NORMAL,
					nat.getCellByPosition(column, row(nat, "3")).getConfigLabels().getLabels())
					instanceof OfflineEntriesCellPainter, "linked items painted");
			Event e = new Event();
			e.widget = nat;
			e.display = nat.getDisplay();
			e.button = 1;
			// 20 pixels right and 8 pixels down lands inside the link cell of entry 3, not on its
			// stripe.
			e.x = nat.getStartXOfColumnPosition(column) + 20;
			e.y = nat.getStartYOfRowPosition(row(nat, "3")) + 8;
			MouseEvent click = new MouseEvent(e);
			// The action bound to a left mouse-down at that point is looked up and run directly,
			// as a real click would trigger it.
			IMouseAction action = nat.getUiBindingRegistry().getMouseDownAction(click);
			expect(action instanceof LinksClickHandler, "link click " + action);
			action.run(nat, click);
			// Column position 1 is the first body column, right of the row header; a click there
			// must not resolve to the link handler.
			e.x = nat.getStartXOfColumnPosition(1) + 20;
			expect(!(nat.getUiBindingRegistry().getMouseDownAction(new MouseEvent(e)) instanceof LinksClickHandler),
					"a selected text cell is no link");
			Menu accept = item(nat.getMenu(), "Accept").getMenu();
			// Selected acts on the row the link click selected, so only entry 3 is expected to
			// change state.
			item(accept, "Selected").notifyListeners(SWT.Selection, new Event());
			waitFor(() -> t.states().get("3") == TableEntryPair.UNCHANGED, "entry 3 accepted");
			// entries.get(2) is the model object of entry 3, the third offline entry.
			expect(!"An older text".equals(ExampleModel.get(entries.get(2), ExampleModel.TEXT)), "entry 3's text");
			expect(t.states().get("7") == TableEntryPair.ADDED, "entry 7 still added");
			// Undo in the editor's command stack should bring back entry 3's modification, which
			// the wait then confirms.
			t.editor.getEditingDomain().getCommandStack().undo();
			waitFor(() -> t.states().get("3") == TableEntryPair.MODIFIED, "entry 3 modified again");
			item(accept, "All").notifyListeners(SWT.Selection, new Event());
			// Accept All is expected to update the model at once: seven entries and a SYNCED
			// value, before the states are polled.
			expect(entries.size() == 7 && ExampleModel.get(offline, ExampleModel.SYNCED) != null, "all accepted");
			waitFor(() -> t.states().values().stream().allMatch(s -> s == TableEntryPair.UNCHANGED), "all unchanged");
			// Undoing Accept All brings back the offline-only entry 8, shown again as deleted.
			t.editor.getEditingDomain().getCommandStack().undo();
			waitFor(() -> Integer.valueOf(TableEntryPair.DELETED).equals(t.states().get("8")), "entry 8 deleted again");
		});
		t.check("linked only and non-linked only exclude each other, changed only combines", () -> {
			run(t, FilterLinkedRequirementsHandler.CMD_ID);
			// The linked filter alone leaves entries 2, 3 and 5.
			expect(rows(nat).equals(Set.of("2", "3", "5")), "linked rows " + rows(nat));
			// Turning on the non-linked filter replaces the linked one instead of stacking with
			// it, so exactly the five other ids remain.
			run(t, FilterNonLinkedRequirementsHandler.CMD_ID);
			expect(rows(nat).equals(Set.of("1", "4", "6", "7", "8")), "non-linked rows " + rows(nat));
			// Changed only narrows the non-linked rows to the two that differ from the offline
			// table, entries 7 and 8.
			run(t, FilterChangedRequirementsHandler.CMD_ID);
			expect(rows(nat).equals(Set.of("7", "8")), "changed non-linked rows " + rows(nat));
			run(t, FilterNonLinkedRequirementsHandler.CMD_ID);
			// With both filters off again, all eight paired rows are back.
			run(t, FilterChangedRequirementsHandler.CMD_ID);
			expect(rows(nat).size() == 8, "all rows " + rows(nat));
		});
		t.check("highlight changes paints the sync colour of each state", () -> {
			ImageData image = paint(nat);
			int x = nat.getStartXOfColumnPosition(column(nat, OfflineColumnDummy.COLUMN_LINKS)) + 2;
			// One entry per state seen so far: 2 unchanged, 3 modified, 7 added, 8 deleted.
			for (String id : List.of("2", "3", "7", "8")) {
				Color expected = SyncColors.get(t.states().get(id));
				RGB rgb = image.palette.getRGB(image.getPixel(x, nat.getStartYOfRowPosition(row(nat, id)) + 2));
				expect(rgb.equals(expected.getRGB()), "stripe of " + id + ": " + rgb);
			}
			// The pixel is sampled with highlighting off, and highlighting is turned back on
			// before the assertion so that a failure leaves it on for the later checks.
			run(t, HighlightChangesHandler.CMD_ID);
			image = paint(nat);
			RGB rgb = image.palette.getRGB(image.getPixel(x, nat.getStartYOfRowPosition(row(nat, "3")) + 2));
			run(t, HighlightChangesHandler.CMD_ID);
			// Lays out the parent again after the paint above resized the table.
			nat.getParent().layout(true);
			expect(!rgb.equals(SyncColors.get(TableEntryPair.MODIFIED).getRGB()), "no stripe when off");
		});
		t.check("reload and a database event read the changed module file", () -> {
			try {
				// The edit changes entry 2's text in the copied module file, so a reload must show
				// entry 2 as modified.
				edit(dir, "start within 200 ms", "start within 100 ms");
				t.execute(ReloadTableHandler.class.getCanonicalName());
				waitFor(() -> t.states().get("2") == TableEntryPair.MODIFIED, "reloaded entry 2 modified");
				// Restoring the text and firing a database reload should return entry 2 to
				// unchanged without the reload command.
				edit(dir, "start within 100 ms", "start within 200 ms");
				online.getDatabase().forceReloadIfLoaded();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			waitFor(() -> t.states().get("2") == TableEntryPair.UNCHANGED, "entry 2 unchanged after the event");
		});
		t.check("the table button menu: contribution, disconnect, connect again, open table", () -> {
			Menu menu = BrowserJobs.find(table, Button.class).get(0).getMenu();
			// SWT.Show is sent first so the menu builds its items, and again before each later
			// lookup because the items change with the connection state.
			menu.notifyListeners(SWT.Show, new Event());
			expect(texts(menu).subList(0, 4).equals(List.of("Offline View", "Online View", "Open Tests", "Disconnect")),
					"menu " + texts(menu));
			item(menu, "Disconnect").notifyListeners(SWT.Selection, new Event());
			// Disconnect is expected to switch synchronously to the offline model object as input.
			expect(table.getCurrentInput() == offline && !table.getSync().isOnline(), "offline view after disconnect");
			// Painting sets the table's size and layout before positions are read for the click
			// below.
			paint(nat);
			Event e = new Event();
			e.widget = nat;
			e.display = nat.getDisplay();
			e.button = 1;
			e.x = nat.getStartXOfColumnPosition(column(nat, OfflineColumnDummy.COLUMN_ID)) + 20;
			e.y = nat.getStartYOfRowPosition(row(nat, "3")) + 8;
			// In the offline view, a click in the id column of entry 3 must not resolve to the
			// link handler.
			expect(!(nat.getUiBindingRegistry().getMouseDownAction(new MouseEvent(e)) instanceof LinksClickHandler),
					"an id cell is no link");
			menu.notifyListeners(SWT.Show, new Event());
			item(menu, "Online View").notifyListeners(SWT.Selection, new Event());
			waitFor(() -> table.getSync().isOnline(), "connected again");
			menu.notifyListeners(SWT.Show, new Event());
			item(menu, "Open Tests").notifyListeners(SWT.Selection, new Event());
			waitFor(() -> table.getCurrentInput() instanceof IViewAdapter
					&& ((IViewAdapter) table.getCurrentInput()).getModule().getName().equals("Tests"), "tests open");
			// Activates the view before the last item, whose command is then expected to leave the
			// database browser shown.
			t.page.activate(t.view);
			menu.notifyListeners(SWT.Show, new Event());
			item(menu, "Open Table...").notifyListeners(SWT.Selection, new Event());
			expect(Boolean.TRUE.equals(state(OpenTableHandler.CMD_ID)), "database browser shown");
		});
		// Hides the browser that Open Table... showed and deletes the copy: files first, because a
		// directory with files in it cannot be deleted.
		t.view.showDatabaseView(false);
		for (File file : dir.toFile().listFiles()) {
			file.delete();
		}
		dir.toFile().delete();
	}

	/**
	 * Wraps execute so that a checked exception fails the calling check.
	 */
	private static void run(ViewTests t, String id) {
		try {
			t.execute(id);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Replaces every occurrence of from in the copied module file, reading and writing the whole
	 * file.
	 */
	private static void edit(Path dir, String from, String to) throws Exception {
		Path file = dir.resolve("Requirements.module");
		Files.writeString(file, Files.readString(file).replace(from, to));
	}

	/**
	 * Ids are collected in a TreeSet, so order and duplicates do not matter when comparing with
	 * Set.of.
	 */
	private static Set<String> rows(SyncTableEntriesNatTable nat) {
		TableDataProvider<?> provider = (TableDataProvider<?>) nat.getBodyDataLayer().getDataProvider();
		Set<String> rows = new TreeSet<>();
		for (int i = 0; i < provider.getRowCount(); i++) {
			rows.add(((TableEntryPair) provider.getRow(i)).getId());
		}
		return rows;
	}

	/** the NatTable row position of the pair with the id (one header row) */
	private static int row(SyncTableEntriesNatTable nat, String id) {
		TableDataProvider<?> provider = (TableDataProvider<?>) nat.getBodyDataLayer().getDataProvider();
		for (int i = 0; i < provider.getRowCount(); i++) {
			if (((TableEntryPair) provider.getRow(i)).getId().equals(id)) {
				return i + 1;
			}
		}
		throw new AssertionError("no row " + id);
	}

	/** the NatTable column position of the column (one row header column) */
	private static int column(SyncTableEntriesNatTable nat, Object column) {
		// An index of -1 fails through expect; otherwise a column at index 0 is position 1, one
		// past the row header column.
		int index = ((TableDataProvider<?>) nat.getBodyDataLayer().getDataProvider()).getColumns().indexOf(column);
		expect(index >= 0, "column " + column);
		return index + 1;
	}

	/** paints the NatTable, grown to show every column, into an image */
	private static ImageData paint(SyncTableEntriesNatTable nat) {
		// The extra 100 pixels each way make the body fit without scrolling, so every row and
		// column is painted.
		nat.setSize(nat.getBodyDataLayer().getWidth() + 100, nat.getBodyDataLayer().getHeight() + 100);
		Image image = new Image(nat.getDisplay(), nat.getSize().x, nat.getSize().y);
		GC gc = new GC(image);
		Event e = new Event();
		e.widget = nat;
		e.gc = gc;
		e.width = nat.getSize().x;
		e.height = nat.getSize().y;
		// The table is painted twice into the same GC, and only the image after the second pass is
		// read.
		nat.paintControl(new PaintEvent(e));
		nat.paintControl(new PaintEvent(e));
		// The GC is disposed before the pixels are read, and the image right after, so only the
		// returned ImageData remains.
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		return data;
	}

	private static List<String> texts(Menu menu) {
		List<String> texts = new ArrayList<>();
		for (MenuItem item : menu.getItems()) {
			texts.add(item.getText());
		}
		return texts;
	}
}

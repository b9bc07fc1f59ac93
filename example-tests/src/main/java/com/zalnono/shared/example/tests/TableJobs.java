/*
 * Runs the example view's table checks on the Requirements table read from the default parameters
 * of the connector fetched by id. run turns off the three filters and opens the table, then five
 * checks run in order. They share table, nat, tree and the table's menu, and each restores the
 * column widths, views and row heights it changes before the next one starts. The helpers read
 * rows and columns from the body data provider and not from the visible cells, so entries scrolled
 * out of sight still count. Menus are driven by sending SWT.Show and then selecting items by text.
 */
package com.zalnono.shared.example.tests;

import static com.zalnono.shared.example.tests.BrowserJobs.item;
import static com.zalnono.shared.example.tests.ViewTests.expect;
import static com.zalnono.shared.example.tests.ViewTests.state;
import static com.zalnono.shared.example.tests.ViewTests.waitFor;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.ui.view.TableComposite;
import com.zalnono.shared.database.ui.view.Utils;
import com.zalnono.shared.database.ui.view.handler.ExternLinkClickHandler;
import com.zalnono.shared.database.ui.view.handler.FilterChangedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.handler.FilterNonLinkedRequirementsHandler;
import com.zalnono.shared.database.ui.view.nat.displayconverter.ColumnDisplayConverter;
import com.zalnono.shared.database.ui.view.nat.painter.HtmlCellPainter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.sync.SyncTableEntriesNatTable;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.data.convert.IDisplayConverter;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;
import org.eclipse.nebula.widgets.nattable.resize.command.ColumnResizeCommand;
import org.eclipse.nebula.widgets.nattable.selection.command.SelectCellCommand;
import org.eclipse.nebula.widgets.nattable.selection.command.SelectRowsCommand;
import org.eclipse.nebula.widgets.nattable.sort.command.SortColumnCommand;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.nebula.widgets.nattable.viewport.command.ShowCellInViewportCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

/**
 * The view's table jobs: browsing a table, columns and views, cell content, hyperlinks, ids and selections.
 */
final class TableJobs {

	private TableJobs() {
	}

	static void run(ViewTests t) {
		TableComposite table = t.view.getTableComp();
		SyncTableEntriesNatTable nat = BrowserJobs.find(table, SyncTableEntriesNatTable.class).get(0);
		Tree tree = BrowserJobs.find(table, Tree.class).get(0);
		t.check("the table shows the view's columns, HTML cells and ids, and the tree follows a sort", () -> {
			try {
				// Any filter left on would hide rows, so it is turned off to make all seven ids
				// visible.
				for (String id : List.of(FilterLinkedRequirementsHandler.CMD_ID, FilterNonLinkedRequirementsHandler.CMD_ID,
						FilterChangedRequirementsHandler.CMD_ID)) {
					if (Boolean.TRUE.equals(state(id))) {
						t.execute(id);
					}
				}
				ConnectorFactory doors = ConnectionManager.INSTANCE.getConnector("doors");
				// Default parameters open the original sample, not the copy the sync checks used.
				t.view.openTables(List.of(doors.getConnector().getTable(
						ConnectionManager.INSTANCE.getDatabase(doors.getIdBuilder().getParams()), "Requirements")));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			waitFor(() -> table.getCurrentInput() instanceof IViewAdapter
					&& ids(nat).equals(List.of("1", "2", "3", "4", "5", "6", "7")), "the Requirements table");
			expect(headers(nat).subList(0, 4).equals(List.of("Object Heading", "Object Text", "Priority", "Reference")),
					"columns " + headers(nat));
			// Position 0, 1 is the row header cell of the first body row, which is expected to
			// show the entry's id.
			expect("1".equals(text(nat, 0, 1)), "row header id " + text(nat, 0, 1));
			// Position 2, 2 is the Object Text cell of the second row: column position 2 is header
			// index 1 once the row header column is counted.
			expect(nat.getConfigRegistry().getConfigAttribute(CellConfigAttributes.CELL_PAINTER, DisplayMode.NORMAL,
					nat.getCellByPosition(2, 2).getConfigLabels().getLabels()) instanceof HtmlCellPainter, "HTML painter");
			// One sort command on the heading column puts 4 before 1, and the tree's first item
			// follows that order.
			nat.doCommand(new SortColumnCommand(nat, 1, false));
			expect(ids(nat).indexOf("4") < ids(nat).indexOf("1") && id(tree.getItem(0).getData()).equals("4"),
					"sorted by heading " + ids(nat));
			// Two more commands cycle the sort back to the original order, ending with id 1 first;
			// the state in between is not checked.
			nat.doCommand(new SortColumnCommand(nat, 1, false));
			nat.doCommand(new SortColumnCommand(nat, 1, false));
			expect(ids(nat).get(0).equals("1") && id(tree.getItem(0).getData()).equals("1"), "unsorted " + ids(nat));
		});
		Menu menu = nat.getMenu();
		t.check("show column, show attribute and open view", () -> {
			Menu columns = show(menu, "Show Column");
			for (MenuItem item : columns.getItems()) {
				// Every item that carries data must start checked; items with null data, such as
				// All, are skipped.
				expect(item.getData() == null || item.getSelection(), "column checked: " + item.getText());
			}
			// A false selection plays an unchecked checkbox, which hides the column.
			click(item(columns, "Priority"), false);
			expect(!headers(nat).contains("Priority"), "Priority hidden " + headers(nat));
			click(item(show(menu, "Show Column"), "All"), true);
			expect(headers(nat).contains("Priority"), "all columns " + headers(nat));
			click(item(show(menu, "Show Attribute"), "Status"), true);
			expect(headers(nat).contains("Status"), "Status shown");
			click(item(show(menu, "Show Attribute"), "None"), true);
			expect(!headers(nat).contains("Status"), "Status hidden");
			// The High priority view filters to ids 2 and 5 and adds the Status column.
			click(item(show(menu, "Open View"), "High priority"), true);
			expect(ids(nat).equals(List.of("2", "5")) && headers(nat).contains("Status"), "high priority view " + ids(nat));
			// Back on the default view, seven rows and no Status column, which the later checks
			// rely on.
			click(item(show(menu, "Open View"), "Default View"), true);
			expect(ids(nat).size() == 7 && !headers(nat).contains("Status"), "default view " + ids(nat));
		});
		t.check("cell content grows rows, reset shrinks them", () -> {
			// One is added for the row header column to turn a header index into a column
			// position.
			int column = headers(nat).indexOf("Object Text") + 1;
			// Narrowed to 40 pixels here, and widened to 360 at the end of the check.
			nat.doCommand(new ColumnResizeCommand(nat, column, 40));
			nat.doCommand(new SelectCellCommand(nat, column, 2, false, false));
			// The second command has the control mask set, so body rows 2 and 5, ids 2 and 5 in
			// the unsorted default view, are both selected.
			nat.doCommand(new SelectCellCommand(nat, column, 5, false, true));
			int height = nat.getRowHeightByPosition(2);
			// The Dispose listener count is compared after the menu action, so measuring must
			// leave no listener behind.
			int disposeListeners = nat.getListeners(SWT.Dispose).length;
			click(item(menu, "Show entire cell content"), true);
			expect(nat.getRowHeightByPosition(2) > height, "grown by the menu");
			Set<String> selected = new TreeSet<>();
			nat.getSelectedItems().forEach(pair -> selected.add(((TableEntryPair) pair).getId()));
			// Growing the rows must not change which entries are selected.
			expect(selected.equals(Set.of("2", "5")), "the selected rows kept " + selected);
			expect(nat.getListeners(SWT.Dispose).length == disposeListeners, "measuring resources released");
			click(item(menu, "Reset all row heights"), true);
			expect(nat.getRowHeightByPosition(2) == height, "reset");
			// x = 5 lies in the row header column, and a double-click there is expected to grow
			// row 2 alone.
			MouseEvent header = mouse(nat, 5, nat.getStartYOfRowPosition(2) + 5);
			nat.getUiBindingRegistry().getDoubleClickAction(header).run(nat, header);
			expect(nat.getRowHeightByPosition(2) > height, "grown by the row header");
			click(item(menu, "Reset all row heights"), true);
			nat.doCommand(new ColumnResizeCommand(nat, column, 360));
		});
		t.check("a double-click on a link cell reads the link", () -> {
			// ShowCellInViewportCommand takes indices, so the header index is used as is, and the
			// row index is found by scanning the data provider for id 5.
			int index = headers(nat).indexOf("Reference");
			int rowIndex = 0;
			while (!"5".equals(((TableEntryPair) data(nat).getRow(rowIndex)).getId())) {
				rowIndex++;
			}
			nat.doCommand(new ShowCellInViewportCommand(index, rowIndex));
			int column = 1;
			int row = 1;
			// After scrolling, positions are searched from 1, past the headers, until they map
			// back to the wanted indices.
			while (nat.getColumnIndexByPosition(column) != index) {
				column++;
			}
			while (nat.getRowIndexByPosition(row) != rowIndex) {
				row++;
			}
			MouseEvent click = mouse(nat, nat.getStartXOfColumnPosition(column) + 5, nat.getStartYOfRowPosition(row) + 5);
			expect(nat.getUiBindingRegistry().getDoubleClickAction(click) instanceof ExternLinkClickHandler, "link handler");
			// The value at the cell is the pair of entry and attribute, from which the raw
			// attribute value is read.
			AttributeTableEntryPair cell = (AttributeTableEntryPair) nat.getDataValueByPosition(column, row);
			try {
				expect("https://example.org/can-spec".equals(Utils.getHyperLink(
						cell.getTableEntry().getAttributeValue(cell.getAttribute()).getValue())), "link");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			// Scrolls back to the origin so the next check starts from the top row.
			nat.doCommand(new ShowCellInViewportCommand(0, 0));
		});
		t.check("tree ids; tree and table selections follow each other", () -> {
			MenuItem showIds = item(tree.getMenu(), "show ids");
			click(showIds, true);
			// With ids on, the tree label is the id, a space, then the heading.
			expect("1 Introduction".equals(tree.getItem(0).getText()), "with id: " + tree.getItem(0).getText());
			click(showIds, false);
			expect("Introduction".equals(tree.getItem(0).getText()), "without id: " + tree.getItem(0).getText());
			Event select = new Event();
			select.item = tree.getItem(1);
			tree.setSelection(tree.getItem(1));
			// Tree item 1 is the entry with id 4, and firing the selection should select that row
			// alone in the table.
			tree.notifyListeners(SWT.Selection, select);
			List<String> selected = new ArrayList<>();
			nat.getSelectedItems().forEach(pair -> selected.add(((TableEntryPair) pair).getId()));
			expect(selected.equals(List.of("4")), "table selection " + selected);
			// Body row position 1 is id 1, and the tree should follow the table's selection.
			nat.doCommand(new SelectRowsCommand(nat, 1, 1, false, false));
			expect(tree.getSelection().length == 1 && id(tree.getSelection()[0].getData()).equals("1"), "tree selection");
		});
	}

	/** the ids of the rows holding an online entry, in table order */
	private static List<String> ids(SyncTableEntriesNatTable nat) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < data(nat).getRowCount(); i++) {
			TableEntryPair pair = (TableEntryPair) data(nat).getRow(i);
			// Pairs with no online entry are skipped, so only the rows of the opened table are
			// listed.
			if (pair.getTableEntry() != null) {
				ids.add(pair.getId());
			}
		}
		return ids;
	}

	private static String id(Object entry) {
		return ((ITableEntryAdapter) entry).getID();
	}

	/** the text a cell shows, through the display converter the table configures for it */
	private static String text(NatTable nat, int column, int row) {
		ILayerCell cell = nat.getCellByPosition(column, row);
		// The converter is the one configured for the cell's labels, so the text matches what the
		// cell paints.
		IDisplayConverter converter = nat.getConfigRegistry().getConfigAttribute(CellConfigAttributes.DISPLAY_CONVERTER,
				DisplayMode.NORMAL, cell.getConfigLabels().getLabels());
		return String.valueOf(converter.canonicalToDisplayValue(cell, nat.getConfigRegistry(), cell.getDataValue()));
	}

	private static TableDataProvider<?> data(SyncTableEntriesNatTable nat) {
		return (TableDataProvider<?>) nat.getBodyDataLayer().getDataProvider();
	}

	/** the titles of all columns, also those scrolled out of sight, as the column header shows them */
	private static List<String> headers(SyncTableEntriesNatTable nat) {
		List<String> headers = new ArrayList<>();
		for (Object column : data(nat).getColumns()) {
			// Titles come from the data provider's columns, which hiding a column removes and
			// which include those scrolled out of sight.
			headers.add(String.valueOf(new ColumnDisplayConverter().canonicalToDisplayValue(column)));
		}
		return headers;
	}

	private static MouseEvent mouse(NatTable nat, int x, int y) {
		Event event = new Event();
		event.widget = nat;
		event.display = nat.getDisplay();
		event.x = x;
		event.y = y;
		// Button 1 makes the event match left-click bindings.
		event.button = 1;
		return new MouseEvent(event);
	}

	/** shows the menu and the sub-menu of its item, as opening them does */
	private static Menu show(Menu menu, String text) {
		// SWT.Show lets both menus build their items before one is looked up by text.
		menu.notifyListeners(SWT.Show, new Event());
		Menu subMenu = item(menu, text).getMenu();
		subMenu.notifyListeners(SWT.Show, new Event());
		return subMenu;
	}

	private static void click(MenuItem item, boolean selected) {
		// The selection is set first because a checkbox item's listener reads it when the
		// Selection event arrives.
		item.setSelection(selected);
		item.notifyListeners(SWT.Selection, new Event());
	}
}

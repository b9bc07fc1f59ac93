/*
 * Checks that sorting column 0 ascending through DefaultSorter orders numeric cell texts by value,
 * puts them before text, and compares text without regard to case.
 */
package com.zalnono.shared.database.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnono.shared.connector.file.FileDatabase;
import com.zalnono.shared.connector.file.FileModule;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.DefaultSorter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.nebula.widgets.nattable.sort.SortDirectionEnum;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sorting of the table.
 */
class NatTest {

	@Test
	void numbersSortByValueAndBeforeText(@TempDir Path dir) throws Exception {
		// Four rows with texts b, 10, A and 9: the numbers come first by value, 9 then 10 (R4,
		// R2), followed by A before b ignoring case (R3, R1).
		Files.writeString(dir.resolve("M.module"),
				"attr|text|Text\nobj|R1|1||text=b\nobj|R2|2||text=10\nobj|R3|3||text=A\nobj|R4|4||text=9\n");
		FileModule module = new FileDatabase(dir.toFile(), "file", false).getModule("M");
		TableDataProvider<ITableEntryAdapter> provider = new TableDataProvider<>();
		provider.setColumns(module.getDefaultView().getColumns());
		provider.setInput(module.getAllEntries());

		// sort installs its comparator on the provider, so reading the rows afterwards gives them
		// in sorted order.
		new DefaultSorter<>(provider).sort(0, SortDirectionEnum.ASC, false);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < provider.getRowCount(); i++) {
			ids.add(provider.getRow(i).getID());
		}
		assertEquals(List.of("R4", "R2", "R3", "R1"), ids);
	}
}

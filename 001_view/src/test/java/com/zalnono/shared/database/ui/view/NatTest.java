package com.zalnono.shared.database.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnono.shared.connector.doors.impl.ModuleView;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ColumnAdapter;
import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.nat.TableColumnHeaderDataProvider;
import com.zalnono.shared.database.ui.view.nat.accumulator.ColumnLabelAccumulator;
import com.zalnono.shared.database.ui.view.nat.displayconverter.ColumnDisplayConverter;
import com.zalnono.shared.database.ui.view.nat.displayconverter.IdDisplayConverter;
import com.zalnono.shared.database.ui.view.nat.filter.ChangedRequirementsFilter;
import com.zalnono.shared.database.ui.view.nat.filter.LinkedRequirementsFilter;
import com.zalnono.shared.database.ui.view.nat.filter.ViewFilter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.ui.view.nat.valueprovider.DefaultSorter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;
import com.zalnono.shared.database.ui.view.sync.SyncDataValueProvider;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.sort.SortDirectionEnum;
import org.junit.jupiter.api.Test;

/**
 * Rows, cells, filters, sorting and display of the table.
 */
class NatTest {

	private static final AttributeAdapter TEXT = new AttributeAdapter("text", "Text");
	private static final ColumnAdapter<Object> TEXT_COLUMN = new ColumnAdapter<>(null, "Text column", 80, TEXT);

	private static List<String> ids(TableDataProvider<?> provider) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < provider.getRowCount(); i++) {
			ids.add(new IdDisplayConverter().canonicalToDisplayValue(provider.getRow(i)).toString());
		}
		return ids;
	}

	@Test
	void filtersKeepLinkedNonLinkedChangedOrVisiblePairs() throws Exception {
		EntriesSynchronizer sync = new EntriesSynchronizer(
				Fakes.config(Map.of(), Map.of("R1:a", List.of("T1"), "R2:old", List.of(), "R4:d", List.of())));
		sync.set(Fakes.table("u", Fakes.entry("R1", "a", false), Fakes.entry("R2", "new", false),
				Fakes.entry("R3", "c", false), Fakes.entry("R4", "d", false)), List.of("R1:a", "R2:old", "R4:d"));
		sync.run();
		TableDataProvider<TableEntryPair> provider = new TableDataProvider<>();
		provider.setInput(sync.getSyncPairs());

		LinkedRequirementsFilter linked = new LinkedRequirementsFilter(sync, true);
		provider.addFilter(linked);
		assertEquals(List.of("R1"), ids(provider));
		// filters are ANDed: R1 is linked but unchanged
		ChangedRequirementsFilter changed = new ChangedRequirementsFilter(sync);
		provider.addFilter(changed);
		assertEquals(List.of(), ids(provider));
		provider.removeFilter(linked);
		provider.addFilter(new LinkedRequirementsFilter(sync, false));
		assertEquals(List.of("R2", "R3"), ids(provider));
		provider.removeFilter(changed);
		assertEquals(List.of("R2", "R3", "R4"), ids(provider));

		ModuleView view = new ModuleView(null, "v") {
			@Override
			protected Set<String> readVisibleObjectIDs() {
				return Set.of("R2");
			}

			@Override
			public List<IColumnAdapter> getColumns() {
				return List.of();
			}
		};
		ViewFilter viewFilter = new ViewFilter(view);
		assertTrue(viewFilter.select(sync.getSyncPair("R1:a")), "IDs not read yet");
		view.refreshVisibleObjectIDs();
		assertFalse(viewFilter.select(sync.getSyncPair("R1:a")));
		assertTrue(viewFilter.select(sync.getSyncPair("R2:a")));
	}

	@Test
	void cellsOfEntriesAndPairsComeFromTheValueProviders() {
		ITableEntryAdapter entry = Fakes.entry("R1", "a", false);
		TableDataProvider<Object> provider = new TableDataProvider<>();
		provider.addDataValueProvider(new SyncDataValueProvider());
		provider.setColumns(List.of(TEXT_COLUMN, TEXT, OfflineColumnDummy.COLUMN_LINKS));
		TableEntryPair offlineOnly = new TableEntryPair(null, "R2:b", List.of(), Fakes.config(Map.of(), Map.of()));
		provider.setInput(List.of(entry, new TableEntryPair(entry, null), offlineOnly));

		AttributeTableEntryPair cell = (AttributeTableEntryPair) provider.getDataValue(0, 0);
		assertSame(TEXT, cell.getAttribute());
		assertSame(entry, cell.getTableEntry());
		assertSame(entry, ((AttributeTableEntryPair) provider.getDataValue(1, 1)).getTableEntry());
		assertNull(provider.getDataValue(2, 0));
		assertSame(offlineOnly, provider.getDataValue(2, 2));
		assertNull(provider.getDataValue(0, 2));
		assertSame(TEXT, new TableColumnHeaderDataProvider(provider).getDataValue(1, 0));

		LabelStack labels = new LabelStack();
		new ColumnLabelAccumulator(provider, null, "indieReq").accumulateConfigLabels(labels, 1, 0);
		assertEquals(List.of(), labels.getLabels());
		new ColumnLabelAccumulator(provider, null, "indieReq").accumulateConfigLabels(labels, 2, 0);
		assertEquals(List.of("indieReq"), labels.getLabels());
	}

	@Test
	void sortingByAColumnOrdersRowsAndNoneRestoresTheInputOrder() {
		TableDataProvider<ITableEntryAdapter> provider = new TableDataProvider<>();
		provider.setColumns(List.of(TEXT_COLUMN));
		provider.setInput(List.of(Fakes.entry("R1", "b", false), Fakes.entry("R2", "10", false),
				Fakes.entry("R3", "A", false), Fakes.entry("R4", "9", false)));
		DefaultSorter<ITableEntryAdapter> sorter = new DefaultSorter<>(provider);

		sorter.sort(0, SortDirectionEnum.ASC, false);
		assertEquals(List.of("R4", "R2", "R3", "R1"), ids(provider));
		assertEquals(List.of(0), sorter.getSortedColumnIndexes());
		sorter.sort(0, SortDirectionEnum.DESC, false);
		assertEquals(List.of("R1", "R3", "R2", "R4"), ids(provider));
		sorter.sort(0, SortDirectionEnum.NONE, false);
		assertEquals(List.of("R1", "R2", "R3", "R4"), ids(provider));
		assertEquals(SortDirectionEnum.NONE, sorter.getSortDirection(0));
	}

	@Test
	void headersAndRowHeadersShowTitlesAndIds() {
		ColumnDisplayConverter columns = new ColumnDisplayConverter();
		assertEquals("Text column", columns.canonicalToDisplayValue(TEXT_COLUMN));
		assertEquals("Text", columns.canonicalToDisplayValue(TEXT));
		assertEquals("Linked Items", columns.canonicalToDisplayValue(OfflineColumnDummy.COLUMN_LINKS));
		TableEntryPair pair = new TableEntryPair(null, "R7:x", List.of(), Fakes.config(Map.of(), Map.of()));
		assertEquals("R7", new IdDisplayConverter().canonicalToDisplayValue(pair));
	}

	@Test
	void hyperLinkIsTheQuotedTargetOfAnAnchor() {
		assertEquals("http://x/y", Utils.getHyperLink("<a href=\"http://x/y\">y</a>"));
		assertEquals("http://x", Utils.getHyperLink("see <a href=\"http://x\" title=\"t\">x</a>"));
		assertEquals("", Utils.getHyperLink("plain \"quoted\" text"));
		assertEquals("", Utils.getHyperLink(null));
	}
}

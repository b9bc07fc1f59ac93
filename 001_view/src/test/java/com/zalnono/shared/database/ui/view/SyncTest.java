package com.zalnono.shared.database.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.SyncTablePair;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.ui.view.sync.TablesSynchronizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Pairing of online and offline entries and tables.
 */
class SyncTest {

	@Test
	void entriesArePairedByIdWithTheirSyncState() {
		ITableEntryAdapter same = Fakes.entry("R1", "a", false);
		ITableEntryAdapter changed = Fakes.entry("R2", "new", false);
		ITableEntryAdapter added = Fakes.entry("R3", "c", false);
		ITableEntryAdapter softDeleted = Fakes.entry("R5", "e", true);
		List<String> offline = List.of("R1:a", "R2:old", "R4:d", "R5:e");
		EntriesSynchronizer sync = new EntriesSynchronizer(Fakes.config(Map.of(), Map.of("R1:a", List.of("T1"))));
		sync.set(Fakes.table("u", same, changed, added, softDeleted), offline);
		sync.run();

		List<String> states = new ArrayList<>();
		for (TableEntryPair pair : sync.getSyncPairs()) {
			states.add(pair.getId() + "=" + pair.getSyncState());
		}
		// online entries first in their order, then offline-only ones; R5 is deleted online
		assertEquals(List.of("R1=0", "R2=1", "R3=3", "R4=2", "R5=2"), states);
		assertSame(same, sync.getSyncPair(same).getTableEntry());
		assertEquals("R2:old", sync.getOfflineEntry(changed));
		assertEquals(List.of("T1"), sync.getSyncPair("R1:x").getLinkedItems());
		assertNull(sync.getSyncPair(Fakes.entry("R9", "", false)));
	}

	@Test
	void offlineOnlyInputHasNoOnlineSideAndRunForgetsVanishedEntries() {
		EntriesSynchronizer sync = new EntriesSynchronizer(Fakes.config(Map.of(), Map.of()));
		List<String> offline = new ArrayList<>(List.of("R1:a", "R2:b"));
		sync.set(null, offline);
		sync.run();
		assertEquals(2, sync.getSyncPairs().size());
		assertEquals(false, sync.isOnline());
		offline.remove(0);
		sync.run();
		assertEquals("R2", sync.getSyncPairs().iterator().next().getId());
		assertEquals(1, sync.getSyncPairs().size());
	}

	@Test
	void tablesArePairedByUrl() {
		Object offlineA = "A:a";
		Object offlineB = "B:b";
		ITableAdapter onlineA = Fakes.table("url-a");
		ITableAdapter onlineC = Fakes.table("url-c");
		TablesSynchronizer tables = new TablesSynchronizer(
				Fakes.config(new java.util.LinkedHashMap<>(Map.of(offlineA, "url-a", offlineB, "url-b")), Map.of()));
		tables.add(onlineA);
		tables.add(onlineC);

		Collection<SyncTablePair> pairs = tables.getTablePairs();
		assertEquals(3, pairs.size());
		for (SyncTablePair pair : pairs) {
			if (pair.getOfflineTable() == offlineA) {
				assertSame(onlineA, pair.getTable());
				assertEquals("url-a", pair.getUrl());
			} else if (pair.getOfflineTable() == offlineB) {
				assertNull(pair.getTable());
				assertEquals("url-b", pair.getUrl());
			} else {
				assertSame(onlineC, pair.getTable());
			}
		}
		// a pair whose sides disagree has no usable URL
		SyncTablePair conflict = new SyncTablePair(onlineC, tables);
		conflict.setOfflineTable(offlineA);
		assertEquals("<error>", conflict.getUrl());
	}
}

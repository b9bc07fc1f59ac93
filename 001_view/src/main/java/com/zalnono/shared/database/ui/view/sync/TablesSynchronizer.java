/*
 * Keeps a set of registered online tables and, in getTablePairs, matches them to the offline
 * tables that the view config lists. Every offline table gets its own SyncTablePair first. Each
 * online table is then attached to the first pair whose offline URL equals its URI from
 * ConnectionManager, or else gets a new online-only pair. Online tables whose URI lookup throws
 * ExtensionException are logged and left out.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.logging.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TablesSynchronizer {

    /**
     * A set, so adding a table twice keeps one copy; its iteration order, and so the order of
     * online-only pairs, is not fixed.
     */
    private final Set<ITableAdapter> tables;
    /**
     * Package visible so that SyncTablePair can resolve offline URLs through it.
     */
    final IDatabaseViewConfig viewConfig;

    public TablesSynchronizer(IDatabaseViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        tables = new HashSet<>();
    }

    public List<SyncTablePair> getTablePairs() {
        final List<SyncTablePair> tablePairs = new LinkedList<>();

        final Collection<?> offlineTables = viewConfig.getOfflineTables();
        for (Object offlineTable : offlineTables) {
            tablePairs.add(new SyncTablePair(offlineTable, TablesSynchronizer.this));
        }

        // On a match, the label skips straight to the next online table without adding a pair for
        // it. setTable keeps any online table already set, so a second online table with the same
        // URI appears nowhere in the result.
        next: for (ITableAdapter onlineTable : tables) {
            String onlineUri;
            try {
                onlineUri = ConnectionManager.INSTANCE.getURI(onlineTable);
            } catch (ExtensionException e) {
                Logger.error(e);
                continue;
            }
            for (SyncTablePair tablePair : tablePairs) {
                String offlineUri = viewConfig.getUrl(tablePair.getOfflineTable());
                if (offlineUri != null && offlineUri.equals(onlineUri)) {
                    tablePair.setTable(onlineTable);
                    continue next;
                }
            }
            tablePairs.add(new SyncTablePair(onlineTable, TablesSynchronizer.this));
        }

        return tablePairs;
    }

    public void add(ITableAdapter table) {
        this.tables.add(table);
    }

    public boolean remove(ITableAdapter table) {
        return tables.remove(table);
    }

    public boolean containsAll(List<?> tables) {
        return this.tables.containsAll(tables);
    }

    public boolean contains(ITableAdapter table) {
        return tables.contains(table);
    }

}

/*
 * Joins an online table entry with its offline counterpart and the items linked to the offline
 * one, and derives a sync state from them. The state is computed on the first getSyncState and
 * then cached. The setters do not clear it, so after changing either entry resetSyncState must be
 * called or the old state is returned. Ids and labels come from the offline entry when there is
 * one, and otherwise from the online entry.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.database.utils.DatabaseItemUtils;
import com.zalnono.shared.logging.Logger;

import java.util.Collection;

public class TableEntryPair {

    /**
     * UNKNOWN marks a state not yet computed; the other four are the indices SyncColors uses.
     */
    public static final int UNKNOWN = -1;
    public static final int UNCHANGED = 0;
    public static final int MODIFIED = 1;
    public static final int DELETED = 2;
    public static final int ADDED = 3;

    private ITableEntryAdapter tableEntry;
    private Object offlineTableEntry;
    /**
     * Stays null after the one- and two-argument constructors until setOfflineEntry is called.
     */
    private Collection<?> linkedItems;

    private int syncState = UNKNOWN;

    private final IDatabaseViewConfig viewConfig;

    public TableEntryPair(IDatabaseViewConfig viewConfig) {
        this(null, viewConfig);
    }

    public TableEntryPair(ITableEntryAdapter tableEntry, IDatabaseViewConfig viewConfig) {
        this(tableEntry, null, null, viewConfig);
    }

    public TableEntryPair(ITableEntryAdapter tableEntry, Object fakeTableEntry, Collection<Object> linkedItems, IDatabaseViewConfig viewConfig) {
        this.tableEntry = tableEntry;
        this.offlineTableEntry = fakeTableEntry;
        this.linkedItems = linkedItems;
        this.viewConfig = viewConfig;
    }

    public void setOfflineEntry(Object fakeTableEntry, Collection<?> linkedItems) {
        this.offlineTableEntry = fakeTableEntry;
        this.linkedItems = linkedItems;
    }

    public void setTableEntry(ITableEntryAdapter tableEntry) {
        this.tableEntry = tableEntry;
    }

    public ITableEntryAdapter getTableEntry() {
        return tableEntry;
    }

    public Object getOfflineEntry() {
        return offlineTableEntry;
    }

    public Collection<?> getLinkedItems() {
        return linkedItems;
    }

    public IDatabaseViewConfig getViewConfig() {
        return viewConfig;
    }

    public int getSyncState() {
        if (syncState == UNKNOWN) {
            calculateSyncState();
        }
        return syncState;
    }

    public void resetSyncState() {
        this.syncState = UNKNOWN;
    }

    /**
     * Order of checks: with no offline entry, a deleted online entry counts as UNCHANGED and any
     * other as ADDED. With an offline entry, a deleted online entry is DELETED, a difference
     * reported by the view config is MODIFIED, and anything else is UNCHANGED. For example, a live
     * online entry with no offline copy gives ADDED.
     */
    private void calculateSyncState() {
        if (offlineTableEntry == null) {
            if (DatabaseItemUtils.isDeleted(tableEntry)) {
                syncState = UNCHANGED;
            } else {
                syncState = ADDED;
            }
            return;
        }
        if (DatabaseItemUtils.isDeleted(tableEntry)) {
            syncState = DELETED;
            return;
        }
        if (!equals(tableEntry, offlineTableEntry)) {
            syncState = MODIFIED;
            return;
        }
        syncState = UNCHANGED;
    }

    /**
     * Uses the offline id first, then the online id, and otherwise an empty string.
     */
    public String getId() {
        if (offlineTableEntry != null) {
            return viewConfig.getId(offlineTableEntry);
        } else if (tableEntry != null) {
            return tableEntry.getID();
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Uses the offline label from the view config, otherwise the online name. If reading the
        // name throws ConnectionException, or neither entry exists, getId supplies the text.
        if (offlineTableEntry != null) {
            return viewConfig.getLabel(offlineTableEntry);
        } else if (tableEntry != null) {
            try {
                return tableEntry.getName();
            } catch (ConnectionException e) {
                Logger.error(e);
            }
        }
        return getId();
    }

    /**
     * Comparison of the two entry types is delegated to the view config.
     */
    private boolean equals(ITableEntryAdapter entry, Object offlineEntry) {
        return viewConfig.equals(entry, offlineEntry);
    }

}

/*
 * Pairs an online table with an offline table that share a URL, as built by TablesSynchronizer.
 * Each side can be set only once: a setter does nothing when that side is already present. So a
 * pair created from one side can later be completed with the other but never rebound. getUrl works
 * out the pair's URL from both sides on each call.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

public class SyncTablePair {

    private static final String ERROR_URL = "<error>";

    private ITableAdapter onlineTable;
    private Object offlineTable;
    private String url;
    private final TablesSynchronizer tablesSync;

    public SyncTablePair(ITableAdapter onlineTable, TablesSynchronizer tablesSync) {
        this(onlineTable, null, tablesSync);
    }

    public SyncTablePair(Object offlineEntriesWrapper, TablesSynchronizer tablesSync) {
        this(null, offlineEntriesWrapper, tablesSync);
    }

    private SyncTablePair(ITableAdapter onlineTable, Object offlineEntriesWrapper, TablesSynchronizer tablesSync) {
        setTable(onlineTable);
        setOfflineTable(offlineEntriesWrapper);
        this.tablesSync = tablesSync;
    }

    /**
     * Ignored when an online table is already set; passing null to a pair without one leaves it
     * empty.
     */
    public void setTable(ITableAdapter onlineTable) {
        if (this.onlineTable != null) {
            return;
        }
        this.onlineTable = onlineTable;
    }

    public void setOfflineTable(Object offlineTable) {
        if (this.offlineTable != null) {
            return;
        }
        this.offlineTable = offlineTable;
    }

    public ITableAdapter getTable() {
        return onlineTable;
    }

    public Object getOfflineTable() {
        return offlineTable;
    }

    /**
     * Works out the URL on each call. An online lookup that throws ConnectionException is logged
     * and drops the online table from the pair. If one side's URL is missing, the other side's is
     * used; equal URLs give that URL, and differing ones give the error marker.
     */
    public Object getUrl() {
        url = null;
        if (url != null) {
            return url;
        }
        String onlineURI = null;
        String offlineURI = null;
        if (onlineTable != null) {
            try {
                onlineURI = onlineTable.getURL();
            } catch (ConnectionException e) {
                Logger.error(e);
                onlineTable = null;
            }
        }
        if (offlineTable != null) {
            offlineURI = tablesSync.viewConfig.getUrl(offlineTable);
        }
        if (onlineURI == null) {
            url = offlineURI;
        } else if (offlineURI == null) {
            url = onlineURI;
        } else if (onlineURI.equals(offlineURI)) {
            url = onlineURI;
        } else {
            url = ERROR_URL;
        }
        return url;
    }

}

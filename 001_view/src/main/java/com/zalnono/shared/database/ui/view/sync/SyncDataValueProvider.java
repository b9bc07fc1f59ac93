/*
 * Supplies cell values for the sync table. For a SyncTableEntriesNatTable or OfflineColumnDummy
 * column, the whole TableEntryPair is passed through so the painter can read both entries, and a
 * non-pair row yields null. Other columns get the attribute of the pair's online entry from the
 * superclass.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeDataValueProvider;

public class SyncDataValueProvider extends AttributeDataValueProvider {

    @Override
    public Object getCellValue(Object column, Object row) {
        if (column instanceof SyncTableEntriesNatTable) {
            if (row instanceof TableEntryPair) {
                return row;
            } else {
                return null;
            }
        }
        if (column instanceof OfflineColumnDummy) {
            if (row instanceof TableEntryPair) {
                return row;
            } else {
                return null;
            }
        }
        if (row instanceof TableEntryPair) {
            return super.getCellValue(column, ((TableEntryPair) row).getTableEntry());
        } else if (row instanceof ITableEntryAdapter) {
            return super.getCellValue(column, row);
        }
        // Rows that are neither pairs nor entry adapters are returned unchanged.
        return row;
    }

}

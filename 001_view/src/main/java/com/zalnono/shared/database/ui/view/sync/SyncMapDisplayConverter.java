/*
 * Converts values for display only. A TableEntryPair shows as a fixed text, an OfflineColumnDummy
 * as its own heading, and anything else as null. Conversion back from display always yields null.
 */
package com.zalnono.shared.database.ui.view.sync;

import org.eclipse.nebula.widgets.nattable.data.convert.DisplayConverter;

public class SyncMapDisplayConverter extends DisplayConverter {

    public SyncMapDisplayConverter() {
        super();
    }

    @Override
    public Object canonicalToDisplayValue(Object canon) {
        if (canon instanceof TableEntryPair) {
            return "Linked Items";
        }
        if (canon instanceof OfflineColumnDummy) {
            return ((OfflineColumnDummy) canon).getHeading();
        }
        return null;
    }

    @Override
    public Object displayToCanonicalValue(Object displayValue) {
        return null;
    }

}

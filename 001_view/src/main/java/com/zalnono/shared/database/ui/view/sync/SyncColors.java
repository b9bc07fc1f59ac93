/*
 * Maps a TableEntryPair sync state to the colour of its indicator strip. The array is indexed by
 * the state constants 0 to 3, and get returns null for any index outside that range, including
 * UNKNOWN (-1).
 */
package com.zalnono.shared.database.ui.view.sync;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class SyncColors {

    public static final Color[] COLORS = new Color[4];

    static {
        COLORS[TableEntryPair.UNCHANGED] = new Color(Display.getDefault(), 0, 175, 11);
        COLORS[TableEntryPair.MODIFIED] = new Color(Display.getDefault(), 222, 139, 0);
        COLORS[TableEntryPair.DELETED] = new Color(Display.getDefault(), 222, 6, 0);
        COLORS[TableEntryPair.ADDED] = new Color(Display.getDefault(), 2, 63, 146);
    }

    public static Color get(int i) {
        if (i < COLORS.length && i >= 0) {
            return COLORS[i];
        }
        return null;
    }
}

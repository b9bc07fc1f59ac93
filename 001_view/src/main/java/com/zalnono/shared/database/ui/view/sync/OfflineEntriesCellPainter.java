/*
 * Paints one cell of the sync table. In the links column it first fills a coloured strip for the
 * entry's sync state, then draws each linked item's label as a blue underlined line. In the id and
 * label columns it then draws the offline entry's text when the description should show. If the
 * drawn content is taller than the cell, it sends a row resize command so the row grows to fit.
 * Each paint that reaches the text stage stores the link block's top offset and font in fields,
 * and getLink reads them to map a click to a linked item. So getLink depends on an earlier paint
 * and sees the values of whichever cell was painted last.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.database.ui.view.Utils;
import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.ui.utils.TextWrapper;

import java.util.Iterator;

import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.layer.ILayer;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;
import org.eclipse.nebula.widgets.nattable.painter.cell.AbstractTextPainter;
import org.eclipse.nebula.widgets.nattable.resize.command.RowResizeCommand;
import org.eclipse.nebula.widgets.nattable.style.CellStyleUtil;
import org.eclipse.nebula.widgets.nattable.style.IStyle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class OfflineEntriesCellPainter extends AbstractTextPainter {

    /**
     * Same RGB values that SyncColors assigns to the four sync states.
     */
    public static final Color DELETED = new Color(Display.getDefault(), 222, 6, 0);
    public static final Color CHANGED = new Color(Display.getDefault(), 222, 139, 0);
    public static final Color NEW = new Color(Display.getDefault(), 2, 63, 146);
    public static final Color UNCHANGED = new Color(Display.getDefault(), 0, 175, 11);

    /**
     * Splits on LFCR, CRLF, LF or CR. The two-character forms are tried first so that a pair
     * counts as one break rather than two with an empty line between.
     */
    public static final String NEW_LINE_REGEX = "\\n\\r|\\r\\n|\\n|\\r";
    /**
     * Pixel gap used as the top offset of the first line, the left indent of all text, the gap
     * after the link block and after the description, and the spacing passed to the superclass.
     */
    private static final int SPACING = 5;
    private static final int SYNC_INDICATOR_WIDTH = 10;
    /**
     * Written on each paint that gets past the offline-entry check and read by getLink; yLinks is
     * then always SPACING, and all three fields start unset before any paint.
     */
    private int yLinks;
    private int linksFontHeight;
    private FontData linksFontData;
    private boolean syncEnabled;
    private final IDatabaseViewConfig databaseViewAdapter;

    public OfflineEntriesCellPainter(IDatabaseViewConfig databaseViewAdapter) {
        super(true, true, SPACING, false, true);
        this.databaseViewAdapter = databaseViewAdapter;
    }

    @Override
    public void paintCell(ILayerCell cell, GC gc, Rectangle bounds, IConfigRegistry configRegistry) {
        super.paintCell(cell, gc, bounds, configRegistry);

        // Clips drawing to the overlap of the cell bounds and the current clip, so the strip and
        // text cannot spill into neighbouring cells. The old clip is restored afterwards so later
        // cells paint with it.
        Rectangle originalClipping = gc.getClipping();
        gc.setClipping(bounds.intersection(originalClipping));

        drawContent(cell, gc, bounds, configRegistry);

        gc.setClipping(originalClipping);
    }

    private void drawContent(ILayerCell cell, GC gc, Rectangle bounds, IConfigRegistry configRegistry) {
        boolean isLinksColumn = false;
        // Row 0 of the cell's layer holds the column object, and an identity check against the
        // links marker decides whether this cell is in the links column.
        final Object column = cell.getLayer().getDataValueByPosition(cell.getColumnPosition(), 0);
        if (column == OfflineColumnDummy.COLUMN_LINKS) {
            isLinksColumn = true;
        }
        if (isLinksColumn) {
            // The strip narrows the bounds by SYNC_INDICATOR_WIDTH so the text starts to the right
            // of it. When sync colours are off, or no colour applies, the bounds stay unchanged.
            bounds = drawSyncIndicator(cell, gc, bounds, configRegistry);
        }
        boolean showDescription;
        Object cellDataValue = cell.getDataValue();
        TableEntryPair reqPair;
        if (cellDataValue instanceof TableEntryPair) {
            reqPair = (TableEntryPair) cellDataValue;
            int syncState = reqPair.getSyncState();
            // Parsed as: no online entry, or sync colours on and the state MODIFIED or DELETED.
            // For example, an offline-only entry always shows its text, while an UNCHANGED pair
            // with an online entry never does.
            showDescription = reqPair.getTableEntry() == null || isSyncEnabled()
                    && (syncState == TableEntryPair.MODIFIED || syncState == TableEntryPair.DELETED);
        } else {
            reqPair = null;
            // Non-pair values set showDescription to true, but the null check below returns before
            // it is used.
            showDescription = true;
        }

        // Without an offline entry only the strip gets drawn, and the link layout fields keep the
        // values from the previous paint.
        if (reqPair == null || reqPair.getOfflineEntry() == null) {
            return;
        }

        IStyle cellStyle = CellStyleUtil.getCellStyle(cell, configRegistry);

        int y = SPACING;
        // Stored for getLink. The font height and font data must be those the links are drawn
        // with, or click positions will not line up.
        yLinks = y;
        linksFontHeight = gc.getFontMetrics().getHeight();
        linksFontData = gc.getFont().getFontData()[0];

        if (isLinksColumn) {
            // Each label advances y by exactly one font height, the same row pitch that getLink
            // divides by.
            for (Object item : reqPair.getLinkedItems()) {
                // the link style draws the line as an underlined link
                y += drawText(gc, cellStyle, new String[] { databaseViewAdapter.getLabel(item) }, bounds.x, bounds.y + y,
                        SWT.UNDERLINE_LINK);
            }
            // The SPACING gap between the link block and the description is added only when there
            // were links.
            if (!reqPair.getLinkedItems().isEmpty()) {
                y += SPACING;
            }
        }

        if (showDescription) {

            String text;
            if (cell.getColumnIndex() == 0) {
                // Column index 0 shows the id, 1 and 3 the label, and any other index an empty
                // string. The text is fitted to the width less SYNC_INDICATOR_WIDTH.
                text = getTextToDisplay(cell, gc, bounds.width - SYNC_INDICATOR_WIDTH,
                        databaseViewAdapter.getId(reqPair.getOfflineEntry()));
            } else if (cell.getColumnIndex() == 1) {
                text = getTextToDisplay(cell, gc, bounds.width - SYNC_INDICATOR_WIDTH,
                        databaseViewAdapter.getLabel(reqPair.getOfflineEntry()));
                // When Utils.getHyperLink finds a non-empty link in the label, only that link text
                // is shown.
                if (Utils.getHyperLink(text) != null && !Utils.getHyperLink(text).isEmpty()) {
                    text = Utils.getHyperLink(text);
                }
            } else if (cell.getColumnIndex() == 3) {
                text = getTextToDisplay(cell, gc, bounds.width - SYNC_INDICATOR_WIDTH,
                        databaseViewAdapter.getLabel(reqPair.getOfflineEntry()));
            } else {
                text = "";
            }

            // Splitting on line breaks lets drawText add one line height per line, so y follows
            // the real text height.
            String[] lines = text.split(NEW_LINE_REGEX);
            y += drawText(gc, cellStyle, lines, bounds.x, bounds.y + y, SWT.NONE);

            y += SPACING;
        }

        // y is the content height measured from the cell top, and the row grows by the amount y
        // exceeds the painted height. For example, with cell and bounds height 20 and y 45, the
        // new row height is 45 + 20 - 20 = 45. setNewMinLength does nothing, so this is where rows
        // grow.
        if (y > bounds.height) {
            ILayer layer = cell.getLayer();
            layer.doCommand(new RowResizeCommand(layer, cell.getRowPosition(), y + cell.getBounds().height - bounds.height));
        }
    }

    /**
     * Draws each line one font height below the previous one, indented SPACING from x, and returns
     * lines times line height. With SWT.UNDERLINE_LINK the text is blue and an underline is drawn
     * by hand at the line bottom minus half the descent, as wide as the measured text.
     */
    private int drawText(GC gc, IStyle cellStyle, String[] lines, int x, int y, int style) {
        int extendHeight = 0;
        int lineHeight = gc.getFontMetrics().getHeight();
        x += SPACING;

        setupGCFromConfig(gc, cellStyle);
        for (String line : lines) {
            if ((style & SWT.UNDERLINE_LINK) != 0) {
                gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
                gc.drawText(line, x, y + extendHeight, SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT);
                int lineY = y + extendHeight + lineHeight - (gc.getFontMetrics().getDescent() / 2);
                int lineWidth = TextWrapper.INSTANCE.getTextWidth(gc, line);
                gc.drawLine(x, lineY, x + lineWidth, lineY);
            } else {
                gc.drawText(line, x, y + extendHeight, SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT);
            }
            extendHeight += lineHeight;
        }

        return extendHeight;
    }

    /**
     * Maps a click in the links column to the linked item under it, or null. It uses the layout
     * stored by the last paint, so it is only accurate after this cell has been painted.
     */
    public Object getLink(ILayerCell cell, MouseEvent event) {
        if (cell.getLayer().getDataValueByPosition(cell.getColumnPosition(), 0) != OfflineColumnDummy.COLUMN_LINKS
                || !(cell.getDataValue() instanceof TableEntryPair)) {
            return null;
        }
        TableEntryPair reqPair = (TableEntryPair) cell.getDataValue();
        if (reqPair.getOfflineEntry() == null || reqPair.getLinkedItems().isEmpty()) {
            return null;
        }
        // The click's offset below the link block, divided by the font height, gives the link row;
        // Math.max keeps the divisor at least 1 before any paint. For example, cell y 100, click y
        // 140, yLinks 5 and height 15 give 35 / 15 = 2, the third link.
        int linksPos = (event.y - cell.getBounds().y - yLinks) / Math.max(linksFontHeight, 1);
        if (linksFontHeight == 0) {
            Logger.error("prevented /0 - linksFontHeight == 0");
        }
        Iterator<?> iter = reqPair.getLinkedItems().iterator();
        // Skips linksPos items. An index past the end of the list, or a negative one, falls
        // through to null.
        while (iter.hasNext() && linksPos >= 0) {
            final Object item = iter.next();
            if (linksPos > 0) {
                linksPos--;
                continue;
            }
            Integer width = TextWrapper.INSTANCE.findTextWidth(linksFontData, databaseViewAdapter.getLabel(item));
            int relativeX = event.x - cell.getBounds().x;
            // The click counts only if its x offset from the cell's left edge is at most 15 plus
            // the label width measured with the stored font. If the width cannot be found, any x
            // counts.
            if (width == null || relativeX <= 15 + width) {
                return item;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Fills a SYNC_INDICATOR_WIDTH-wide strip at the cell's left in the state colour and returns
     * the bounds to its right, or the same bounds when there is no colour.
     */
    private Rectangle drawSyncIndicator(ILayerCell cell, GC gc, Rectangle bounds, IConfigRegistry configRegistry) {
        Color color = getSyncColor(cell);
        if (color == null) {
            return bounds;
        }
        gc.setBackground(color);
        gc.fillRectangle(bounds.x, bounds.y, SYNC_INDICATOR_WIDTH, bounds.height);
        return new Rectangle(bounds.x + SYNC_INDICATOR_WIDTH, bounds.y, bounds.width - SYNC_INDICATOR_WIDTH, bounds.height);
    }

    @Override
    protected int calculatePadding(ILayerCell cell, int availableLength) {
        // Padding is the part of the cell width not available for text.
        return cell.getBounds().width - availableLength;
    }

    @Override
    protected void setNewMinLength(ILayerCell cell, int minLength) {
        // row height is adjusted in drawContent instead
    }

    /**
     * Switches both the state strip and the rule that shows descriptions for modified or deleted
     * entries; cells painted afterwards use the new setting.
     */
    public void enableSyncColor(boolean enable) {
        syncEnabled = enable;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    /**
     * Returns null when sync colours are off, the value is not a TableEntryPair, or SyncColors has
     * no colour for the state.
     */
    private Color getSyncColor(ILayerCell cell) {
        if (!isSyncEnabled()) {
            return null;
        }

        Object cellDataValue = cell.getDataValue();
        if (!(cellDataValue instanceof TableEntryPair)) {
            return null;
        }
        TableEntryPair reqPair = (TableEntryPair) cellDataValue;
        return SyncColors.get(reqPair.getSyncState());
    }

}

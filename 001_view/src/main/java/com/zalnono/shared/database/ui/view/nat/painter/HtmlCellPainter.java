package com.zalnono.shared.database.ui.view.nat.painter;

import com.zalnono.shared.database.ui.view.nat.TableEntriesNatTable;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.valueconverter.ValueConverters;
import com.zalnono.shared.ui.renderer.html2img.Html2GC;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;
import org.eclipse.nebula.widgets.nattable.painter.cell.TextPainter;
import org.eclipse.nebula.widgets.nattable.style.CellStyleUtil;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Paints the attribute value of a body cell as rendered HTML, with the same spacing that
 * CellAutoResizeListener measures it with. Other cell values are painted as text.
 */
public class HtmlCellPainter extends TextPainter {

	private static final int SPACING = 5;

	/**
	 * Owned by the table, so fonts and colours of the rendering are released with it.
	 */
	private final ResourceManager resourceManager;

	public HtmlCellPainter(TableEntriesNatTable<?> table) {
		super(true, true, SPACING);
		resourceManager = new LocalResourceManager(JFaceResources.getResources(), table);
	}

	@Override
	public void paintCell(ILayerCell cell, GC gc, Rectangle bounds, IConfigRegistry configRegistry) {
		if (!(cell.getDataValue() instanceof AttributeTableEntryPair)) {
			super.paintCell(cell, gc, bounds, configRegistry);
			return;
		}
		Color background = getBackgroundColour(cell, configRegistry);
		if (background != null) {
			Color originalBackground = gc.getBackground();
			gc.setBackground(background);
			gc.fillRectangle(bounds);
			gc.setBackground(originalBackground);
		}
		AttributeTableEntryPair pair = (AttributeTableEntryPair) cell.getDataValue();
		Object html = ValueConverters.INSTANCE.getValue(pair.getAttribute(), pair.getTableEntry(),
				ValueConverters.Type.HTML);
		if (html == null) {
			return;
		}
		// Clipped to the cell, so long content does not spill into the cells below; the text starts
		// in the font and colour of the cell style (selected cells differ).
		Rectangle originalClipping = gc.getClipping();
		Color originalForeground = gc.getForeground();
		Font originalFont = gc.getFont();
		gc.setClipping(bounds.intersection(originalClipping));
		setupGCFromConfig(gc, CellStyleUtil.getCellStyle(cell, configRegistry));
		new Html2GC(html.toString(), resourceManager).render(gc, bounds.x + SPACING, bounds.y + SPACING,
				bounds.width - (SPACING * 2));
		gc.setFont(originalFont);
		gc.setForeground(originalForeground);
		gc.setClipping(originalClipping);
	}

}

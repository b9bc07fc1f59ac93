/*
 * Opens an external link stored in a clicked table cell; the class is both the matcher that
 * decides whether a mouse event applies and the action run for it. matches accepts only events in
 * the grid body region. run maps the click coordinates to a cell, reads that entry's attribute
 * value and passes any link extracted from it to Program.launch.
 */
package com.zalnono.shared.database.ui.view.handler;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.AttributeValueAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.view.Utils;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.logging.Logger;

import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.grid.GridRegion;
import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.program.Program;

public class ExternLinkClickHandler extends MouseEventMatcher implements
		IMouseAction {

	/**
	 * Each lookup bails out silently: a click beside every column or row gives a negative
	 * position, and a cell whose data value is not an AttributeTableEntryPair is ignored.
	 */
	public void run(NatTable natTable, MouseEvent event) {
		int columnPos = natTable.getColumnPositionByX(event.x);
		if (columnPos < 0) {
			return;
		}
		int rowPos = natTable.getRowPositionByY(event.y);
		if (rowPos < 0) {
			return;
		}
		Object object = natTable.getDataValueByPosition(columnPos, rowPos);
		if (!(object instanceof AttributeTableEntryPair)) {
			return;
		}
		AttributeTableEntryPair atep = (AttributeTableEntryPair) object;
		AttributeAdapter attribute = atep.getAttribute();
		ITableEntryAdapter entry = atep.getTableEntry();
		AttributeValueAdapter attValue;
		try {
			// A connection failure is logged and the click is dropped instead of propagated.
			attValue = entry.getAttributeValue(attribute);
		} catch (ConnectionException e) {
			Logger.error(e);
			return;
		}
		if (attValue == null) {
			return;
		}
		// Only a non-empty result of Utils.getHyperLink is launched; null or empty does nothing.
		String link = Utils.getHyperLink(attValue.getValue());
		if (link != null && !link.isEmpty()) {
			Program.launch(link);
		}
	}

	@Override
	public boolean matches(NatTable natTable, MouseEvent event,
			LabelStack regionLabels) {
		// A null label stack counts as no match.
		if (regionLabels == null) {
			return false;
		}
		return regionLabels.hasLabel(GridRegion.BODY);
	}
}

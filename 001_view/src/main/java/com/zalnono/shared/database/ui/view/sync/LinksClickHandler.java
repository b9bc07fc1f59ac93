/*
 * Turns left clicks in the NatTable body into link clicks. The mouse position is mapped to body
 * data layer positions, the cell's painter is looked up there, and only an
 * OfflineEntriesCellPainter can report a link under the pointer. matches and run both perform this
 * hit test, so matching alone already selects the clicked cell; subclasses react to the found link
 * by overriding onLinkClick.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ui.view.nat.TableDataLayer;
import com.zalnono.shared.database.ui.view.nat.TableEntriesNatTable;

import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.grid.GridRegion;
import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.layer.LayerUtil;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;
import org.eclipse.nebula.widgets.nattable.painter.cell.ICellPainter;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

public class LinksClickHandler extends MouseEventMatcher implements IMouseAction{

	public LinksClickHandler() {
		// No modifier keys, body region only, left mouse button only.
		super(SWT.NONE, GridRegion.BODY, MouseEventMatcher.LEFT_BUTTON);
	}

	@Override
	public boolean matches(NatTable natTable, MouseEvent event, LabelStack regionLabels) {
		if(!super.matches(natTable, event, regionLabels)){
			return false;
		}
		// Without a link under the pointer this action does not claim the click.
		Object link = getLink(natTable, event);
		if(link != null){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void run(NatTable natTable, MouseEvent event) {
		Object item = getLink(natTable, event);
		if(item == null){
			return;
		}

		onLinkClick(item);
	}

	private Object getLink(NatTable natTable, MouseEvent event){
		// The data layer and selection layer are only reachable through this table type; any other
		// NatTable yields no link.
		if(!(natTable instanceof TableEntriesNatTable<?>)){
			return null;
		}
		TableEntriesNatTable<?> tableEntriesNatTable = (TableEntriesNatTable<?>) natTable;
		TableDataLayer dataLayer = tableEntriesNatTable.getBodyDataLayer();

		int columnPos = natTable.getColumnPositionByX(event.x);
		if(columnPos < 0){
			return null;
		}
		// The unconverted positions are kept to fetch the cell in the NatTable's own coordinates,
		// the same ones the mouse event uses.
		int tempColPos = columnPos;
		columnPos = LayerUtil.convertColumnPosition(natTable, columnPos, dataLayer);
		// A negative result means the position has no counterpart in the body data layer, so there
		// is no link.
		if(columnPos < 0){
			return null;
		}
		int rowPos = natTable.getRowPositionByY(event.y);
		if(rowPos < 0){
			return null;
		}
		int tempRowPos = rowPos;
		rowPos = LayerUtil.convertRowPosition(natTable, rowPos, dataLayer);
		if(rowPos < 0){
			return null;
		}

		ILayerCell cell = tableEntriesNatTable.getBodyDataLayer().getCellByPosition(columnPos, rowPos);
		ILayerCell linkCell = natTable.getCellByPosition(tempColPos, tempRowPos);
		if(cell == null || linkCell == null){
			return null;
		}

		ICellPainter cellPainter = tableEntriesNatTable.getBodyDataLayer().getCellPainter(columnPos, rowPos, cell, natTable.getConfigRegistry());

		SelectionLayer selectionLayer = tableEntriesNatTable.getSelectionLayer();
		OfflineEntriesCellPainter linksCellPainter = (cellPainter instanceof OfflineEntriesCellPainter) ? (OfflineEntriesCellPainter) cellPainter : null;

		// On an already selected cell only a link painter can yield a link.
		if(selectionLayer.isCellPositionSelected(columnPos, rowPos)){
			if(linksCellPainter != null){
				return linksCellPainter.getLink(linkCell, event);
			}else{
				return null;
			}
		}
		// Side effect: hit testing selects the clicked cell and tells the selection listeners, and a
		// first click on a cell yields a link only from a link painter.
		selectionLayer.setSelectedCell(columnPos, rowPos);
		selectionLayer.fireCellSelectionEvent(columnPos, rowPos, false, false, false);
		if(linksCellPainter != null){
			return linksCellPainter.getLink(linkCell, event);
		}else{
			return null;
		}
	}

	/**
	 * Does nothing here; subclasses override it to act on the clicked link object.
	 */
	protected void onLinkClick(Object item){}

}

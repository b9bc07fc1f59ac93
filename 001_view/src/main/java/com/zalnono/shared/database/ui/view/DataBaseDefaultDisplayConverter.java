/*
 * Turns NatTable cell values into display text and turns edited text back. The cell-aware
 * conversion chooses text by the header label, the value type and the column index. It falls back
 * to the single-argument form, which shows AttributeTableEntryPair values as their PLAIN string
 * from ValueConverters. Converting back is purely string-based, and null or empty text becomes
 * null.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.AttributeTableEntryPair;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.valueconverter.ValueConverters;

import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.data.convert.IDisplayConverter;
import org.eclipse.nebula.widgets.nattable.layer.cell.ILayerCell;

public class DataBaseDefaultDisplayConverter implements IDisplayConverter{

	@Override
	public Object canonicalToDisplayValue(Object sourceValue) {
		// Null values show as an empty string.
		if (sourceValue == null)
			return "";
		// Values that are not attribute pairs pass through unchanged.
		if (!(sourceValue instanceof AttributeTableEntryPair))
			return sourceValue;
		String ret = "";
		AttributeTableEntryPair entrypair = (AttributeTableEntryPair) sourceValue;
		ret += ValueConverters.INSTANCE.getStringValue(entrypair.getAttribute(), entrypair.getTableEntry(), ValueConverters.Type.PLAIN);
		return ret;
	}

	@Override
	public Object displayToCanonicalValue(Object destinationValue) {
		// Both null and an empty edit map to null, so clearing a cell stores no value.
		if (destinationValue == null || destinationValue.toString().length() == 0)
			return null;
		return destinationValue.toString();
	}

	@Override
	public Object canonicalToDisplayValue(ILayerCell cell, IConfigRegistry configRegistry, Object canonicalValue){
		// Header cells show the column name or the offline heading. Other header values fall
		// through to the type checks below.
		if (cell.getConfigLabels().hasLabel("COLUMN_HEADER")){
			if (canonicalValue instanceof IColumnAdapter){
				IColumnAdapter column = (IColumnAdapter) canonicalValue;
				return column.getName();
			}
			if (canonicalValue instanceof OfflineColumnDummy)
				return ((OfflineColumnDummy)canonicalValue).getHeading();
		}
		if (canonicalValue instanceof TableEntryPair){
			TableEntryPair tep = (TableEntryPair) canonicalValue;
			// Column 0 shows the entry id. Column 1 shows the hyperlink derived from the cell
			// data, or the data's toString() when there is none. Every other column joins the
			// labels of the linked items with no separator, so labels "A" and "B" give "AB".
			if (cell.getColumnIndex() == 0){
				return tep.getId();
			}
			if (cell.getColumnIndex() == 1){
				String hyperlink = Utils.getHyperLink(cell.getDataValue());
				return (hyperlink == null || hyperlink.isEmpty()) ? cell.getDataValue().toString():hyperlink;
			}
			// A pair with no linked items or no view config shows as an empty cell.
			if (tep.getLinkedItems() == null || tep.getLinkedItems().isEmpty() || tep.getViewConfig() == null){
				return "";
			}
			String ret = "";
			for (Object obj : tep.getLinkedItems())
				ret += tep.getViewConfig().getLabel(obj);
			return ret;
		}
		if (canonicalValue instanceof AttributeAdapter){
			return ((AttributeAdapter)canonicalValue).getTitle();
		}
		// Values of any other type use the plain single-argument conversion.
		return canonicalToDisplayValue(canonicalValue);
	}

	@Override
	public Object displayToCanonicalValue(ILayerCell cell,
			IConfigRegistry configRegistry, Object displayValue) {
		// The cell and the registry are not consulted when converting back.
		return displayToCanonicalValue(displayValue);
	}
	
}

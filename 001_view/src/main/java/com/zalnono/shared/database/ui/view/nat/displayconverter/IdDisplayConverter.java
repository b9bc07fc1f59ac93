/*
 * Turns a row header value into its shown text: pairs and table entries show their ID, null shows
 * an empty string, and any other object shows its toString. Converting back always gives null, so
 * a typed value is never stored.
 */
package com.zalnono.shared.database.ui.view.nat.displayconverter;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import org.eclipse.nebula.widgets.nattable.data.convert.DisplayConverter;

/**
 * Shows a row header object, the row itself, as its ID.
 */
public class IdDisplayConverter extends DisplayConverter {

	@Override
	public Object canonicalToDisplayValue(Object canonicalValue) {
		if (canonicalValue instanceof TableEntryPair) {
			return ((TableEntryPair) canonicalValue).getId();
		}
		if (canonicalValue instanceof ITableEntryAdapter) {
			return ((ITableEntryAdapter) canonicalValue).getID();
		}
		return canonicalValue == null ? "" : canonicalValue.toString();
	}

	@Override
	public Object displayToCanonicalValue(Object displayValue) {
		// IDs are not editable.
		return null;
	}

}

/*
 * Body data layer that can drop all custom row heights.
 */
package com.zalnono.shared.database.ui.view.nat;

import java.util.Properties;

import org.eclipse.nebula.widgets.nattable.data.IDataProvider;
import org.eclipse.nebula.widgets.nattable.layer.DataLayer;

public class TableDataLayer extends DataLayer {

	public TableDataLayer(IDataProvider dataProvider) {
		super(dataProvider);
	}

	public void resetHeights() {
		// Loading state from an empty Properties set with an empty prefix replaces the stored row
		// sizes, returning rows to the default height.
		rowHeightConfig.loadState("", new Properties());
	}
}

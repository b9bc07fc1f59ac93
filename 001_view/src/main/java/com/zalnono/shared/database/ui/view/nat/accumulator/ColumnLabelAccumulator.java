package com.zalnono.shared.database.ui.view.nat.accumulator;

import com.zalnono.shared.database.ui.view.nat.TableEntriesNatTable;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;

import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.layer.cell.IConfigLabelAccumulator;

/**
 * Adds a label to every cell of the offline columns (OfflineColumnDummy), so that their own
 * painter and display converter apply. It sits on a data layer, where positions are indexes.
 */
public class ColumnLabelAccumulator implements IConfigLabelAccumulator {

	private final TableDataProvider<?> bodyDataProvider;
	private final String label;

	/**
	 * @param bodyDataProvider
	 *            holds the columns
	 * @param table
	 *            the table whose cells are labelled
	 * @param label
	 *            the label to add
	 */
	public ColumnLabelAccumulator(TableDataProvider<?> bodyDataProvider, TableEntriesNatTable<?> table, String label) {
		this.bodyDataProvider = bodyDataProvider;
		this.label = label;
	}

	@Override
	public void accumulateConfigLabels(LabelStack configLabels, int columnPosition, int rowPosition) {
		if (bodyDataProvider.getColumn(columnPosition) instanceof OfflineColumnDummy) {
			configLabels.addLabel(label);
		}
	}

}

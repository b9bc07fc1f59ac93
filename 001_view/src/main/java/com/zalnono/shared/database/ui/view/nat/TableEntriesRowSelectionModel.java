package com.zalnono.shared.database.ui.view.nat;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.nat.valueprovider.TableDataProvider;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import java.io.Serializable;

import org.eclipse.nebula.widgets.nattable.selection.RowSelectionModel;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;

/**
 * Selects whole rows and remembers them by the entry ID, so a selection survives sorting,
 * filtering and reloading of the rows.
 */
public class TableEntriesRowSelectionModel<T> extends RowSelectionModel<T> {

	public TableEntriesRowSelectionModel(SelectionLayer selectionLayer, TableDataProvider<T> bodyDataProvider) {
		super(selectionLayer, bodyDataProvider, TableEntriesRowSelectionModel::getRowId);
	}

	/**
	 * Pairs and table entries are identified by their ID; rows without one by themselves.
	 */
	private static Serializable getRowId(Object row) {
		String id = null;
		if (row instanceof TableEntryPair) {
			id = ((TableEntryPair) row).getId();
		} else if (row instanceof ITableEntryAdapter) {
			id = ((ITableEntryAdapter) row).getID();
		}
		if (id != null) {
			return id;
		}
		return row instanceof Serializable ? (Serializable) row : Integer.valueOf(System.identityHashCode(row));
	}

}

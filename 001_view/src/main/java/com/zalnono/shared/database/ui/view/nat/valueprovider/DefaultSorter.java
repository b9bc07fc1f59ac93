/*
 * Serves as NatTable's sort model for one column at a time. sort reads the text of each current
 * row's cell into a map and gives the data provider a DefaultComparator built from it. It also
 * records the column and direction that the query methods report. clear, and sort with a null or
 * NONE direction, reset that state, install a comparator without keys and make the provider
 * rebuild its rows from its input. No per-column comparators are offered, so NatTable's
 * comparator-based sorting has nothing to use.
 */
package com.zalnono.shared.database.ui.view.nat.valueprovider;

import com.zalnono.shared.database.ui.view.sync.OfflineColumnDummy;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.valueconverter.ValueConverters;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.nebula.widgets.nattable.sort.ISortModel;
import org.eclipse.nebula.widgets.nattable.sort.SortDirectionEnum;

/**
 * Sorts the rows of the data provider by one column at a time, through a DefaultComparator over
 * the text of the column's cells. Sorting with direction NONE (or clear) brings back the input
 * order.
 */
public class DefaultSorter<T> implements ISortModel {

	private final TableDataProvider<T> dataProvider;
	/**
	 * Unsorted is -1 together with NONE; isColumnIndexSorted needs a non-negative index equal to
	 * this and a direction other than NONE.
	 */
	private int sortedColumn = -1;
	private SortDirectionEnum direction = SortDirectionEnum.NONE;

	public DefaultSorter(TableDataProvider<T> dataProvider) {
		this.dataProvider = dataProvider;
	}

	@Override
	public List<Integer> getSortedColumnIndexes() {
		return isColumnIndexSorted(sortedColumn) ? Collections.singletonList(sortedColumn) : Collections.emptyList();
	}

	@Override
	public boolean isColumnIndexSorted(int columnIndex) {
		return columnIndex >= 0 && columnIndex == sortedColumn && direction != SortDirectionEnum.NONE;
	}

	@Override
	public SortDirectionEnum getSortDirection(int columnIndex) {
		return isColumnIndexSorted(columnIndex) ? direction : SortDirectionEnum.NONE;
	}

	@Override
	public int getSortOrder(int columnIndex) {
		// The single sorted column reports order 0, meaning first; every other column reports -1.
		return isColumnIndexSorted(columnIndex) ? 0 : -1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List<Comparator> getComparatorsForColumnIndex(int columnIndex) {
		return Collections.emptyList();
	}

	@Override
	public Comparator<?> getColumnComparator(int columnIndex) {
		return null;
	}

	/**
	 * Only the last sorted column counts, accumulate is ignored.
	 */
	@Override
	public void sort(int columnIndex, SortDirectionEnum sortDirection, boolean accumulate) {
		if (sortDirection == null || sortDirection == SortDirectionEnum.NONE) {
			clear();
			return;
		}
		Object column = dataProvider.getColumn(columnIndex);
		Map<Object, String> sortKeys = new HashMap<>();
		// Keys are read from the rows in their current order and stored by row object, so rows
		// that are equal as map keys end up sharing one key.
		for (int i = 0; i < dataProvider.getRowCount(); i++) {
			sortKeys.put(dataProvider.getRow(i), getSortKey(column, dataProvider.getDataValue(columnIndex, i)));
		}
		sortedColumn = columnIndex;
		direction = sortDirection;
		dataProvider.setComparator(new DefaultComparator(sortKeys, sortDirection == SortDirectionEnum.DESC));
	}

	@Override
	public void clear() {
		sortedColumn = -1;
		direction = SortDirectionEnum.NONE;
		dataProvider.setComparator(new DefaultComparator());
		// The rows are rebuilt from the input, in its order.
		dataProvider.reset();
	}

	private static String getSortKey(Object column, Object value) {
		if (value instanceof AttributeTableEntryPair) {
			AttributeTableEntryPair pair = (AttributeTableEntryPair) value;
			return ValueConverters.INSTANCE.getStringValue(pair.getAttribute(), pair.getTableEntry(),
					ValueConverters.Type.PLAIN);
		}
		// For the offline ID column a pair sorts by its ID; in any other column a TableEntryPair
		// falls through to toString.
		if (value instanceof TableEntryPair && column == OfflineColumnDummy.COLUMN_ID) {
			return ((TableEntryPair) value).getId();
		}
		return value == null ? "" : value.toString();
	}

}

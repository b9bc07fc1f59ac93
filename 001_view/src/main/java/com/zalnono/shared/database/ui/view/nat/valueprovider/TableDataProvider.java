/*
 * Supplies NatTable body cells from an input collection of row objects and a separate list of
 * column keys. Rows are built lazily: setInput, addFilter, removeFilter and reset only clear the
 * row list and raise a flag, and the next row read (row count, row lookup or index lookup) refills
 * it from the input with the items every filter accepts, then sorts it with the comparator. A cell
 * value is the first non-null answer from the chain of value providers for the column key and row
 * object.
 */
package com.zalnono.shared.database.ui.view.nat.valueprovider;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ColumnAdapter;
import com.zalnono.shared.database.IColumnAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.nebula.widgets.nattable.data.IRowDataProvider;

public class TableDataProvider<T> implements IRowDataProvider<T> {

	private final List<Object> columns;
	/**
	 * Read-only view of the live column list, so callers see later changes but cannot edit it.
	 */
	private final List<Object> columnsRO;
	private final List<T> tableEntries;
	private final List<T> tableEntriesRO;
	private boolean reload;
	private DefaultComparator comparator;

	private final Set<IFilter> filters;

	private final List<IDataValueProvider> dataValueProviders;

	private Collection<? extends T> input;

	public TableDataProvider() {
		comparator = new DefaultComparator();
		columns = new ArrayList<Object>();
		columnsRO = Collections.unmodifiableList(columns);
		tableEntries = new ArrayList<T>();
		tableEntriesRO = Collections.unmodifiableList(tableEntries);
		reload = true;
		filters = new HashSet<IFilter>();
		dataValueProviders = new ArrayList<IDataValueProvider>();
		// This provider sits first in the chain, so providers added later are asked only when it
		// returns null.
		dataValueProviders.add(new AttributeDataValueProvider());
	}

	public void setInput(Collection<? extends T> input) {
		this.input = input;
		reset();
	}

	public void setComparator(DefaultComparator comparator) {
		this.comparator = comparator;
		// Sorts the rows already built; if they were cleared, the next rebuild sorts with this
		// comparator anyway.
		sortTableEntries();
	}

	public void addFilter(IFilter filter) {
		filters.add(filter);
		reset();
	}

	public void removeFilter(IFilter filter) {
		filters.remove(filter);
		reset();
	}

	public void reset() {
		reload = true;
		tableEntries.clear();
	}

	/**
	 * While input is null nothing is loaded, the flag stays set and the table shows zero rows.
	 * Example: five input items and one filter rejecting two of them give three rows in comparator
	 * order.
	 */
	private void check() {
		if (reload && input != null) {
			for (T item : input) {
				if (isFilterSelects(item)) {
					tableEntries.add(item);
				}
			}
			sortTableEntries();
			reload = false;
		}
	}

	private void sortTableEntries() {
		tableEntries.sort(comparator);
	}

	private boolean isFilterSelects(T item){
		for(IFilter filter : filters){
			// A null filter is skipped, and with no filters every item is shown.
			if(filter != null && !filter.select(item)){  //AND-Verknüpfung der Filter
				return false;
			}
		}
		return true;
		
	}

	public Collection<? extends T> getInput() {
		return input;
	}

	
	public List<Object> getColumns() {
		return columnsRO;
	}

	public void addColumns(List<? extends Object> columnsList) {
		columns.addAll(columnsList);
	}

	public void removeColumns(List<? extends Object> columnsList) {
		columns.removeAll(columnsList);
	}

	public void setColumns(List<? extends Object> columnsList) {
		clearColumns();
		addColumns(columnsList);
	}

	/**
	 * Null or an already present column is not added; either way the result is the last column
	 * position.
	 */
	public int addColumn(Object column) {
		if (column != null && !columns.contains(column)) {
			columns.add(column);
		}
		return columns.size() - 1;
	}

	public void removeColumn(Object column) {
		columns.remove(column);
	}

	public void clearColumns() {
		columns.clear();
	}

	public boolean containsColumn(Object column){
		return getColumns().contains(column);
	}

	public int getColumnIndex(Object column) {
		return columns.indexOf(column);
	}

	/**
	 * Rebuilds rows if needed; matching uses equals and gives -1 for an object not among the
	 * filtered rows.
	 */
	public int getRowIndex(Object row) {
		check();
		return tableEntries.indexOf(row);
	}

	@Override
	public Object getDataValue(int columnIndex, int rowIndex) {
		Object column = getColumn(columnIndex);
		if(column == null){
			return null;
		}
		Object row = getRow(rowIndex);
		if(row == null){
			return null;
		}
		// Providers are asked in insertion order and the first non-null value wins; an
		// out-of-range column or row gives null before any provider runs.
		for(IDataValueProvider dataValueProvider : dataValueProviders){
			Object value = dataValueProvider.getCellValue(column, row);
			if(value != null){
				return value;
			}
		}
		return null;
	}

	public void setDataValue(int columnIndex, int rowIndex, Object newValue) {
		throw new UnsupportedOperationException();
	}

	public int getColumnCount() {
		return getColumns().size();
	}

	@Override
	public int getRowCount() {
		check();
		return tableEntriesRO.size();
	}

	public T getRowObject(int rowIndex) {
		return getRow(rowIndex);
	}

	public int indexOfRowObject(T rowObject) {
		return getRowIndex(rowObject);
	}

	public void addDataValueProvider(IDataValueProvider dataValueProvider) {
		dataValueProviders.add(dataValueProvider);
	}

	public T getRow(int index){
		check();
		// Negative or too large indexes give null instead of an exception.
		if(getRowCount() > index && index >= 0){
			return tableEntriesRO.get(index);
		}else{
			return null;
		}
	}

	public Object getColumn(int index){
		if(getColumnCount() > index && index >= 0){
			return getColumns().get(index);
		}else{
			return null;
		}
	}

	public AttributeAdapter getAttributeAdapter(Object column){
		if(column instanceof AttributeAdapter){
			return (AttributeAdapter) column;
		}else if(column instanceof IColumnAdapter){
			return ((ColumnAdapter<?>) column).getAttribute();
		}else{
			return null;
		}
	}

}

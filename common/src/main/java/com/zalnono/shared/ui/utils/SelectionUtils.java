package com.zalnono.shared.ui.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Reads and builds JFace selections.
 */
public final class SelectionUtils {

	private SelectionUtils() {
	}

	/**
	 * @param selection a selection, may be <code>null</code>
	 * @param type the wanted type
	 * @return the first selected element of that type, <code>null</code> if there is none
	 */
	public static <T> T getItem(ISelection selection, Class<T> type) {
		List<T> items = getItems(selection, type);
		return items.isEmpty() ? null : items.get(0);
	}

	/**
	 * @param selection a selection, may be <code>null</code>
	 * @param type the wanted type
	 * @return the selected elements of that type, in selection order
	 */
	public static <T> List<T> getItems(ISelection selection, Class<T> type) {
		List<T> items = new ArrayList<>();
		if (selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toList()) {
				if (type.isInstance(element)) {
					items.add(type.cast(element));
				}
			}
		}
		return items;
	}

	/**
	 * @param selection a selection, may be <code>null</code>
	 * @return all selected elements
	 */
	public static List<Object> getItems(ISelection selection) {
		return getItems(selection, Object.class);
	}

	/**
	 * @param items the elements to select
	 * @return a selection of them
	 */
	public static IStructuredSelection getSelection(Collection<?> items) {
		return new StructuredSelection(new ArrayList<>(items));
	}

	/**
	 * @param item the element to select, may be <code>null</code>
	 * @return a selection of it; empty for <code>null</code>
	 */
	public static IStructuredSelection getSelection(Object item) {
		return item == null ? StructuredSelection.EMPTY : new StructuredSelection(item);
	}
}

package com.zalnono.shared.database.ui.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

/**
 * The tree of table entries of an {@link IViewAdapter} or a table input. The whole tree is read
 * when the input is set, so that every entry knows its parent and can be selected before its
 * parent was expanded.
 */
public class TableContentProvider implements ITreeContentProvider {

	private final Map<Object, Object> parents = new ConcurrentHashMap<>();

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		parents.clear();
	}

	/**
	 * @return the top level entries of the input, after reading the whole tree below them
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		Object[] elements = getChildren(inputElement);
		List<Object> pending = new ArrayList<>(List.of(elements));
		while (!pending.isEmpty()) {
			Object element = pending.remove(pending.size() - 1);
			for (Object child : getChildren(element)) {
				pending.add(child);
			}
		}
		return elements;
	}

	/**
	 * @return the entries below a view's table, a table or an entry; none for other elements or
	 *         when they cannot be read (logged)
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		Object parent = parentElement instanceof IViewAdapter ? ((IViewAdapter) parentElement).getModule()
				: parentElement;
		if (!(parent instanceof IDatabaseItemAdapter)) {
			return new Object[0];
		}
		try {
			Object[] children = ((IDatabaseItemAdapter) parent).getChildren().toArray();
			for (Object child : children) {
				parents.put(child, parentElement);
			}
			return children;
		} catch (ConnectionException e) {
			Logger.error(e);
			return new Object[0];
		}
	}

	@Override
	public Object getParent(Object element) {
		return parents.get(element);
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}
}

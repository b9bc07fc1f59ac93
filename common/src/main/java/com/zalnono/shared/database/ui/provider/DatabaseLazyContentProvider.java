package com.zalnono.shared.database.ui.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.BusyIndicator;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

/**
 * The tree of a database input: its folders and tables. Children are read only when a node is
 * expanded (with a busy cursor); until then every folder shows as expandable.
 */
public class DatabaseLazyContentProvider implements ITreeContentProvider {

	/** the viewer this provider fills */
	protected final TreeViewer viewer;
	private final boolean expandTables;

	/**
	 * @param viewer the viewer this provider fills
	 * @param expandTables <code>true</code> to show the entries below a table, <code>false</code>
	 *            to show tables as leaves
	 */
	public DatabaseLazyContentProvider(TreeViewer viewer, boolean expandTables) {
		this.viewer = viewer;
		this.expandTables = expandTables;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof IDatabaseAdapter)) {
			return new Object[0];
		}
		return read(() -> ((IDatabaseAdapter) inputElement).getChildren());
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (!hasChildren(parentElement)) {
			return new Object[0];
		}
		return read(() -> ((IDatabaseItemAdapter) parentElement).getChildren());
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return element instanceof IDatabaseItemAdapter && (expandTables || !(element instanceof ITableAdapter));
	}

	/** Reads items from a database. */
	protected interface Reader {
		/**
		 * @return the items
		 * @throws ConnectionException if the database cannot be read
		 */
		List<?> read() throws ConnectionException;
	}

	/**
	 * @param reader reads the items
	 * @return the items; none if they cannot be read (logged)
	 */
	protected Object[] read(Reader reader) {
		List<Object> items = new ArrayList<>();
		BusyIndicator.showWhile(viewer.getControl().getDisplay(), () -> {
			try {
				items.addAll(reader.read());
			} catch (ConnectionException e) {
				Logger.error(e);
			}
		});
		return items.toArray();
	}
}

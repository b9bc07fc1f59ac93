package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IFavoriteAdapter;

/**
 * Selects the nodes of the favorites tree by kind.
 */
public class FavoritesFilter extends ViewerFilter {

	/** shows every favorite and every item below one */
	public static final FavoritesFilter ALL = new FavoritesFilter(IFavoriteAdapter.class, IDatabaseItemAdapter.class);

	private final Class<?>[] kinds;

	private FavoritesFilter(Class<?>... kinds) {
		this.kinds = kinds;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		for (Class<?> kind : kinds) {
			if (kind.isInstance(element)) {
				return true;
			}
		}
		return false;
	}
}

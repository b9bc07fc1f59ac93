package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.TreeViewer;

import com.zalnono.shared.database.IDatabaseAdapter;

/**
 * The favorites ({@link com.zalnono.shared.database.IFavoriteAdapter}) of a database input, read
 * when the input is set.
 */
public class FavoritesLazyContentProvider extends DatabaseLazyContentProvider {

	/**
	 * @param viewer the viewer this provider fills
	 */
	public FavoritesLazyContentProvider(TreeViewer viewer) {
		super(viewer, false);
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof IDatabaseAdapter)) {
			return new Object[0];
		}
		return read(() -> ((IDatabaseAdapter) inputElement).getFavorites());
	}
}

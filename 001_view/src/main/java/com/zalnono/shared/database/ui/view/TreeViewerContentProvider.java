/*
 * Returns the children of offline elements from the view config's offline list and defers every
 * other element to the inherited table content provider.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ui.provider.TableContentProvider;

public class TreeViewerContentProvider extends TableContentProvider {
	private final IDatabaseViewConfig viewConfig;

	public TreeViewerContentProvider(IDatabaseViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// offline database children
		if (viewConfig.isOffline(parentElement))
			return viewConfig.getOfflineChildren(parentElement).toArray();

		return super.getChildren(parentElement);
	}
}

package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IFavoriteAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.icons.IconManager;
import com.zalnono.shared.logging.Logger;

/**
 * Labels database items and favorites by their names and kinds.
 */
public class DatabaseLabelProvider extends LabelProvider {

	/**
	 * @return the item's name; its string form if the name cannot be read (logged)
	 */
	@Override
	public String getText(Object element) {
		try {
			if (element instanceof IDatabaseItemAdapter) {
				return ((IDatabaseItemAdapter) element).getName();
			}
		} catch (ConnectionException e) {
			Logger.error(e);
		}
		return element instanceof IFavoriteAdapter ? ((IFavoriteAdapter) element).getName() : super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		return element == null ? null : IconManager.INSTANCE.getImage(null, element.getClass());
	}
}

package com.zalnono.shared.example;

import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.view.IMenuExtender;
import com.zalnono.shared.database.ui.view.sync.SyncTablePair;
import com.zalnono.shared.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * The example's contribution to the table button menu: an item that opens the tests module of
 * the table's database.
 */
public class ExampleMenuExtender implements IMenuExtender {
	public static final String TESTS = "Tests";

	@Override
	public void registerMenu(SyncTablePair syncTablePair, Menu subMenu, int index, Image icon,
			Listener menuSelectionListener) {
		// The caller counts one item for each extender, so the item is added even without a tests module.
		MenuItem menuItem = new MenuItem(subMenu, SWT.PUSH, index);
		menuItem.setText("Open " + TESTS);
		menuItem.setImage(icon);
		menuItem.addListener(SWT.Selection, menuSelectionListener);
		try {
			for (IDatabaseItemAdapter item : syncTablePair.getTable().getDatabase().getChildren()) {
				if (item instanceof ITableAdapter && TESTS.equals(((ITableAdapter) item).getName())) {
					menuItem.setData(item);
				}
			}
		} catch (ConnectionException e) {
			Logger.error(e);
		}
		menuItem.setEnabled(menuItem.getData() != null);
	}
}

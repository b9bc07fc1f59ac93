/*
 * Callback taking a sync table pair, a submenu, a position index, an icon and a selection listener
 * to register a menu.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ui.view.sync.SyncTablePair;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;

public interface IMenuExtender {

	void registerMenu(SyncTablePair syncTablePair, Menu subMenu, int index,
			Image icon, Listener menuSelectionListener);

}

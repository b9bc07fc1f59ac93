/*
 * Scroll bar scroller for the table viewport that forces a fixed scroll step.
 */
package com.zalnono.shared.database.ui.view.nat;

import org.eclipse.nebula.widgets.nattable.viewport.ScrollBarScroller;
import org.eclipse.swt.widgets.ScrollBar;

public class CustomScrollBarScroller extends ScrollBarScroller {

	private static final int INCREMENT = 10;

	public CustomScrollBarScroller(ScrollBar scrollBar) {
		super(scrollBar);
	}

	/**
	 * Whatever increment NatTable requests is ignored and INCREMENT, 10, is applied instead.
	 */
	@Override
	public void setIncrement(int value) {
		super.setIncrement(INCREMENT);
	}
}

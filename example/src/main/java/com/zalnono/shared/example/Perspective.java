package com.zalnono.shared.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The editor area with the example view on its left.
 */
public class Perspective implements IPerspectiveFactory {
	public static final String ID = "com.zalnono.shared.example.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.addView(ExampleView.ID, IPageLayout.LEFT, 0.75f, layout.getEditorArea());
	}
}

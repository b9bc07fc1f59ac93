/*
 * Holds shared icon images for the view, each built once from a .gif under the icons folder of the
 * com.zalnono.shared.database.ui.view bundle.
 */
package com.zalnono.shared.database.ui.view.images;

import com.zalnono.shared.ui.utils.ImageBuilder;

import org.eclipse.swt.graphics.Image;

public class Images {

	/**
	 * The static fields are created when Images is first loaded, so every caller shares the same
	 * Image instances for the lifetime of the class.
	 */
	public static final Image TRANSMIT = ImageBuilder
			.newImage(
					"com.zalnono.shared.database.ui.view",
					"icons"
							+ "/transmit.gif");
	public static final Image ACCEPT = ImageBuilder
			.newImage(
					"com.zalnono.shared.database.ui.view",
					"icons"
							+ "/accept.gif");
	public static final Image OPEN = ImageBuilder.newImage(
			"com.zalnono.shared.database.ui.view", "icons" + "/open.gif");
	public static final Image SELECTED = ImageBuilder.newImage(
			"com.zalnono.shared.database.ui.view", "icons"
					+ "/selected.gif");
	public static final Image DESELECTED = ImageBuilder.newImage(
			"com.zalnono.shared.database.ui.view", "icons"
					+ "/deselected.gif");
	public static final Image DISCONNECTED = ImageBuilder.newImage(
			"com.zalnono.shared.database.ui.view", "icons"
					+ "/disconnected.gif");

}

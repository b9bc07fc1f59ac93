package com.zalnono.shared.ui.utils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;

import com.zalnono.shared.logging.Logger;

/**
 * Creates images from bundle files.
 */
public final class ImageBuilder {

	private ImageBuilder() {
	}

	/**
	 * @param pluginId the bundle holding the file
	 * @param path the file path in the bundle
	 * @return a new image, which the caller disposes; <code>null</code> if the file is missing
	 *         (logged)
	 */
	public static Image newImage(String pluginId, String path) {
		ImageDescriptor descriptor = ResourceLocator.imageDescriptorFromBundle(pluginId, path).orElse(null);
		Image image = descriptor == null ? null : descriptor.createImage(false);
		if (image == null) {
			Logger.error("No image " + path + " in bundle " + pluginId);
		}
		return image;
	}
}

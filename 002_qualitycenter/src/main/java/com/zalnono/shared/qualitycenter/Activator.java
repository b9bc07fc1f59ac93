package com.zalnono.shared.qualitycenter;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {
	// The plug-in ID
	public static final String PLUGIN_ID = "com.zalnono.qualitycenter";

	// The shared instance
	private static Activator plugin;
	
	// Resources
	private static LocalResourceManager resourceManager;
	
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The shared instance is published only after the superclass start succeeds, so getDefault
		// returns null until then.
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Clearing the shared instance first means getDefault returns null while shutdown runs.
		plugin = null;
		super.stop(context);
		// The manager exists only if getImage was called at least once, hence the null check.
		if (resourceManager != null){
			// Disposing the manager releases every image it created, so images from getImage must
			// not be used after stop.
			resourceManager.dispose();
			resourceManager = null;
		}
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return 
		
		
		imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Get an image given the path.
	 * @param path the plug-in relative path of the image
	 * @return the image, or null if no descriptor was found
	 */
	public static Image getImage(String path){
		
		// The manager is created on first use and kept in a static field shared by all callers.
		if (resourceManager == null){
			resourceManager = new LocalResourceManager(JFaceResources.getResources());
		}
		
		ImageDescriptor descriptor = getImageDescriptor(path);
		
		if (descriptor == null){
			return null;
		} else {
			// Images come from the shared manager, so callers must not dispose them themselves.
			return resourceManager.get(descriptor);
		}
	}
}

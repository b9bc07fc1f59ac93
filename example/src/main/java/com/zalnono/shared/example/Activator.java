/*
 * Plug-in activator that keeps the running instance in a static field, set after start and cleared
 * before stop, so getDefault is null while the bundle is not active.
 */
package com.zalnono.shared.example;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The example plug-in: its dialog settings hold the view's settings.
 */
public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.zalnono.shared.example";

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}

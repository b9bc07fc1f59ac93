package com.zalnono.shared.database.ui.preferences;

import com.zalnono.shared.database.ui.Activator;

/**
 * Hands out the {@link PreferenceSource} of the common bundle's preference store.
 */
public final class PreferenceSourceProvider {

	/** the only instance */
	public static final PreferenceSourceProvider INSTANCE = new PreferenceSourceProvider();

	private PreferenceSource source;

	private PreferenceSourceProvider() {
	}

	/**
	 * @return the saved connections of the common bundle
	 */
	public synchronized PreferenceSource getPreferenceSource() {
		if (source == null) {
			source = new PreferenceSource(Activator.getDefault().getPreferenceStore());
		}
		return source;
	}
}

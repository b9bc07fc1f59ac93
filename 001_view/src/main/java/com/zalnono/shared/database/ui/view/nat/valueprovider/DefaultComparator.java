package com.zalnono.shared.database.ui.view.nat.valueprovider;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders rows by the sort keys a sort took from one column. The default instance has no keys, so
 * it keeps the input order (the sort is stable).
 */
public class DefaultComparator implements Comparator<Object> {

	private final Map<Object, String> sortKeys;
	private final boolean descending;

	public DefaultComparator() {
		this(Collections.emptyMap(), false);
	}

	/**
	 * @param sortKeys
	 *            the text of each row in the sorted column
	 * @param descending
	 *            reverses the order
	 */
	public DefaultComparator(Map<Object, String> sortKeys, boolean descending) {
		this.sortKeys = sortKeys;
		this.descending = descending;
	}

	@Override
	public int compare(Object row1, Object row2) {
		String key1 = sortKeys.get(row1);
		String key2 = sortKeys.get(row2);
		int result;
		if (key1 == null || key2 == null) {
			// Rows added after the sort have no key and go last.
			result = key1 == null ? (key2 == null ? 0 : 1) : -1;
		} else if (isNumber(key1) && isNumber(key2)) {
			// Whole numbers compare by value, so 9 comes before 10.
			result = Long.compare(Long.parseLong(key1), Long.parseLong(key2));
		} else if (isNumber(key1) || isNumber(key2)) {
			// Numbers come before text, which keeps the order transitive.
			result = isNumber(key1) ? -1 : 1;
		} else {
			result = key1.compareToIgnoreCase(key2);
		}
		return descending ? -result : result;
	}

	private static boolean isNumber(String key) {
		return key.matches("-?\\d{1,18}");
	}

}

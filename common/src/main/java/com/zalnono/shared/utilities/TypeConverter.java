package com.zalnono.shared.utilities;

/**
 * Converts between array types.
 */
public final class TypeConverter {

	private TypeConverter() {
	}

	/**
	 * @param values decimal integers, may be <code>null</code>
	 * @return the integers, <code>null</code> for <code>null</code>
	 * @throws NumberFormatException if a value is no integer
	 */
	public static int[] toIntArray(String[] values) {
		if (values == null) {
			return null;
		}
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			ints[i] = Integer.parseInt(values[i].trim());
		}
		return ints;
	}

	/**
	 * @param values integers, may be <code>null</code>
	 * @return their decimal strings, <code>null</code> for <code>null</code>
	 */
	public static String[] toStringArray(int[] values) {
		if (values == null) {
			return null;
		}
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = Integer.toString(values[i]);
		}
		return strings;
	}
}

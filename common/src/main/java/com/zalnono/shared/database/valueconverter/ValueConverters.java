package com.zalnono.shared.database.valueconverter;

import java.util.regex.Pattern;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.AttributeValueAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

/**
 * Converts attribute values of table entries into the forms they are shown in.
 */
public final class ValueConverters {

	/** the forms a value is converted to */
	public enum Type {
		/** HTML: HTML values as they are, other text escaped, line breaks as &lt;br/&gt; */
		HTML,
		/** plain text: markup removed, entities decoded, line breaks kept */
		PLAIN,
		/** one line of plain text: line breaks and runs of white space become one space */
		FLAT
	}

	/** the only instance */
	public static final ValueConverters INSTANCE = new ValueConverters();

	private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>");
	private static final Pattern BREAK = Pattern.compile("<\\s*(br|/p|/div|/li|/tr|/h[1-6])\\b[^>]*>", Pattern.CASE_INSENSITIVE);

	private ValueConverters() {
	}

	/**
	 * @param attribute the attribute
	 * @param entry the entry
	 * @param type the form
	 * @return the entry's value of the attribute in that form; a String for text, other values
	 *         as they are in HTML form; <code>null</code> if there is no value or it cannot be
	 *         read (the error is logged)
	 */
	public Object getValue(AttributeAdapter attribute, ITableEntryAdapter entry, Type type) {
		Object value;
		try {
			AttributeValueAdapter valueAdapter = entry.getAttributeValue(attribute);
			value = valueAdapter == null ? null : valueAdapter.getValue();
		} catch (ConnectionException e) {
			Logger.error(e);
			return null;
		}
		if (value == null || type == Type.HTML && !(value instanceof String)) {
			return value;
		}
		return convert(value.toString(), type);
	}

	/**
	 * @param attribute the attribute
	 * @param entry the entry
	 * @param type the form
	 * @return {@link #getValue} as a String, "" for no value
	 */
	public String getStringValue(AttributeAdapter attribute, ITableEntryAdapter entry, Type type) {
		Object value = getValue(attribute, entry, type);
		return value == null ? "" : value.toString();
	}

	private static String convert(String text, Type type) {
		boolean isHtml = HTML.matcher(text).find();
		if (type == Type.HTML) {
			return isHtml ? text : escape(text).replace("\r\n", "\n").replace("\n", "<br/>");
		}
		String plain = isHtml ? unescape(HTML.matcher(BREAK.matcher(text).replaceAll("\n")).replaceAll("")) : text;
		return type == Type.FLAT ? plain.replaceAll("\\s+", " ").trim() : plain;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String unescape(String text) {
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}
}

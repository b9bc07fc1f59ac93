package com.zalnono.shared.ui.utils;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * Measures text.
 */
public final class TextWrapper {

	/** the only instance */
	public static final TextWrapper INSTANCE = new TextWrapper();

	private TextWrapper() {
	}

	/**
	 * @param gc a GC with the font of the text
	 * @param text a text without line breaks
	 * @return its width in pixels
	 */
	public int getTextWidth(GC gc, String text) {
		return gc.textExtent(text).x;
	}

	/**
	 * Measures on the UI thread of the default display.
	 * 
	 * @param fontData the font, may be <code>null</code>
	 * @param text a text without line breaks, may be <code>null</code>
	 * @return its width in pixels; <code>null</code> if the font or the text is
	 *         <code>null</code> or the call is not on the UI thread
	 */
	public Integer findTextWidth(FontData fontData, String text) {
		Display display = Display.getCurrent();
		if (fontData == null || text == null || display == null) {
			return null;
		}
		Font font = new Font(display, fontData);
		GC gc = new GC(display);
		try {
			gc.setFont(font);
			return getTextWidth(gc, text);
		} finally {
			gc.dispose();
			font.dispose();
		}
	}
}

/*
 * Stand-in for com.zalnono.shared.ui.renderer.html2img.Html2GC, the HTML renderer, which is not
 * rebuilt: it draws the text of the HTML without its markup, wrapped to the given width.
 */
package com.zalnono.shared.ui.renderer.html2img;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;

/**
 * Draws HTML as plain text: block tags and &lt;br&gt; break lines, other tags are dropped,
 * common entities decoded, and lines wrapped at word boundaries to the width.
 */
public class Html2GC {

	private final String text;

	/**
	 * @param html the HTML (or plain text)
	 * @param resourceManager the owner of fonts and colours (the plain stand-in needs none)
	 */
	public Html2GC(String html, ResourceManager resourceManager) {
		this.text = html == null ? "" : toText(html);
	}

	/**
	 * Draws the text with the GC's font and foreground.
	 * 
	 * @param gc the GC to draw on
	 * @param x left edge
	 * @param y top edge
	 * @param width the width to wrap to
	 * @return the height used in pixels
	 */
	public int render(GC gc, int x, int y, int width) {
		int lineHeight = gc.getFontMetrics().getHeight();
		int height = 0;
		for (String line : wrap(gc, Math.max(width, 1))) {
			gc.drawText(line, x, y + height, SWT.DRAW_TRANSPARENT);
			height += lineHeight;
		}
		return height;
	}

	private List<String> wrap(GC gc, int width) {
		List<String> lines = new ArrayList<>();
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				String candidate = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && gc.textExtent(candidate).x > width) {
					lines.add(line.toString());
					line = new StringBuilder(word);
				} else {
					line = new StringBuilder(candidate);
				}
			}
			lines.add(line.toString());
		}
		return lines;
	}

	private static String toText(String html) {
		String text = html.replaceAll("\\r?\\n", " ")
				.replaceAll("(?i)<\\s*(br|/p|/div|/li|/tr|/h[1-6])\\b[^>]*>", "\n")
				.replaceAll("<[^>]*>", "")
				.replaceAll("[ \\t]+", " ");
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&").strip();
	}
}

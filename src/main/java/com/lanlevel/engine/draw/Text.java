/*
 * Paints text over several lines. draw sets the colour and any given font, splits the text on
 * newlines and moves each line down by the context's line height.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Text starting at (x, y) on its baseline. Each "\n" starts a new line one font line height lower.
 */
public class Text implements Draw {
	
	private String text;
	private int x;
	private int y;
	private Color color;
	private Font font;
	
	public Text(String text, int x, int y, Color color) {
		this(text, x, y, color, null);
	}
	
	/**
	 * A null font keeps the font the graphics context already has.
	 */
	public Text(String text, int x, int y, Color color, Font font) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.color = color;
		this.font = font;
	}
	
	@Override
	public void draw(Graphics graphics) {
		graphics.setColor(color);
		if (font != null) {
			graphics.setFont(font);
		}
		// Measured after setFont, so the spacing follows the font actually used. With a 15-pixel
		// height, the second baseline is at y + 15.
		int lineHeight = graphics.getFontMetrics().getHeight();
		// split drops trailing empty strings, so a final newline adds no blank line. An empty text
		// draws one empty line.
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			graphics.drawString(lines[i], x, y + i * lineHeight);
		}
	}
	
}

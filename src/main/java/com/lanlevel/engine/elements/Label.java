/*
 * A named piece of text, kept with its position, colour and font, and painted onto any graphics
 * context by paint. Text, position, colour and font can all change between paints through the
 * setters.
 */
package com.lanlevel.engine.elements;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Text drawn from (x, y) on its baseline. A null text draws nothing, and a null font keeps the
 * font the graphics context already has.
 */
public class Label {
	
	private String name;
	private String text;
	private int x;
	private int y;
	private Color foregroundColor;
	private Font font;
	
	public Label(String name, String text, int x, int y, Color foregroundColor, Font font) {
		this.name = name;
		this.text = text;
		this.x = x;
		this.y = y;
		this.foregroundColor = foregroundColor;
		this.font = font;
	}
	
	public void paint(Graphics g) {
		// Returns before touching the context, so a null text also leaves its colour and font
		// unchanged.
		if (text == null) {
			return;
		}
		g.setColor(foregroundColor);
		if (font != null) {
			// The font stays set on the context for whatever is drawn after this label.
			g.setFont(font);
		}
		// drawString puts the baseline at y, so the glyphs rise above it. Unlike Text, newlines
		// are not turned into separate lines.
		g.drawString(text, x, y);
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public Color getForegroundColor() {
		return foregroundColor;
	}
	
	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}
	
	public Font getFont() {
		return font;
	}
	
	public void setFont(Font font) {
		this.font = font;
	}
	
}

/*
 * A clickable rectangle that fills its background and then paints a Label placed from the button's
 * bounds and the label's font. Every constructor ends in the nine-argument one, which builds the
 * Label and then positions it. Each setter that changes the bounds, text or font runs
 * calculateTextXY again, so the label follows the button. click reports whether a point lies
 * strictly inside the bounds.
 */
package com.lanlevel.engine.elements;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class Button implements Element {
	
	private String name;
	private Label label;
	private int x;
	private int y;
	private int width;
	private int height;
	private Color backgroundColor;
	
	public Button() {
		this(null, null, 0, 0, 0, 0, null, null);
	}
	
	public Button(String name, int x, int y) {
		this(name, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	
	public Button(String name, String label, int x, int y){
		this(name, label, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, DEFAULT_BACKGROUND_COLOR, DEFAULT_FOREGROUND_COLOR);
	}
	
	public Button(String name, int x, int y, int width, int height){
		this(name, null, x, y, width, height);
	}
	
	public Button(String name, String label, int x, int y, int width, int height){
		this(name, label, x, y, width, height, DEFAULT_BACKGROUND_COLOR, DEFAULT_FOREGROUND_COLOR);
	}
	
	public Button(String name, String label, int x, int y, int width, int height, Color backgroundColor, Color labelColor) {
		this(name, label, x, y, width, height, backgroundColor, labelColor, null);
	}
	
	public Button(String name, String label, int x, int y, int width, int height, Color backgroundColor, Color labelColor, Font font) {
		this.name = name;
		this.label = new Label(name, label, x, y, labelColor, font);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.backgroundColor = backgroundColor;
		calculateTextXY();
	}
	
	/**
	 * Estimates the text width as character count times font size, then offsets from the centre by
	 * a quarter of that. For example, x 0, width 50 and text "OK" at size 12 give 24, so textX =
	 * 25 - 6 = 19. With no text both estimates stay 0, which puts the label at the horizontal
	 * centre of the bottom edge.
	 */
	private void calculateTextXY() {
		int textLength = 0;
		int textHeight = 0;
		if (label.getText() != null) {
			textLength = label.getText().length();
			if (label.getFont() != null) {
				textLength *= label.getFont().getSize();
				textHeight = label.getFont().getSize();
			} else {
				// Without a label font, the size reported by new Font(null) is used for both
				// estimates.
				textLength *= new Font(null).getSize();
				textHeight = new Font(null).getSize();
			}
		}
		
		int textX = x + (width / 2 - textLength / 4);
		int textY = y + (height - textHeight / 2);
		
		label.setX(textX);
		label.setY(textY);
	}
	
	@Override
	public void paint(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(x, y, width, height);
		label.paint(g);
	}

	/**
	 * Edges are excluded, so at x 10 with width 50 only 11 to 59 count. The Boolean is cast to
	 * whatever T the caller assigns, so assigning to a non-Boolean type fails at runtime.
	 */
	@SuppressWarnings("unchecked")
	public <T> T click(int x, int y) {
		return (T) new Boolean((x > this.x && x < this.x + width) && (y > this.y && y < this.y + height));
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getText() {
		if (label == null) {
			return null;
		}
		return label.getText();
	}
	
	public void setText(String text) {
		label.setText(text);
		calculateTextXY();
	}
	
	public int getX() {
		return x;
	}
	
	public void setX(int x) {
		this.x = x;
		calculateTextXY();
	}
	
	public int getY() {
		return y;
	}
	
	public void setY(int y) {
		this.y = y;
		calculateTextXY();
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
		calculateTextXY();
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
		calculateTextXY();
	}
	
	public Color getBackgroundColor() {
		return backgroundColor;
	}
	
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public Color getForegroundColor() {
		return label.getForegroundColor();
	}
	
	public void setForegroundColor(Color foregroundColor) {
		label.setForegroundColor(foregroundColor);
	}
	
	public Font getFont() {
		if (label == null) {
			return null;
		}
		return label.getFont();
	}
	
	public void setFont(Font font) {
		if (label == null) {
			return;
		}
		label.setFont(font);
		calculateTextXY();
	}

}

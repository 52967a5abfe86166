/*
 * Stores a rectangle's corner, size, colour and fill flag, and paints it on draw. Position and
 * colour can change between frames through the setters, while the size stays as it was made.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A rectangle from its top left corner, filled or outlined in its colour.
 */
public class Rectangle implements Draw {
	
	private int x;
	private int y;
	private int width;
	private int height;
	private Color color;
	private boolean fill;
	
	public Rectangle(int x, int y, int width, int height, Color color, boolean fill) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = color;
		this.fill = fill;
	}
	
	@Override
	public void draw(Graphics graphics) {
		graphics.setColor(color);
		if (fill) {
			graphics.fillRect(x, y, width, height);
		} else {
			// An AWT outline covers width + 1 by height + 1 pixels, one pixel more each way than
			// fillRect covers.
			graphics.drawRect(x, y, width, height);
		}
	}
	
	public int getX() {
		return x;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public Color getColor() {
		return color;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
}

/*
 * Stores a centre, a size, a colour and a fill flag. draw turns the centre into the bounding-box
 * corner that Graphics expects.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;
import java.awt.Graphics;

/**
 * An oval centred on (x, y), filled or outlined in its colour.
 */
public class Oval implements Draw {
	
	private int x;
	private int y;
	private int width;
	private int height;
	private Color color;
	private boolean fill;
	
	public Oval(int x, int y, int width, int height, Color color, boolean fill) {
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
		// Graphics takes the top left corner of the bounding box, so half the size is taken off.
		if (fill) {
			// Integer halving rounds down. A width of 21 at x 50 gives a corner at 40 and a box
			// from 40 to 61, so an odd size reaches half a pixel further right and down.
			graphics.fillOval(x - width / 2, y - height / 2, width, height);
		} else {
			graphics.drawOval(x - width / 2, y - height / 2, width, height);
		}
	}
	
}

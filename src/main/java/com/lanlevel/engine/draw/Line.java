/*
 * Keeps two end points and a colour. draw sets the colour on the graphics context, where it stays
 * afterwards, then strokes one line.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A line between two points.
 */
public class Line implements Draw {
	
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private Color color;
	
	public Line(int x1, int y1, int x2, int y2, Color color) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.color = color;
	}
	
	@Override
	public void draw(Graphics graphics) {
		graphics.setColor(color);
		graphics.drawLine(x1, y1, x2, y2);
	}
	
}

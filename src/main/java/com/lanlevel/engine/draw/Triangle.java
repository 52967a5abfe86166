/*
 * Keeps three vertices as parallel x and y arrays, built once in the constructor in the form the
 * polygon calls take. Draws either the filled shape or its outline.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A triangle through three points, filled or outlined in its colour.
 */
public class Triangle implements Draw {
	
	private int[] xPoints;
	private int[] yPoints;
	private Color color;
	private boolean fill;
	
	public Triangle(int x1, int y1, int x2, int y2, int x3, int y3, Color color, boolean fill) {
		this.xPoints = new int[] {x1, x2, x3};
		this.yPoints = new int[] {y1, y2, y3};
		this.color = color;
		this.fill = fill;
	}
	
	@Override
	public void draw(Graphics graphics) {
		graphics.setColor(color);
		if (fill) {
			// The count of 3 limits Graphics to the stored points. drawPolygon also closes the
			// outline back to the first point.
			graphics.fillPolygon(xPoints, yPoints, 3);
		} else {
			graphics.drawPolygon(xPoints, yPoints, 3);
		}
	}
	
}

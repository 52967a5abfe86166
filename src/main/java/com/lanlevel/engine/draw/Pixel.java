/*
 * A Rectangle fixed at one by one, built from an RGB int or a Color, whose getters only delegate
 * to the parent.
 */
package com.lanlevel.engine.draw;

import java.awt.Color;

public class Pixel extends Rectangle {
	
	public Pixel(int x, int y, int color) {
		super(x, y, 1, 1, new Color(color), true);
	}
	
	public Pixel(int x, int y, Color color) {
		super(x, y, 1, 1, color, true);
	}
	
	public int getX() {
		return super.getX();
	}
	
	public int getY() {
		return super.getY();
	}
	
	public Color getColor() {
		return super.getColor();
	}
	
}

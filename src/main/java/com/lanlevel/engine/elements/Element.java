/*
 * Contract for UI elements that paint themselves, answer clicks with a caller-typed result, and
 * expose a name and position; the constants are shared defaults.
 */
package com.lanlevel.engine.elements;

import java.awt.Color;
import java.awt.Graphics;

public interface Element {

	int DEFAULT_WIDTH = 50;
	int DEFAULT_HEIGHT = 10;
	Color DEFAULT_BACKGROUND_COLOR = Color.WHITE;
	Color DEFAULT_FOREGROUND_COLOR = Color.BLACK;
	
	void paint(Graphics g);
	<T> T click(int x, int y);
	
	String getName();
	void setName(String name);
	int getX();
	void setX(int x);
	int getY();
	void setY(int y);
	
}

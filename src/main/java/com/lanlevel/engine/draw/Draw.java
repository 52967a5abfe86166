/*
 * Declares one drawing operation that renders an object onto an AWT Graphics context.
 */
package com.lanlevel.engine.draw;

import java.awt.Graphics;

public interface Draw {
	
	public void draw(Graphics graphics);

}

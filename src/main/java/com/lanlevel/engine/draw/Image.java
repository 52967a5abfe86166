/*
 * Draws a buffered image unscaled each time the engine asks. No observer is passed, since a
 * BufferedImage is already fully in memory.
 */
package com.lanlevel.engine.draw;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * An image drawn with its top left corner at (x, y).
 */
public class Image implements Draw {
	
	private BufferedImage image;
	private int x;
	private int y;
	
	public Image(BufferedImage image, int x, int y) {
		this.image = image;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void draw(Graphics graphics) {
		graphics.drawImage(image, x, y, null);
	}
	
}

/*
 * Holds an image cut from a sheet, its cell size and sheet index, and a screen position. The
 * position starts at (0, 0) until setX and setY move it.
 */
package com.lanlevel.engine.sprite;

import java.awt.image.BufferedImage;

/**
 * One cell of a SpriteSheet, with its row-major index on the sheet and its position on the screen.
 */
public class Sprite {
	
	private BufferedImage image;
	private int width;
	private int height;
	private int index;
	private int x;
	private int y;
	
	public Sprite(BufferedImage image, int width, int height, int index) {
		this.image = image;
		// Width and height are taken as given and are not read from the image.
		this.width = width;
		this.height = height;
		this.index = index;
	}
	
	public BufferedImage getImage() {
		return image;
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
	
}

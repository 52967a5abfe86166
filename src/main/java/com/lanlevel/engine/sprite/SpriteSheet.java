/*
 * Cuts an image file into a grid of equally sized Sprites. The constructor only records the grid
 * and allocates a rows-by-cols array of nulls. load() reads the file and fills the array, and
 * isLoaded stays false until that succeeds.
 */
package com.lanlevel.engine.sprite;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteSheet {
	
	private File file;
	private BufferedImage spriteSheet;
	
	private int width;
	private int height;
	private boolean loaded;
	private Sprite[] sprites;
	
	private int indvSpriteWidth;
	private int indvSpriteHeight;
	private int rows;
	private int cols;
	
	public SpriteSheet(File file, int rows, int cols, int indvSpriteWidth, int indvSpriteHeight) {
		this.file = file;
		this.rows = rows;
		this.cols = cols;
		this.sprites = new Sprite[rows * cols];
		this.indvSpriteWidth = indvSpriteWidth;
		this.indvSpriteHeight = indvSpriteHeight;
		loaded = false;
	}
	
	public boolean load() {
		try {
			spriteSheet = ImageIO.read(file);
			// ImageIO.read returns null when no reader fits the file, so that case is sent down
			// the same IOException path and returns false.
			if (spriteSheet == null) {
				throw new IOException("No image reader for " + file);
			}
			width = spriteSheet.getWidth();
			height = spriteSheet.getHeight();
			
			for (int i = 0; i < cols; i++) {
				for(int j = 0; j < rows; j++) {
					// Sprites are stored row-major. With 3 columns, the sprite in column 2, row 1
					// sits at index 5 and, on a 16-by-16 grid, is cut from pixels (32, 16). A grid
					// larger than the image makes getSubimage throw an exception that is not
					// caught here.
					sprites[j * cols + i] = new Sprite(spriteSheet.getSubimage(i * indvSpriteWidth,
							j * indvSpriteHeight, indvSpriteWidth, indvSpriteHeight), indvSpriteWidth, indvSpriteHeight,
							j * cols + i);
				}
			}
			
			loaded = true;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public BufferedImage getSheet() {
		return spriteSheet;
	}
	
	public String getFileName() {
		return file.getName();
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public Sprite[] getSprites() {
		return sprites;
	}

	public int getIndvSpriteWidth() {
		return indvSpriteWidth;
	}

	public int getIndvSpriteHeight() {
		return indvSpriteHeight;
	}

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
}

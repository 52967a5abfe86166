/*
 * Builds a 48 by 32 PNG of six coloured 16-pixel cells in three columns and two rows. It loads the
 * file back through SpriteSheet, checks the cut order, and checks that a missing file answers
 * false.
 */
package com.lanlevel.engine.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SpriteSheetTest {
	
	@Test
	public void loadCutsTheSheetInRowMajorOrder() throws Exception {
		int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF};
		BufferedImage sheet = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < colors.length; i++) {
			Graphics g = sheet.getGraphics();
			g.setColor(new Color(colors[i]));
			// Cell i sits at column i % 3 and row i / 3, so i = 4 is drawn from (16, 16).
			g.fillRect(i % 3 * 16, i / 3 * 16, 16, 16);
		}
		File file = File.createTempFile("sheet", ".png");
		file.deleteOnExit();
		ImageIO.write(sheet, "png", file);
		
		// The 2 and 3 match the sheet's two rows and three columns, and the 16s match its cell
		// size.
		SpriteSheet spriteSheet = new SpriteSheet(file, 2, 3, 16, 16);
		assertTrue(spriteSheet.load());
		Sprite[] sprites = spriteSheet.getSprites();
		assertEquals(6, sprites.length);
		for (int i = 0; i < sprites.length; i++) {
			assertEquals(16, sprites[i].getImage().getWidth());
			// (15, 15) is each cell's bottom-right pixel. The mask drops the alpha byte that
			// getRGB adds.
			assertEquals("sprite " + i, colors[i], sprites[i].getImage().getRGB(15, 15) & 0xFFFFFF);
		}
	}
	
	@Test
	public void loadAnswersFalseForAMissingFile() {
		// The file does not exist, so load must answer false.
		assertFalse(new SpriteSheet(new File("no-such-sheet.png"), 2, 3, 16, 16).load());
	}
	
}

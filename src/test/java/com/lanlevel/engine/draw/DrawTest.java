/*
 * Paints each shape into a fresh 100 by 100 RGB image, whose pixels start black. Single pixels
 * then tell filled from outlined shapes, centred from corner-placed ones, and one line of text
 * from two.
 */
package com.lanlevel.engine.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawTest {
	
	private static final int RED = Color.RED.getRGB();
	
	private static BufferedImage paint(Draw draw) {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		draw.draw(image.getGraphics());
		return image;
	}
	
	@Test
	public void fillPaintsTheInsideAndOutlineOnlyTheEdges() {
		BufferedImage filled = paint(new Triangle(10, 10, 50, 10, 10, 50, Color.RED, true));
		BufferedImage outlined = paint(new Triangle(10, 10, 50, 10, 10, 50, Color.RED, false));
		// (20, 20) is inside the right triangle through (10, 10), (50, 10) and (10, 50). (30, 10)
		// lies on its top edge.
		assertEquals(RED, filled.getRGB(20, 20));
		assertNotEquals(RED, outlined.getRGB(20, 20));
		assertEquals(RED, outlined.getRGB(30, 10));
	}
	
	@Test
	public void ovalIsCentredOnItsPoint() {
		// Centred on (50, 50), a width of 20 and height of 30 give a box from 40 to 60 and 35 to
		// 65. So (50, 35) is the top of the outline, (40, 50) its left side, and the centre stays
		// unpainted.
		BufferedImage oval = paint(new Oval(50, 50, 20, 30, Color.RED, false));
		assertEquals(RED, oval.getRGB(50, 35));
		assertEquals(RED, oval.getRGB(40, 50));
		assertNotEquals(RED, oval.getRGB(50, 50));
	}
	
	@Test
	public void eachLineOfTextStandsOneLineHeightLower() {
		BufferedImage text = paint(new Text("I\nI", 10, 20, Color.RED));
		// These hold the largest and smallest y of any red pixel, starting at the opposite ends of
		// the image.
		int lowest = 0;
		int highest = 100;
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 100; x++) {
				if (text.getRGB(x, y) == RED) {
					lowest = Math.max(lowest, y);
					highest = Math.min(highest, y);
				}
			}
		}
		assertTrue("first line on its baseline at 20: " + highest, highest < 20);
		// Below 30 only if the second line moved down by more than about ten pixels from the first
		// baseline at 20.
		assertTrue("second line below it: " + lowest, lowest > 30);
	}
	
}

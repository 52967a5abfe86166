/*
 * Paints a Button into an image and finds its label by scanning for the red foreground colour,
 * column by column. Each paint also checks the blue background at (22, 22). The tests show the
 * label sits inside the button and moves left as its text grows. A Button made empty and set up
 * through setters paints the same, and click counts only points strictly inside.
 */
package com.lanlevel.engine.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ButtonTest {
	
	/**
	 * The setter test shows these map to text "a", x 20, y 20, width 100, height 40, a blue
	 * background and a red foreground.
	 */
	private final Button button = new Button("ok", "a", 20, 20, 100, 40, Color.BLUE, Color.RED);
	
	/** The leftmost x of the label's colour, or -1 when none is painted. */
	private static int labelLeft(Button button) {
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		button.paint(image.getGraphics());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(22, 22));
		// Columns form the outer loop, so the first red pixel found is the leftmost one.
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				if (image.getRGB(x, y) == Color.RED.getRGB()) {
					return x;
				}
			}
		}
		return -1;
	}
	
	@Test
	public void paintsItsLabelAndSetTextReplacesIt() {
		int oneLetter = labelLeft(button);
		assertTrue("the label is painted on the button: " + oneLetter, oneLetter > 20 && oneLetter < 120);
		button.setText("aaaaaaaaaa");
		// A longer text begins further left, so the label is positioned by its width rather than
		// from a fixed left edge.
		assertTrue("a longer text starts further left", labelLeft(button) < oneLetter);
	}
	
	@Test
	public void aButtonMadeWithoutArgumentsIsSetUpThroughItsSetters() {
		Button bare = new Button();
		bare.setText("a");
		bare.setX(20);
		bare.setY(20);
		bare.setWidth(100);
		bare.setHeight(40);
		bare.setBackgroundColor(Color.BLUE);
		bare.setForegroundColor(Color.RED);
		assertEquals(labelLeft(button), labelLeft(bare));
	}
	
	@Test
	public void clickHitsOnlyInsideItsEdges() {
		// (70, 40) is inside the box from 20 to 120 and 20 to 60. (20, 40) on the left edge and
		// (70, 60) on the bottom edge both miss, so edges count as outside.
		assertEquals(Boolean.TRUE, button.click(70, 40));
		assertEquals(Boolean.FALSE, button.click(10, 40));
		assertEquals(Boolean.FALSE, button.click(20, 40));
		assertEquals(Boolean.FALSE, button.click(70, 60));
	}
	
}

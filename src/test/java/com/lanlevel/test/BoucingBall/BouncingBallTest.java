/*
 * Drives the bouncing-ball demo by hand: onUserStart, then 3000 updates of 0.02 seconds (60
 * simulated seconds) without starting its loop. Every ball must stay within 10 pixels of the 480
 * by 360 window's edges, and the first ball must fall below y 200. A right-button press must then
 * put the first ball back at y 100 and the second at y 300 on the next update.
 */
package com.lanlevel.test.BoucingBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class BouncingBallTest {
	
	static {
		// MouseEvent's class initialiser takes the AWT lock; run before a window is shown, it can't
		// deadlock with the toolkit thread, which needs the class for the pointer's crossing events.
		MouseEvent.getMouseModifiersText(0);
	}
	
	@Test
	public void ballsFallAndBounceInsideTheWallsUntilTheRightButtonResetsThem() {
		BouncingBall game = new BouncingBall(480, 360, "Bouncing Balls");
		assertTrue(game.onUserStart());
		double lowest = 0;
		for (int frame = 0; frame < 3000; frame++) {
			assertTrue(game.onUserUpdate(0.02f));
			for (Ball ball : game.balls) {
				assertTrue("x " + ball.pos.x, ball.pos.x >= 10 && ball.pos.x <= 470);
				assertTrue("y " + ball.pos.y, ball.pos.y >= 10 && ball.pos.y <= 350);
			}
			lowest = Math.max(lowest, game.balls[0].pos.y);
		}
		assertTrue("the green ball fell: " + lowest, lowest > 200);
		
		// Dispatched directly, so the press is recorded before the next update reads it.
		game.dispatchEvent(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false,
				MouseEvent.BUTTON3));
		game.onUserUpdate(0.02f);
		// A tolerance of 0 requires the exact reset heights, not merely nearby ones.
		assertEquals(100, game.balls[0].pos.y, 0);
		assertEquals(300, game.balls[1].pos.y, 0);
	}
	
}

/*
 * Drives the drag-and-drop game headlessly. Each test dispatches synthetic mouse events to the
 * game component and runs one frame after each. It then checks the bars in the game's private
 * list, which is read by reflection. The reset test fixes the starting layout as five bars at x
 * 30, with y 10 plus 25 per bar.
 */
package com.lanlevel.test.DragAndDrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DragAndDropTest {
	
	static {
		// MouseEvent's class initialiser takes the AWT lock; run before a window is shown, it can't
		// deadlock with the toolkit thread, which needs the class for the pointer's crossing events.
		MouseEvent.getMouseModifiersText(0);
	}
	
	private DragAndDrop game;
	private List<Grabbable> bars;
	
	@Before
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		game = new DragAndDrop(480, 360, "Drag And Drop");
		assertTrue(game.onUserStart());
		Field grabList = DragAndDrop.class.getDeclaredField("grabList");
		grabList.setAccessible(true);
		// This is the game's own list object, so the asserts see each frame's changes.
		bars = (List<Grabbable>) grabList.get(game);
	}
	
	/** Dispatches one mouse event to the game and runs a frame. */
	private void mouse(int id, int button, int x, int y) {
		// The event has zero time and modifiers and a click count of one, and the game then gets a
		// 0.02 second frame to act on it.
		game.dispatchEvent(new MouseEvent(game, id, 0, 0, x, y, 1, false, button));
		game.onUserUpdate(0.02f);
	}
	
	private static int x(Grabbable bar) {
		return -bar.getXOffset(0);
	}
	
	private static int y(Grabbable bar) {
		return -bar.getYOffset(0);
	}
	
	@Test
	public void leftDragMovesAGrabbableBarKeepingTheGrabOffset() {
		Grabbable first = bars.get(0);
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 40, 15);
		assertEquals(4, bars.size());
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 140, 215);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 140, 215);
		assertEquals(5, bars.size());
		// Pressing at (40, 15) on the bar at (30, 10) grabs it 10 right and 5 down of its corner,
		// so releasing at (140, 215) leaves it at 130, 210.
		assertEquals(130, x(first));
		assertEquals(210, y(first));
		assertFalse(first.isGrabbed());
	}
	
	@Test
	public void greyBarIsNotGrabbedUntilRightPressFlipsIt() {
		Grabbable second = bars.get(1);
		// At y 40 the press is 5 below the second bar's starting y of 35, yet a left press alone
		// leaves that bar ungrabbed.
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 40, 40);
		assertEquals(5, bars.size());
		assertFalse(second.isGrabbed());
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 40, 40);
		assertTrue(second.isGrabbable());
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 40, 40);
		assertTrue(second.isGrabbed());
	}
	
	@Test
	public void middlePressResetsAllFiveBars() {
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 40, 15);
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 300, 300);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 300, 300);
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON2, 300, 300);
		assertEquals(5, bars.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(30, x(bars.get(i)));
			assertEquals(10 + 25 * i, y(bars.get(i)));
		}
	}
	
}

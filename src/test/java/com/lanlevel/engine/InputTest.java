/*
 * Feeds input into a shown engine in two ways: real key strokes from java.awt.Robot, which need
 * the canvas to own keyboard focus, and mouse events dispatched straight to the component. It
 * reads them back through GameEngine's query methods. It checks which inputs keep a flag, which
 * hand an event out once and then answer null, and which stay until they are reset.
 */
package com.lanlevel.engine;

import static com.lanlevel.engine.GameEngineTest.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A shown engine whose loop is not started, so no frame resets its input while it is read.
 */
public class InputTest {

    static {
        // MouseEvent's class initialiser takes the AWT lock; run before a window is shown, it can't
        // deadlock with the toolkit thread, which needs the class for the pointer's crossing events.
        MouseEvent.getMouseModifiersText(0);
    }

    private static GameEngine engine;

    @BeforeClass
    public static void showEngine() {
        // The callbacks do nothing, since the loop that would call them never runs in this class.
        engine = new GameEngine(200, 150, "Input") {
            @Override
            protected boolean onUserStart() {
                return true;
            }

            @Override
            protected void onUserStop() {
            }

            @Override
            protected boolean onUserUpdate(float elapsedTime) {
                return true;
            }
        };
    }

    @Test
    public void realKeyStrokesReachTheShownEngine() throws Exception {
        Robot robot = new Robot();
        // 20 ms between Robot actions gives the event queue time to deliver each stroke.
        robot.setAutoDelay(20);
        // Robot's keys go to whichever component has focus, so the test first waits until the
        // canvas owns it.
        assertTrue("the canvas has the keyboard", eventually(engine::isFocusOwner));
        robot.keyPress(KeyEvent.VK_H);
        // The held flag is set on the event thread some time after the press, so it is polled.
        assertTrue(eventually(() -> engine.keyPressed(KeyEvent.VK_H)));
        robot.keyRelease(KeyEvent.VK_H);
        assertTrue(eventually(() -> engine.keyReleased(KeyEvent.VK_H)));
        // The release has cleared the held flag, and the released flag stays true because no frame
        // resets it.
        assertFalse(engine.keyPressed(KeyEvent.VK_H));
        robot.keyPress(KeyEvent.VK_I);
        robot.keyRelease(KeyEvent.VK_I);
        assertTrue(eventually(() -> engine.keyReleased(KeyEvent.VK_I)));

        // Typed keys come out in order, as lower-case characters since no shift was held. Each
        // getKeyTyped takes one, so after two the queue is empty.
        assertEquals('h', engine.getKeyTyped());
        assertEquals('i', engine.getKeyTyped());
        assertFalse(engine.keyTyped());

        robot.keyPress(KeyEvent.VK_J);
        robot.keyRelease(KeyEvent.VK_J);
        assertTrue(eventually(engine::keyTyped));
        // clearKeysTyped drops the queued 'j' without it being read.
        engine.clearKeysTyped();
        assertFalse(engine.keyTyped());
    }

    @Test
    public void mouseEventsAreFlaggedAndHandedOutOnce() {
        MouseEvent press = mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3);
        // dispatchEvent on a component runs its listeners on this thread before returning, so
        // unlike the Robot test nothing needs polling.
        engine.dispatchEvent(press);
        engine.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3));
        engine.dispatchEvent(mouse(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3));
        assertTrue(engine.mouseClicked(MouseEvent.BUTTON3));
        assertTrue(engine.mouseReleased(MouseEvent.BUTTON3));
        // The release has already cleared the pressed flag, while the click and release flags stay
        // set.
        assertFalse("released", engine.mousePressed(MouseEvent.BUTTON3));
        assertFalse(engine.mouseClicked(MouseEvent.BUTTON1));
        // A pressed event is handed out once: first the same object that was dispatched, then
        // null.
        assertSame(press, engine.getMousePressedEvent());
        assertNull(engine.getMousePressedEvent());
        assertEquals(MouseEvent.MOUSE_RELEASED, engine.getMouseReleasedEvent().getID());
        assertNull(engine.getMouseReleasedEvent());
        assertEquals(MouseEvent.MOUSE_CLICKED, engine.getMouseClickedEvent().getID());
        assertNull(engine.getMouseClickedEvent());

        MouseEvent moved = mouse(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON);
        MouseEvent dragged = mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON);
        engine.dispatchEvent(moved);
        engine.dispatchEvent(dragged);
        // Movement events stay until they are reset: reading twice returns the same event both
        // times.
        assertSame(moved, engine.getMouseMovementEvent());
        assertSame(moved, engine.getMouseMovementEvent());
        assertSame(dragged, engine.getMouseDraggedEvent());
        engine.resetMouseMovementEvent();
        engine.resetMouseDraggedEvent();
        assertNull(engine.getMouseMovementEvent());
        assertNull(engine.getMouseDraggedEvent());

        // A wheel event of 3 scroll units per notch, turned one notch up (-1).
        engine.dispatchEvent(new MouseWheelEvent(engine, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
        assertEquals(-1, engine.getMouseWheelRotation());
        // With a whole-notch turn, the precise rotation equals the integer -1.
        assertEquals(-1f, engine.getPreciseMouseWheelRotation(), 0f);
        assertEquals(-1, engine.getMouseWheelEvent().getWheelRotation());
    }

    private static MouseEvent mouse(int id, int button) {
        // The modifier mask matches the button, so the event reads as a right-button event
        // throughout.
        int modifiers = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : 0;
        return new MouseEvent(engine, id, 0, modifiers, 20, 30, 1, false, button);
    }
}

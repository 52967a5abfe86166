/*
 * Records keyboard state from AWT events. keys holds whether each key code is down, releasedKeys
 * marks codes released since the last reset, and keysTyped queues typed events in arrival order.
 * The fields are public and are read directly by whoever owns the handler.
 */
package com.lanlevel.engine.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Flags are indexed by KeyEvent.getKeyCode(). Every key code AWT delivers is below 0x10000, the
 * highest being VK_ALT_GRAPH (0xFF7E).
 */
public class KeyInputHandler implements KeyListener {
	
	private final static int NUM_OF_KEYS = 0x10000;
	public boolean[] keys = new boolean[NUM_OF_KEYS];
	public boolean[] releasedKeys = new boolean[NUM_OF_KEYS];
	public List<KeyEvent> keysTyped = new ArrayList<>();
	
	public KeyInputHandler() {}

	@Override
	public void keyTyped(KeyEvent e) {
		keysTyped.add(e);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Auto-repeat presses while a key is held set the same flag again, so they change nothing.
		keys[e.getKeyCode()] = true;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		keys[e.getKeyCode()] = false;
		// Both flags are set on release: keys goes false at once, and the release stays readable
		// until resetReleasedKeys clears it.
		releasedKeys[e.getKeyCode()] = true;
	}
	
	/**
	 * Called once per frame, so a release reads true for one frame only.
	 */
	public void resetReleasedKeys() {
		Arrays.fill(releasedKeys, false);
	}

}

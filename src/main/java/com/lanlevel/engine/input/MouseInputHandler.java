/*
 * Records AWT mouse button events into flag arrays indexed by MouseEvent.getButton(), and keeps
 * the latest event of each kind.
 */
package com.lanlevel.engine.input;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MouseInputHandler implements MouseListener {
	
	private final static int NUM_OF_BUTTONS = 10;
	public boolean[] mouseButtonClicked = new boolean[NUM_OF_BUTTONS];
	public boolean[] mouseButtonPressed = new boolean[NUM_OF_BUTTONS];
	public boolean[] mouseButtonReleased = new boolean[NUM_OF_BUTTONS];
	public MouseEvent mouseClicked;
	public MouseEvent mousePressed;
	public MouseEvent mouseReleased;
	
	public MouseInputHandler() {}

	@Override
	public void mouseClicked(MouseEvent e) {
		mouseButtonClicked[e.getButton()] = true;
		mouseClicked = e;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		mouseButtonPressed[e.getButton()] = true;
		mousePressed = e;
	}

	/**
	 * A release clears the pressed flag, so a pressed flag holds only while its button is down,
	 * whereas clicked and released flags stay set until reset().
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		mouseButtonReleased[e.getButton()] = true;
		mouseReleased = e;
		mouseButtonPressed[e.getButton()] = false;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
	
	/**
	 * Only the clicked and released flags are cleared; pressed flags and the stored events
	 * survive.
	 */
	public void reset() {
		mouseButtonClicked = new boolean[NUM_OF_BUTTONS];
		mouseButtonReleased = new boolean[NUM_OF_BUTTONS];
	}

}

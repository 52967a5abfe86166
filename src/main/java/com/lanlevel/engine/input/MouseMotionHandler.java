/*
 * Stores only the newest moved event and the newest dragged event. Each new event replaces the
 * last one, and each field is null until its first event arrives.
 */
package com.lanlevel.engine.input;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Keeps the latest moved and dragged events until GameEngine resets them.
 */
public class MouseMotionHandler implements MouseMotionListener {

	public MouseEvent mouseMoved;
	public MouseEvent mouseDragged;
	
	public MouseMotionHandler() {}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseDragged = e;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mouseMoved = e;
	}
	
}

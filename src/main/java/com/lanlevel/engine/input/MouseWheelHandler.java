/*
 * Keeps the rotation of the most recent wheel event. A later event overwrites the values rather
 * than adding to them, and reset() zeroes them and nulls the event.
 */
package com.lanlevel.engine.input;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseWheelHandler implements MouseWheelListener {

	public MouseWheelEvent mouseWheelEvent;
	public int mouseWheelRotation = 0;
	public float preciseMouseWheelRotation = 0;
	
	public MouseWheelHandler() {}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		mouseWheelEvent = e;
		mouseWheelRotation = e.getWheelRotation();
		preciseMouseWheelRotation = (float) e.getPreciseWheelRotation();
	}
	
	public void reset() {
		mouseWheelRotation = 0;
		preciseMouseWheelRotation = 0;
		mouseWheelEvent = null;
	}
	
}

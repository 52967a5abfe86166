/*
 * Holds at most one grabbed item, together with the mouse offset recorded at grab time. Later
 * moves keep the same point of the bar under the cursor.
 */
package com.lanlevel.test.DragAndDrop;

import com.lanlevel.engine.draw.Draw;

import java.awt.Graphics;

public class GrabbableWrapper implements Draw {

	private Grabbable grabbed = null;
	private int xOffset = 0;
	private int yOffset = 0;
	
	public boolean isHolding() { return grabbed != null; }
	public Grabbable getGrabbed() { return grabbed; }
	public void grab(Grabbable grabbed, int mouseX, int mouseY) {
		this.grabbed = grabbed;
		this.xOffset = grabbed.getXOffset(mouseX);
		this.yOffset = grabbed.getYOffset(mouseY);
		grabbed.grab();
	}
	/**
	 * Callers must check isHolding first. With nothing held, toReturn is null and toReturn.drop()
	 * throws NullPointerException.
	 */
	public Grabbable drop() {
		Grabbable toReturn = grabbed;
		grabbed = null;
		toReturn.drop();
		return toReturn;
	}
	
	/**
	 * A bar at x 30 grabbed at mouse x 50 has offset 20. Dragging the mouse to x 100 puts the bar
	 * at x 80.
	 */
	public void updatePosition(int mouseX, int mouseY) {
		grabbed.updatePosition(mouseX - this.xOffset, mouseY - this.yOffset);
	}
	
	
	@Override
	public void draw(Graphics g) {
		// Like drop, this needs an item to be held; DragAndDrop checks isHolding before drawing.
		grabbed.draw(g);
	}

}

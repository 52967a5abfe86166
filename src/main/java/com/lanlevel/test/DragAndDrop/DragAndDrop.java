/*
 * A demo where five labelled bars can be dragged with the left mouse button. A pressed bar moves
 * from grabList into a GrabbableWrapper and follows drag events, keeping its grab offset. On
 * release it is appended back to the end of the list. Right click flips whether a bar can be
 * grabbed, and middle click rebuilds the five bars.
 */
package com.lanlevel.test.DragAndDrop;

import com.lanlevel.engine.GameEngine;
import com.lanlevel.engine.draw.Text;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class DragAndDrop extends GameEngine {
	
	private GrabbableWrapper grabbed;
	private List<Grabbable> grabList;
	private String controlsStr;
	private Text controls;
	
	public DragAndDrop(int width, int height, String title) {
		super(width, height, title);
	}

	@Override
	protected boolean onUserStart() {
		showStats(true);
		showFPS(false);
		grabbed = new GrabbableWrapper();
		grabList = new ArrayList<>();
		for(int i = 0; i < 5; i++) {
			// The bars stack 25 pixels apart, at y 10, 35, 60, 85 and 110.
			grabList.add(new Grabbable(Integer.toString(i), 30, 10 + (25 * i), Color.WHITE, true, Color.GRAY));
		}
		// Bars 1 and 3 start ungrabbable and are drawn gray.
		grabList.get(1).flipGrabbable();
		grabList.get(3).flipGrabbable();
		
		controlsStr = "Left click and drag to move items around\nRight click to flip grabbable/ungrabbable\nMiddle click to reset positions";
		controls = new Text(controlsStr, 10, getHeight() - 40, Color.GREEN);
		return true;
	}

	@Override
	protected void onUserStop() {
	}

	@Override
	protected boolean onUserUpdate(float eTime) {
		blank(Color.BLACK);
		
		MouseEvent md = getMouseDraggedEvent();
		MouseEvent mp = getMousePressedEvent();
		MouseEvent mr = getMouseReleasedEvent();
		if(mp != null && mp.getButton() == MouseEvent.BUTTON1) {	// Left Click
			for(Grabbable g : grabList) {
				// The first bar in list order that contains the point and is grabbable wins.
				if(g.inBounds(mp.getX(), mp.getY()) && g.isGrabbable()) {
					grabbed.grab(g, mp.getX(), mp.getY());
					grabList.remove(g);
					// Removing from the list inside the for-each loop works only because of this
					// immediate break. Carrying on iterating would throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
		if(mp != null && mp.getButton() == MouseEvent.BUTTON3) {	// Right Click
			for(Grabbable g : grabList) {
				if(g.inBounds(mp.getX(), mp.getY())) {
					g.flipGrabbable();
					break;
				}
			}
		}
		if(mp != null && mp.getButton() == MouseEvent.BUTTON2) {	// Middle Click
			grabList.clear();
			for(int i = 0; i < 5; i++) {
				grabList.add(new Grabbable(Integer.toString(i), 30, 10 + (25 * i), Color.WHITE, true, Color.GRAY));
			}
		}
		// A release is handled before a drag in the same frame.
		if(mr != null && grabbed.isHolding()) {
			Grabbable dropped = grabbed.drop();
			grabList.add(dropped);
		}
		if(md != null && grabbed.isHolding()) {
			grabbed.updatePosition(md.getX(), md.getY());
		}
		
		for(Grabbable g : grabList) {
			draw(g);
		}
		// The held bar is drawn after the list, so it appears on top.
		if(grabbed.isHolding()) {
			draw(grabbed);
		}
		draw(controls);
		resetMouseDraggedEvent();
		return true;
	}

	public static void main(String[] args) {
		new DragAndDrop(480, 360, "Drag And Drop").start();
	}

}

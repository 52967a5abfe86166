/*
 * A filled 150 by 20 rectangle with a title, which can be switched between grabbable and not, and
 * marked grabbed or dropped. Its colour follows the grabbable flag. Drawing writes the title and
 * the current top-left position inside the bar.
 */
package com.lanlevel.test.DragAndDrop;

import com.lanlevel.engine.draw.Draw;
import com.lanlevel.engine.draw.Rectangle;
import com.lanlevel.engine.draw.Text;

import java.awt.Color;
import java.awt.Graphics;

public class Grabbable implements Draw {

	private static int WIDTH = 150;
	private static int HEIGHT = 20;
	private String title;
	private Rectangle rec;
	private boolean grabbable;
	private Color grabbableColor;
	private Color ungrabbableColor;
	private boolean grabbed;
	
	public Grabbable(String title, int x, int y, Color grabbableColor, boolean grabbable) {
		// One colour is used for both states, so flipping does not change how this bar looks.
		this(title, x, y, grabbableColor, grabbable, grabbableColor);
	}
	
	public Grabbable(String title, int x, int y, Color grabbableColor, boolean grabbable, Color ungrabbableColor) {
		this.title = title;
		this.grabbableColor = grabbableColor;
		this.ungrabbableColor = ungrabbableColor;
		this.rec = new Rectangle(x, y, WIDTH, HEIGHT, grabbable ? grabbableColor : ungrabbableColor, true);
		this.grabbable = grabbable;
		grabbed = false;
	}
	
	public boolean isGrabbable() { return grabbable; }
	public void flipGrabbable() {
		grabbable = !grabbable;
		rec.setColor(grabbable ? grabbableColor : ungrabbableColor);
	}
	
	public boolean isGrabbed() { return grabbed; }
	public void grab() { grabbed = true; }
	public void drop() { grabbed = false; }
	
	public boolean inBounds(int mouseX, int mouseY) {
		// Both edges are inclusive. A bar at x 30 contains mouse x 30 through 180.
		return mouseX >= rec.getX() && mouseX <= rec.getX() + rec.getWidth() &&
				mouseY >= rec.getY() && mouseY <= rec.getY() + rec.getHeight();
	}
	
	/**
	 * This is the distance from the bar's top-left corner to the mouse. Mouse x 50 on a bar at x
	 * 30 gives 20.
	 */
	public int getXOffset(int mouseX) { return mouseX - rec .getX(); }
	public int getYOffset(int mouseY) { return mouseY - rec.getY(); }
	
	/**
	 * This sets the top-left corner, not the centre.
	 */
	public void updatePosition(int x, int y) {
		rec.setX(x);
		rec.setY(y);
	}
	
	@Override
	public void draw(Graphics g) {
		rec.draw(g);
		new Text(title + " - position (" + rec.getX() + ", " + rec.getY() + ")", rec.getX() + 5, rec.getY() + 15, Color.RED).draw(g);;
	}

}

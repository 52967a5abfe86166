/*
 * A mutable double vector. add changes it in place, the copy constructor gives a separate vector,
 * and distance and getLength use Math.hypot.
 */
package com.lanlevel.test.BoucingBall;

public class Vector2D {
	public double x;
	public double y;
	
	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public Vector2D(Vector2D other) {
		this(other.x, other.y);
	}
	
	public void add(Vector2D other) {
		x += other.x;
		y += other.y;
	}
	
	public double distance(double x, double y) {
		return Math.hypot(this.x - x, this.y - y);
	}
	
	public double getLength() {
		return Math.hypot(x, y);
	}
}

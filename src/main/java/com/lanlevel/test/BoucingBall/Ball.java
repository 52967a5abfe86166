/*
 * A drawable ball with a mutable position and velocity. Callers change the velocity with
 * accelerate or setVelocity, then call updatePos each frame to add the velocity to the position.
 * Mass is taken from the radius.
 */
package com.lanlevel.test.BoucingBall;

import com.lanlevel.engine.draw.Draw;

import java.awt.Color;
import java.awt.Graphics;

public class Ball implements Draw {
	Vector2D pos;
	Vector2D velocity;
	int radius;
	int mass;
	Color color;
	int density;
	
	public Ball(double x, double y, int radius) {
		this(new Vector2D(x,y), new Vector2D(0,0), radius, Color.WHITE);
	}
	
	public Ball(double x, double y,int radius, Color color) {
		this(new Vector2D(x, y), new Vector2D(0,0), radius, color);
	}
	
	public Ball(Vector2D pos, Vector2D velocity, int radius, Color color) {
		this.pos = pos;
		this.velocity = velocity;
		this.radius = radius;
		this.color = color;
		// Mass equals the radius, so a ball of radius 10 has mass 10.
		this.mass = radius;
	}
	
	public void updatePos() {
		pos.add(velocity);
	}
	
	public void accelerate(Vector2D acceleration) {
		velocity.add(acceleration);
	}
	
	public Vector2D getVelocity() {
		return new Vector2D(velocity);
	}
	
	public void setVelocity(Vector2D velocity) {
		this.velocity = velocity;
	}
	
	/**
	 * The circles overlap only when the centre distance is below the sum of the radii. Two
	 * radius-10 balls whose centres are exactly 20 apart do not count as intersecting.
	 */
	public boolean intersects(double x, double y, int radius) {
		double distance = pos.distance(x, y);
		return distance < this.radius + radius;
	}

	@Override
	public void draw(Graphics g) {
		g.setColor(color);
		
		// Draw ball
		g.drawOval((int)pos.x - radius, (int)pos.y - radius, radius * 2, radius * 2);
		// A one-pixel oval at the centre marks the ball's position point.
		g.drawOval((int)pos.x, (int)pos.y, 1, 1);
	}
}

/*
 * Runs a demo of balls moving inside a walled box, driven by the engine's start and update
 * callbacks. onUserStart builds the balls. Each onUserUpdate clears the screen, then, for every
 * ball in array order, draws it, moves it, bounces it off the four wall edges and tests it against
 * every other ball. After that it draws the walls and debug lines and distances for the first two
 * balls. Pressing the right mouse button puts the balls back at their start positions.
 */
package com.lanlevel.test.BoucingBall;

import com.lanlevel.engine.GameEngine;

import java.awt.Color;
import java.awt.event.MouseEvent;

public class BouncingBall extends GameEngine {
	private static final int SIZE_OFFSET = 0;
	private static final int SCREEN_WIDTH = 480;
	private static final int SCREEN_HEIGHT = 360;
	private static final Vector2D GRAVITY = new Vector2D(0,0.1f);
	
	int numOfBalls = 2;
	Ball[] balls;
	int radius = 10;
	/**
	 * A bounce multiplies the normal velocity by -(1 - friction). At 0 the ball keeps full speed;
	 * at 0.2 it would keep 80%.
	 */
	double friction = 0f;
	int wallWidth = 10;
	Edge top, bottom, left, right;
	
	public BouncingBall(int width, int height, String title) {
		super(width, height, title);
		
		// The walls come from the fixed screen constants, not from the width and height passed to
		// the constructor.
		top = new Edge(0, 0, SCREEN_WIDTH, wallWidth);
		bottom = new Edge(0, SCREEN_HEIGHT-wallWidth, SCREEN_WIDTH, wallWidth);
		left = new Edge(0, 0, wallWidth, SCREEN_HEIGHT);
		right = new Edge(SCREEN_WIDTH - wallWidth, 0, wallWidth, SCREEN_HEIGHT);
	}

	protected boolean onUserStart() {
		System.out.println("Starting BouncingBall");
		resetBalls();
		return true;
	}

	protected void onUserStop() {
		System.out.println("Stopping BouncingBall");		
	}

	protected boolean onUserUpdate(float eTime) {
		blank(Color.BLACK);
		
		MouseEvent mo = getMouseMovementEvent();
		if(mo != null) drawLine(240, 180, mo.getX(), mo.getY(), Color.WHITE);

		Vector2D wind = new Vector2D(0,0);
		if(mousePressed(MouseEvent.BUTTON1)) {
			wind = new Vector2D(0.2,0);
		}
		
		for(Ball ball : balls) {
			draw(ball);
			// Only the green ball, the first one built by resetBalls, gains 0.01 * eTime of
			// downward speed per frame. The white ball stays still until something hits it.
			if(ball.color == Color.GREEN) {
				ball.accelerate(new Vector2D(0,0.01f*eTime));
			}
			ball.updatePos();
			
			// Walls are handled before ball contacts. A ball pushed back from a wall is therefore
			// tested against the others at its corrected position.
			edges(ball);
			checkIntersection(ball);
		}
		draw(top);
		draw(bottom);
		draw(left);
		draw(right);
		
		// This needs at least two balls; numOfBalls gives exactly two.
		int x1 = (int)balls[0].pos.x;
		int y1 = (int)balls[0].pos.y;
		int x2 = (int)balls[1].pos.x;
		int y2 = (int)balls[1].pos.y;
		drawLine(x1, y1, x2, y2, Color.BLUE);
		// D is the vertical gap between the two surfaces. With y1 100, y2 300 and radius 10, it
		// shows 300 - 100 - 20 = 180.
		drawText("D = " + (y2 - y1 - (radius * 2)), (x1 + x2) / 2, (y1 + y2) / 2, Color.RED);
		
		drawLine(x1, y1, 240, 180, Color.YELLOW);
		double d = balls[0].pos.distance(240, 180);
		drawText("D = " + d, 240, 170, Color.RED);
		
		if(mousePressed(MouseEvent.BUTTON3))
			resetBalls();
		return true;
	}
	
	private void checkIntersection(Ball b) {
		for(int i = 0; i < balls.length; i++) {
			b.velocity.getLength();
		}
		
		for(int i = 0; i < balls.length; i++) {
			Ball toCheck = balls[i];
			if(b != toCheck) {
				if(b.intersects(toCheck.pos.x, toCheck.pos.y, toCheck.radius)) {
					// Only b's velocity is changed here; the other ball is handled when its own
					// turn in the loop comes. With theta the angle between the two velocities, x
					// is scaled by cos(theta) and y by sin(theta - π/2), which equals -cos(theta).
					// For a falling ball hitting one at rest, theta is 0, so x is kept and y is
					// reversed.
					double theta = computeAngle(b.velocity.x, b.velocity.y, toCheck.velocity.x, toCheck.velocity.y);
					double newX = b.velocity.x * Math.cos(theta);
					double newY = b.velocity.y * Math.sin(theta - (Math.PI / 2));
					Vector2D newVelocity = new Vector2D(newX, newY);
					b.setVelocity(newVelocity);	
					
				}
			}
		}
	}
	
	private double computeAngle(double uX, double uY, double vX, double vY) {
		double top = (uX * vX) + (uY * vY);
		double bottomU = Math.sqrt((uX * uX) + (uY * uY));
		double bottomV = Math.sqrt((vX * vX) + (vY * vY));
		// A zero-length vector has no direction, so the angle is taken as 0.
		if(bottomU * bottomV == 0) return 0; // Avoid division by 0
		// acos returns an angle in the range 0 to π.
		return Math.acos(top / (bottomU * bottomV));
	}

	private void edges(Ball ball){
		// The velocity is edited as the vector returned by getVelocity and stored back with
		// setVelocity at the end.
		Vector2D velocity = ball.getVelocity();
		if(top.intersects(ball.pos.x, ball.pos.y - radius, ball.radius, ball.radius)) {
			// The ball is placed just outside the wall before its velocity flips. If it still
			// overlapped the wall, the next frame would flip it back again.
			ball.pos.y = top.y + top.height + radius;
			// Change y normal component
			velocity.y *= -1 * (1-friction);
		} else if(bottom.intersects(ball.pos.x, ball.pos.y, ball.radius, ball.radius)) {
			ball.pos.y = bottom.y - radius;
			velocity.y *= -1 * (1-friction);
		}
		if(left.intersects(ball.pos.x - radius, ball.pos.y, ball.radius, ball.radius)) {
			ball.pos.x = left.x + left.width + radius;
			velocity.x *= -1 * (1-friction);
		} else if(right.intersects(ball.pos.x, ball.pos.y, ball.radius, ball.radius)) {
			ball.pos.x = right.x - radius;
			velocity.x *= -1 * (1-friction);
		}
		ball.setVelocity(velocity);
	}
	
	private void resetBalls() {
		// A new array replaces the old balls. Ball 0 is green at (100, 100); every other ball is
		// white at (100, 300).
		balls = new Ball[numOfBalls];
		for(int i = 0; i < numOfBalls; i++) {
			Color color = Color.WHITE;
			int x = 100;
			int y = 300;
			if(i == 0) {
				color = Color.GREEN;
				y = 100;
			}
			balls[i] = new Ball(x, y, radius, color);
		}
	}
	
	public static void main(String[] args) {
		System.out.println("Creating BouncingBall");
		BouncingBall bb = new BouncingBall(SCREEN_WIDTH, SCREEN_HEIGHT, "Bouncing Balls");
		bb.start();
	}
}

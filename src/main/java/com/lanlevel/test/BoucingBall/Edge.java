/*
 * A wall for the bouncing-ball demo. It extends java.awt.Rectangle, not the engine's Rectangle, so
 * it has AWT's public bounds fields, and draw fills those bounds in grey.
 */
package com.lanlevel.test.BoucingBall;

import com.lanlevel.engine.draw.Draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Edge extends Rectangle implements Draw {
	
	public Edge(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	@Override
	public void draw(Graphics g) {
		g.setColor(Color.GRAY);
		g.fillRect(x, y, width, height);
	}
}

package com.lanlevel.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TestGameEngineTest {
	
	@Test
	public void startsWithItsMusicAndSpritesAndRunsAFrame() {
		TestGameEngine game = new TestGameEngine(480, 360, "This is a test");
		assertTrue(game.onUserStart());
		assertTrue(game.onUserUpdate(0.016f));
	}
	
}

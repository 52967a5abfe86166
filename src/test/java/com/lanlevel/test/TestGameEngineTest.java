/*
 * Checks that the test game starts and runs a frame, and that it still finds its sound and sprite
 * when its resources sit in a folder whose name contains a space.
 */
package com.lanlevel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class TestGameEngineTest {
	
	@Test
	public void startsWithItsMusicAndSpritesAndRunsAFrame() {
		TestGameEngine game = new TestGameEngine(480, 360, "This is a test");
		assertTrue(game.onUserStart());
		assertTrue(game.onUserUpdate(0.016f));
	}
	
	@Test
	public void startsFromAFolderWhosePathHasASpace() throws Exception {
		Path classes = Files.createTempDirectory("game classes");
		for (String name : new String[] {"Tired.wav", "sampleSprite.png"}) {
			Files.copy(Paths.get("target/classes", name), classes.resolve(name));
		}
		URL[] path = {classes.toUri().toURL(), Paths.get("target/classes").toUri().toURL()};
		// With the platform loader as parent, this loader defines the game class itself, so the
		// class's resource lookups search the spaced temp folder before target/classes.
		try (URLClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader())) {
			Class<?> game = loader.loadClass(TestGameEngine.class.getName());
			Method onUserStart = game.getDeclaredMethod("onUserStart");
			onUserStart.setAccessible(true);
			assertEquals(true, onUserStart.invoke(game.getConstructor(int.class, int.class, String.class)
					.newInstance(480, 360, "This is a test")));
		}
	}
	
}

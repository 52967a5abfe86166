/*
 * Demonstration game built on GameEngine. The start hook loads looping background music and a
 * 2-by-3 sprite sheet, returning false if either cannot be loaded. The update hook redraws the
 * whole scene on each call from keyboard, mouse and wheel input. The stop hook halts the music.
 * The fields declared after the hooks carry state from one update to the next.
 */
package com.lanlevel.test;

import com.lanlevel.engine.GameEngine;
import com.lanlevel.engine.sprite.Sprite;
import com.lanlevel.engine.sprite.SpriteSheet;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class TestGameEngine extends GameEngine {
	
	private SpriteSheet spriteSheet;
	private Map<String, File> resourceFiles = new HashMap<>();
	private float musicVolume = 0.5f;

	public TestGameEngine(int screenWidth, int screenHeight, String title) {
		super(screenWidth, screenHeight, title);
	}

	@Override
	protected boolean onUserStart() {
		try {
			File backgroundMusic = resourceFile("Tired.wav");
			setBackgroundMusic(backgroundMusic, musicVolume, true);
		} catch (UnsupportedAudioFileException | LineUnavailableException | IOException e) {
			e.printStackTrace();
			return false;
		}
		
		startBackgroundMusic();
		
		File sampleSpriteSheet;
		try {
			sampleSpriteSheet = resourceFile("sampleSprite.png");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		spriteSheet = new SpriteSheet(sampleSpriteSheet, 2, 3, 16, 16);
		
		if (!spriteSheet.load()) {
			return false;
		}
		
		return true;
	}

	/**
	 * Copies a resource out to a temporary file, once, and then hands back that copy. The engine
	 * loads from files, and a resource inside an archive, or under a path with escaped characters
	 * such as spaces, has no usable path.
	 */
	private File resourceFile(String name) throws IOException {
		File file = resourceFiles.get(name);
		if (file == null) {
			// The resource name becomes the temp file's suffix, so the copy keeps the resource's
			// extension.
			file = File.createTempFile("resource", name);
			file.deleteOnExit();
			try (InputStream resource = getClass().getClassLoader().getResourceAsStream(name)) {
				Files.copy(resource, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			resourceFiles.put(name, file);
		}
		return file;
	}

	@Override
	protected void onUserStop() {
		stopBackgroundMusic();
		System.out.println("Exiting");
	}
	
	private float x = 0;
	private float y = 0;
	private String text;
	private boolean clicked = false;
	private boolean enterPressed = false;
	
	private String typedText = "";
	
	private float mouseStartX;
	private float mouseStartY;
	private int mouseWheelCounter;
	
	private int eKeyReleasedCounter = 0;
	
	private int totalFrames = 0;
	private int frameCounter = 0;
	private float timeTracker = 0;
	private int averageFrames = 0;
	private int highFrame = Integer.MIN_VALUE;
	private int lowFrame = Integer.MAX_VALUE;
	
	/**
	 * Clears to black first, so anything not drawn again in this call disappears. The only path
	 * that returns false is a failure to play the sound effect.
	 */
	@Override
	public boolean onUserUpdate(float elapsedTime) {
		blank(Color.BLACK);
		
		if (keyPressed(KeyEvent.VK_LEFT) || keyPressed(KeyEvent.VK_A)) {
			 // Movement is 50 pixels per second scaled by the frame time: at 0.02 s, a held key
			 // moves the shape 1 pixel.
			 x -= 50.0f * elapsedTime;
		 }

		 if (keyPressed(KeyEvent.VK_RIGHT) || keyPressed(KeyEvent.VK_D)) {
			 x += 50.0f * elapsedTime;
		 }

		 if (keyPressed(KeyEvent.VK_UP) || keyPressed(KeyEvent.VK_W)) {
			 y -= 50.0f * elapsedTime;
		 }

		 if (keyPressed(KeyEvent.VK_DOWN) || keyPressed(KeyEvent.VK_S)) {
			 y += 50.0f * elapsedTime;
		 }
		
		 // Wrapping at 480 by 360, the window size set in main, brings the shape back in: x of 490
		 // becomes 10. Java's % keeps the sign, so x of -10 stays -10 and the shape leaves the
		 // left edge.
		 int x1 = (int) (x % 480);
		 int y1 = (int) (y % 360);
		 
		 int x2 = (int) (x % 480 + 30);
		 int y2 = (int) (y % 360 + 90);
		 
		 int x3 = (int) (x % 480 + 50);
		 int y3 = (int) (y % 360 + 10);
		 
		 MouseEvent mp = getMousePressedEvent();
		 MouseEvent mr = getMouseReleasedEvent();
		 MouseEvent me = getMouseClickedEvent();
		 
		 // A left click sets the message and a right click clears it; other buttons leave it
		 // unchanged.
		 if (me != null) {
			 if (me.getButton() == MouseEvent.BUTTON1) {
				 text = "You pressed the mouse";
			 } else if (me.getButton() == MouseEvent.BUTTON3) {
				 text = null;
			 }
		 }
		 
		 if (text != null) {
			 drawText(text, 50, 300, Color.WHITE);
		 }
		 
		 // Here the middle button, not the right one, hides the pink triangle.
		 if (mouseClicked(MouseEvent.BUTTON1)) {
			 clicked = true;
		 } else if (mouseClicked(MouseEvent.BUTTON2)) {
			 clicked = false;
		 }
		 
		 if (clicked) {
			 fillTriangle(30, 240, 120, 150, 300, 300, Color.PINK);
		 }
		 
		 drawText("This is a test", 300, 300, Color.WHITE);
		 
		 fillTriangle(x1, y1, x2, y2, x3, y3, Color.GREEN);
		 
		 if (mouseClicked(MouseEvent.BUTTON1)) {
			 try {
				 File soundEffect = resourceFile("Shells_falls.wav");
				 playSoundEffect(soundEffect, 1.0f);
			 } catch (UnsupportedAudioFileException | LineUnavailableException | IOException e) {
				 e.printStackTrace();
				 return false;
			 }
		 }
		 
		 Sprite[] sprites = spriteSheet.getSprites();
		 // Lays the sprites out in one row, each one sprite width further right, offset by the
		 // triangle's wrapped position. With 16-pixel sprites they start at 100, 116, 132 and so
		 // on, plus x1.
		 for (int i = 0; i < sprites.length; i++) {
			 Sprite sprite = sprites[i];
			 sprite.setX(100 + sprite.getWidth() * i + x1);
			 sprite.setY(200 + y1);
			 drawSprite(sprite);
		 }
		 
		 if (keyPressed(KeyEvent.VK_ENTER)) {
			 enterPressed = true;
		 }
		 
		 if (keyPressed(KeyEvent.VK_ESCAPE)) {
			 enterPressed = false;
		 }
		 
		 if (keyTyped()) {
			 char keyTyped = getKeyTyped();
			 // VK_BACK_SPACE equals the backspace character, so a typed backspace removes the last
			 // character, and does nothing when the text is empty.
			 if (keyTyped == KeyEvent.VK_BACK_SPACE) {
				 if (typedText.length() > 0) {
					 typedText = typedText.substring(0, typedText.length() - 1);
				 }
			 } else {
				 typedText += keyTyped;
			 }
		 }
		 
		 if (enterPressed) {
			 drawText(typedText, 150, 20, Color.WHITE);
		 }
		 
		 // Volume moves in steps of 0.1. At 0.5, a wheel rotation of 1 gives 5 - 1 = 4 tenths, so
		 // 0.4; the result is clamped to the range 0 to 1.
		 int volumeTenths = (int) (musicVolume * 10);
		 volumeTenths += getMouseWheelRotation() * -1;
		 musicVolume = Math.max(0, Math.min(1, volumeTenths / 10.0f));
		 setBackgroundMusicVolume(musicVolume);
		 
		 MouseWheelEvent mw = getMouseWheelEvent();
		 if (mw != null) {
			 mouseWheelCounter += mw.getWheelRotation();
		 }
		 
		 drawText("Mouse Wheel Counter: " + mouseWheelCounter, 30, getHeight() - 10, Color.GREEN);
		 
		 if (keyReleased(KeyEvent.VK_E)) {
			 eKeyReleasedCounter++;
		 }
		 
		 drawText("E Released: " + eKeyReleasedCounter, getWidth() - 100, 13, Color.PINK);
		 if (keyPressed(KeyEvent.VK_E)) {
			 drawText("E pressed", getWidth() - 100, 25, Color.PINK);
		 }
		 
		 MouseEvent mo = getMouseMovementEvent();
		 
		 if (mo != null) {
			 drawText("Mouse: (" + mo.getX() + ", " + mo.getY() + ")", mo.getX(), mo.getY(), Color.RED);
		 }
		 
		 // A press seen together with a movement event marks the drag's start corner. A release
		 // resets the drag event before it is read below.
		 if (mo != null && mp != null) {
			 mouseStartX = mo.getX();
			 mouseStartY = mo.getY();
		 }
		 
		 if (mr != null) {
			 resetMouseDraggedEvent();
		 }
		 
		 MouseEvent md = getMouseDraggedEvent();
		 
		 if (md != null) {
			 drawText("Drag: (" + md.getX() + ", " + md.getY() + ")", md.getX(), md.getY(), Color.RED);
			 
			 // Taking the minimum corner and absolute sizes lets a drag go in any direction: a
			 // start of (100, 80) dragged to (60, 120) draws at (60, 80), 40 by 40.
			 float startX = Math.min(mouseStartX, md.getX());
			 float startY = Math.min(mouseStartY, md.getY());
			 
			 drawRectangle((int) startX, (int) startY, (int) Math.abs(mouseStartX - md.getX()),
					 (int) Math.abs(mouseStartY - md.getY()), Color.BLUE);
		 }
		 
		 // Sums the fps readings and, once more than 0.5 s has passed, takes their integer mean.
		 // That mean then seeds the next window as a single sample: readings of 60, 58 and 62 give
		 // 60, and the next window starts at total 60, count 1.
		 int fps = getFps();
		 totalFrames += fps;
		 frameCounter++;
		 timeTracker += elapsedTime;
		 
		 if (timeTracker > 0.5) {
			 timeTracker = 0.0f;
			 averageFrames = totalFrames / frameCounter;
			 totalFrames = averageFrames;
			 frameCounter = 1;
		 }
		 
		 // High and low stay at Integer.MIN_VALUE and MAX_VALUE until the first window yields a
		 // positive average, so readings from before then are ignored.
		 if (fps > highFrame && averageFrames > 0) {
			 highFrame = fps;
		 }
		 
		 if (fps < lowFrame && averageFrames > 0) {
			 lowFrame = fps;
		 }
		 
		 drawText("Average frames: " + averageFrames, getWidth() - 150, getHeight() - 29, Color.ORANGE);
		 drawText("High frame: " + highFrame, getWidth() - 126, getHeight() - 17, Color.ORANGE);
		 drawText("Low frame: " + lowFrame, getWidth() - 123, getHeight() - 5, Color.ORANGE);
		 		
		return true;
	}
	
	public static void main(String[] args) {
		System.out.println("Starting TestGameEngine");
		// 480 by 360 matches the wrap bounds used for the triangle.
		TestGameEngine ge = new TestGameEngine(480, 360, "This is a test");
		ge.start();
	}
	
}

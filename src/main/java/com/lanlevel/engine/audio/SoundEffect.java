/*
 * Loads audio files fully into Java Sound clips and sets their gain. BackgroundMusic reuses open
 * and setVolume for its own clip. A SoundEffect opens its clip when it is made and closes it on
 * the first STOP event, so each instance plays only once.
 */
package com.lanlevel.engine.audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A sound loaded into a clip when it is made and played once by start(). The clip is closed once it
 * stops, so every sound effect releases its line after playing.
 */
public class SoundEffect {
	
	private Clip clip;
	
	public SoundEffect(File file, float volume) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		clip = open(file, volume);
		// A STOP event comes both when playback reaches the end and when the clip is stopped.
		// Either way the line is released.
		clip.addLineListener(event -> {
			if (event.getType() == LineEvent.Type.STOP) {
				clip.close();
			}
		});
	}
	
	public void start() {
		clip.start();
	}
	
	/**
	 * Reads the whole file into a new open clip at the given volume.
	 */
	static Clip open(File file, float volume) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		// Try-with-resources closes the stream once clip.open has read all of its data into
		// memory.
		try (AudioInputStream stream = AudioSystem.getAudioInputStream(file)) {
			Clip clip = AudioSystem.getClip();
			clip.open(stream);
			setVolume(clip, volume);
			return clip;
		}
	}
	
	/**
	 * 0 = off, 1 = max: the gain is 20 * log10(volume) dB, held inside the control's range, so 0
	 * gives its minimum.
	 */
	static void setVolume(Clip clip, float volume) {
		// The cast and lookup assume the line has a MASTER_GAIN control. Without one, getControl
		// throws IllegalArgumentException.
		FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
		// Examples: 0.5 gives about -6.02 dB and 0.1 gives -20 dB. 0 gives negative infinity, and
		// volumes above 1 give positive decibels.
		float decibels = (float) (20 * Math.log10(volume));
		// Math.max turns negative infinity into the control's minimum. Math.min holds values above
		// 1 at its maximum.
		gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), decibels)));
	}
	
}

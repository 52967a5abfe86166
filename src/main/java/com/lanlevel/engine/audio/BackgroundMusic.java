/*
 * Keeps one clip open, opened through SoundEffect.open, which reads the whole file and sets the
 * starting gain. start, stop and setVolume all act on that same clip until close releases it.
 * Unlike SoundEffect, no listener closes the clip when it stops, so the track can be stopped and
 * started again.
 */
package com.lanlevel.engine.audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A single track held open in a clip, so it can be stopped, started again and have its volume
 * changed while it plays.
 */
public class BackgroundMusic {
	
	private Clip clip;
	private boolean loop;
	
	public BackgroundMusic(File file, float volume, boolean loop) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		this.clip = SoundEffect.open(file, volume);
		this.loop = loop;
	}
	
	/**
	 * Plays from where the track stopped, without end when it loops.
	 * 
	 * @return true when the clip is open, so playing began.
	 */
	public boolean start() {
		if (loop) {
			// LOOP_CONTINUOUSLY repeats the whole clip until stop is called. A plain start plays
			// once to the end.
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		} else {
			clip.start();
		}
		// Read after starting, so once close() has run this answers false.
		return clip.isOpen();
	}
	
	public void stop() {
		clip.stop();
	}
	
	public void close() {
		clip.close();
	}
	
	/**
	 * @param volume 0 = off, 1 = max.
	 */
	public void setVolume(float volume) {
		SoundEffect.setVolume(clip, volume);
	}
	
}

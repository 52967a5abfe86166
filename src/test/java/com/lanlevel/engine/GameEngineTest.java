/*
 * Exercises a running GameEngine through Probe, a subclass that counts frames, records each
 * update's elapsed time and runs test-supplied code inside the update. The engine starts once,
 * before all tests, limited to 100 fps with stats shown. Tests hand it work through everyFrame or
 * once, then wait with awaitFrames or eventually. The audio tests write silent WAV files and read
 * private clip fields by reflection to check gain and start timing.
 */
package com.lanlevel.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlevel.engine.audio.BackgroundMusic;
import com.lanlevel.engine.audio.SoundEffect;
import com.lanlevel.engine.sprite.Sprite;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One started engine for the whole class; its loop is never let end, since that exits the JVM.
 */
public class GameEngineTest {

    /**
     * Also used by GameEngineEndTest. everyFrame runs on every update, once runs a single time,
     * and quit ends the loop at the next update.
     */
    static class Probe extends GameEngine {
        /**
         * These fields are volatile because tests write them and read them back from a thread
         * other than the one running updates.
         */
        volatile Runnable everyFrame = () -> {};
        final AtomicReference<Runnable> once = new AtomicReference<>();
        volatile float elapsed;
        /**
         * frames++ is not atomic, but in this code only the update writes frames; other threads
         * only read it.
         */
        volatile int frames;
        volatile boolean quit;

        Probe() {
            super(200, 150, "Probe");
        }

        @Override
        protected boolean onUserStart() {
            return true;
        }

        @Override
        protected void onUserStop() {
            // Stops the music before the print, so no track keeps playing as the loop ends.
            stopBackgroundMusic();
            // GameEngineEndTest matches this exact text in the child's output.
            System.out.println("stopped after " + frames + " frames");
        }

        @Override
        protected boolean onUserUpdate(float elapsedTime) {
            elapsed = elapsedTime;
            everyFrame.run();
            // getAndSet takes the action and clears it in one step, so work set once runs in
            // exactly one update even if it is set between frames.
            Runnable action = once.getAndSet(null);
            if (action != null) {
                action.run();
            }
            // Counted after the test code has run, so a frame only counts once that code has
            // finished.
            frames++;
            return !quit;
        }

        void awaitFrames(int count) throws InterruptedException {
            // Counts from the current frame, so awaitFrames(2) waits for two more updates. It
            // polls every 5 ms for up to 5 seconds.
            int target = frames + count;
            long end = System.currentTimeMillis() + 5000;
            while (frames < target && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            // Fails the calling test, or the child JVM's main, if the loop stalls.
            assertTrue("the loop runs", frames >= target);
        }
    }

    private static Probe probe;

    @BeforeClass
    public static void startEngine() throws Exception {
        probe = new Probe();
        probe.limitFps(100);
        probe.showStats(true);
        probe.start();
        // Three frames before any test means the window is up and updates are flowing.
        probe.awaitFrames(3);
    }

    @Test
    public void loopPassesElapsedSecondsAndTitlesTheFrame() throws Exception {
        probe.awaitFrames(2);
        // Elapsed time is expected in seconds, so one frame's value lies strictly between 0 and 1.
        assertTrue(probe.elapsed > 0 && probe.elapsed < 1);
        String title = Frame.getFrames()[0].getTitle();
        // Expects a title such as "Probe - 98 fps - {Drawing: 5}".
        assertTrue(title, title.matches("Probe - \\d+ fps - \\{Drawing: \\d+\\}"));
    }

    @Test
    public void queuedShapesReachTheScreen() throws Exception {
        BufferedImage yellow = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = yellow.getGraphics();
        graphics.setColor(Color.YELLOW);
        graphics.fillRect(0, 0, 16, 16);
        Sprite sprite = new Sprite(yellow, 16, 16, 0);
        sprite.setX(150);
        sprite.setY(100);
        // Set on everyFrame, so each update queues the same scene again.
        probe.everyFrame = () -> {
            probe.blank(Color.BLACK);
            probe.fillRectangle(10, 10, 30, 20, Color.RED);
            probe.fillOval(100, 40, 20, 20, Color.GREEN);
            probe.drawRectangle(10, 60, 40, 40, Color.BLUE);
            probe.drawSprite(sprite);
        };
        // The canvas's top-left corner on screen, so pixel (x, y) of the capture matches engine
        // coordinate (x, y).
        Point at = probe.getLocationOnScreen();
        Robot robot = new Robot();
        AtomicReference<BufferedImage> shot = new AtomicReference<>();
        // the window system may repaint the canvas between two frames, so the screen is read until a frame shows
        assertTrue(eventually(() -> {
            shot.set(robot.createScreenCapture(new java.awt.Rectangle(at.x, at.y, 200, 150)));
            // (20, 20) lies inside the red rectangle at (10, 10) sized 30 by 20, so red there
            // means a frame of this scene is showing.
            return shot.get().getRGB(20, 20) == Color.RED.getRGB();
        }));
        // Cleared, so later tests run with an empty per-frame task.
        probe.everyFrame = () -> {};
        BufferedImage screen = shot.get();

        // A 20-pixel oval centred on (100, 40) spans y 30 to 50, so (100, 32) is inside it. An
        // oval with its corner at (100, 40) would not reach y 32.
        assertEquals("the oval is centred on (100, 40)", Color.GREEN.getRGB(), screen.getRGB(100, 32));
        // (110, 55) is outside the centred oval. It would be inside an oval whose corner sat at
        // (100, 40), which would be centred on (110, 50).
        assertEquals(Color.BLACK.getRGB(), screen.getRGB(110, 55));
        // x 10 is the left edge of the outlined rectangle from (10, 60), and y 80 lies between its
        // top and bottom.
        assertEquals(Color.BLUE.getRGB(), screen.getRGB(10, 80));
        assertEquals("an outline leaves its inside clear", Color.BLACK.getRGB(), screen.getRGB(30, 80));
        // The 16-pixel sprite placed at (150, 100) covers 150 to 165 and 100 to 115 from its
        // corner, so (158, 108) is inside it.
        assertEquals(Color.YELLOW.getRGB(), screen.getRGB(158, 108));
    }

    @Test
    public void backgroundMusicPlaysAtItsVolumeAndStops() throws Exception {
        // A one-second looping silence at volume 0.5 should open at 20 * log10(0.5), which is
        // about -6.02 dB.
        probe.setBackgroundMusic(silence(1), 0.5f, true);
        // Reflection reads the engine's private backgroundMusic field and then its clip, since
        // neither is exposed.
        Clip clip = (Clip) field(field(probe, GameEngine.class, "backgroundMusic"), BackgroundMusic.class, "clip");
        FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        assertEquals(-6.02f, gain.getValue(), 0.01f);

        assertTrue(probe.startBackgroundMusic());
        // Polled, because the clip starts running after start returns rather than during it.
        assertTrue(eventually(clip::isRunning));
        probe.setBackgroundMusicVolume(0.1f);
        // 20 * log10(0.1) is exactly -20 dB.
        assertEquals(-20f, gain.getValue(), 0.01f);
        probe.setBackgroundMusicVolume(0);
        // Volume 0 gives negative infinity decibels, which is held at the control's minimum.
        assertEquals(gain.getMinimum(), gain.getValue(), 0.01f);
        probe.stopBackgroundMusic();
        assertTrue(eventually(() -> !clip.isRunning()));
    }

    @Test
    public void queuedSoundEffectStartsAfterTheUpdate() throws Exception {
        // A tenth-of-a-second silence: 800 frames at 8000 Hz.
        File effect = silence(0.1);
        CountDownLatch started = new CountDownLatch(1);
        AtomicReference<Boolean> runningInUpdate = new AtomicReference<>();
        // Run inside one update, so the sound effect is requested from the same place a game would
        // request it.
        probe.once.set(() -> {
            try {
                probe.playSoundEffect(effect, 1f);
                // The engine's private queue. get(0) assumes nothing else was queued during this
                // update.
                List<?> toPlay = (List<?>) field(probe, GameEngine.class, "toPlay");
                Clip clip = (Clip) field(toPlay.get(0), SoundEffect.class, "clip");
                // The listener is added inside the update, before the engine starts the clip, so
                // the START event is not missed.
                clip.addLineListener(event -> {
                    if (event.getType() == LineEvent.Type.START) {
                        started.countDown();
                    }
                });
                // Read while still inside the update. false shows that playSoundEffect only queued
                // the effect.
                runningInUpdate.set(clip.isActive());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertFalse(runningInUpdate.get());
    }

    @Test(expected = UnsupportedAudioFileException.class)
    public void soundEffectThatIsNotAudioIsRefused() throws Exception {
        // The .wav name with text content shows that refusal depends on the content, not the
        // extension.
        File text = File.createTempFile("not-audio", ".wav");
        text.deleteOnExit();
        Files.writeString(text.toPath(), "this is not a sound");
        // The exception comes straight out of playSoundEffect, because the effect's constructor
        // opens the file.
        probe.playSoundEffect(text, 1f);
    }

    private static File silence(double seconds) throws Exception {
        // 8000 Hz, 16-bit, mono, signed, little-endian PCM. Each frame is 2 bytes, so one second
        // is 8000 frames and 16000 zero bytes.
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        int frames = (int) (8000 * seconds);
        File file = File.createTempFile("silence", ".wav");
        file.deleteOnExit();
        // The stream length is given in frames, matching the byte array of frames * 2.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames * 2]), format, frames),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }

    static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, which is why callers
        // name GameEngine or SoundEffect rather than the runtime class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static boolean eventually(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 seconds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Checked once more after the deadline, so a condition that turns true right at the end
        // still passes.
        return condition.getAsBoolean();
    }
}

/*
 * Checks both ways a game loop can end: the update returning false, and a window-closing event.
 * Each case runs Ending in a child JVM with this JVM's java binary and classpath, and waits up to
 * 20 seconds. It then requires the child's output to hold Probe's stop line with a positive frame
 * count, and an exit value of 0.
 */
package com.lanlevel.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlevel.engine.GameEngineTest.Probe;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Ending a loop exits its JVM, so each ending runs in a child JVM of its own.
 */
public class GameEngineEndTest {

    @Test
    public void loopEndsWithOnUserStopWhenTheUpdateSaysSoOrTheWindowCloses() throws Exception {
        for (String how : new String[] {"update", "close"}) {
            Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), Ending.class.getName(), how)
                    .redirectErrorStream(true).start();
            assertTrue(how, child.waitFor(20, TimeUnit.SECONDS));
            String output = new String(child.getInputStream().readAllBytes());
            // (?s) lets .* match across lines, so the stop line may appear anywhere in the output.
            assertTrue(how + ": " + output, output.matches("(?s).*stopped after [1-9]\\d* frames.*"));
            assertEquals(0, child.exitValue());
        }
    }

    /** Started in a child JVM: ends its loop by its update's answer or by a window close. */
    public static class Ending {
        public static void main(String[] args) throws Exception {
            Probe probe = new Probe();
            // With quit set, the first update returns false after counting itself, which prints
            // "stopped after 1 frames".
            probe.quit = args[0].equals("update");
            probe.limitFps(100);
            probe.start();
            if (args[0].equals("close")) {
                // Waiting for two frames makes sure the window exists and the loop is running, so
                // getFrames()[0] is the engine's window when the close is sent.
                probe.awaitFrames(2);
                Frame frame = Frame.getFrames()[0];
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}

package com.lanlevel.engine;

import com.lanlevel.engine.audio.BackgroundMusic;
import com.lanlevel.engine.audio.SoundEffect;
import com.lanlevel.engine.draw.Draw;
import com.lanlevel.engine.draw.Image;
import com.lanlevel.engine.draw.Line;
import com.lanlevel.engine.draw.Oval;
import com.lanlevel.engine.draw.Pixel;
import com.lanlevel.engine.draw.Rectangle;
import com.lanlevel.engine.draw.Text;
import com.lanlevel.engine.draw.Triangle;
import com.lanlevel.engine.input.KeyInputHandler;
import com.lanlevel.engine.input.MouseInputHandler;
import com.lanlevel.engine.input.MouseMotionHandler;
import com.lanlevel.engine.input.MouseWheelHandler;
import com.lanlevel.engine.sprite.Sprite;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFrame;

/**
 * A wrapper class that makes it easier to write to a canvas in Java.
 */
public abstract class GameEngine extends Canvas implements Runnable {
    /**
     * This is an int, so it is used both in integer division for the sleep time and in float
     * division for fps and seconds.
     */
    public static final int ONE_BILLION = 1000000000;   // nanoseconds in a second

    private JFrame frame;                               // the main window
    private int screenWidth;                            // the width of the canvas
    private int screenHeight;                           // the height of the canvas
    private String title;                               // the current title of the window
    private Thread thread;                              // the thread holding the 'game' loop
    private volatile boolean running;                   // true means the mainLoop is active
    private boolean showFPS;                            // display the frames per second
    private int fps;
    private boolean showStats;                          // display stats
    private String stats;                               // a string indicating some stats, displayed if showStats is true
    private Font defaultFont;
    private KeyInputHandler keyInputHandler;            // listener object for the keyboard
    private MouseInputHandler mouseInputHandler;        // listener object for mouse clicks
    private MouseMotionHandler mouseMotionHandler;      // listener object for mouse movement
    private MouseWheelHandler mouseWheelHandler;        // listener object for mouse wheel
    private int fpsLimit;                               // the target fps, -1 means uncapped
    private List<Object> toDraw;                        // objects to be drawn in the game loop
    private List<SoundEffect> toPlay;                   // sound effects to play in the game loop
    private BackgroundMusic backgroundMusic;            // This is meant for playing a single song.

    /**
     * Create a new GameEngine.
     *
     * @param screenWidth   The width of the canvas.
     * @param screenHeight  The height of the canvas.
     * @param title         The initial title of the window.
     */
    public GameEngine(int screenWidth, int screenHeight, String title) {
        // The defaults are an initial capacity of 10 queued draw objects and 2 queued sound
        // effects.
        this(screenWidth, screenHeight, title, 10, 2);
    }

    /**
     * Create a new GameEngine.
     *
     * @param screenWidth       The width of the canvas.
     * @param screenHeight      The height of the canvas.
     * @param title             The initial title of the window.
     * @param drawBuffer        The initial size of the draw buffer.
     * @param audioBuffer       The initial size of the audio buffer.
     */
    public GameEngine(int screenWidth, int screenHeight, String title, int drawBuffer, int audioBuffer) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.title = title;

        showFPS = true;
        showStats = false;

        // uncapped by default
        fpsLimit = -1;

        // set the canvas size
        Dimension size = new Dimension(screenWidth, screenHeight);
        // Preferred, minimum and maximum are all the same size, so the layout keeps the canvas at
        // exactly screenWidth by screenHeight.
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);

        // create listeners
        keyInputHandler = new KeyInputHandler();
        this.addKeyListener(keyInputHandler);
        mouseInputHandler = new MouseInputHandler();
        this.addMouseListener(mouseInputHandler);
        mouseMotionHandler = new MouseMotionHandler();
        this.addMouseMotionListener(mouseMotionHandler);
        mouseWheelHandler = new MouseWheelHandler();
        this.addMouseWheelListener(mouseWheelHandler);

        // These are initial capacities only. Both lists grow past them as needed.
        toDraw = new ArrayList<>(drawBuffer);
        toPlay = new ArrayList<>(audioBuffer);

        // The window is built and shown here, during construction, before any subclass constructor
        // body has run.
        setup();
    }

    /**
     * Create the JFrame with the Canvas attached, set the default close operation and make it visible.
     */
    private void setup() {
        frame = new JFrame();

        frame.setResizable(false);
        frame.setTitle(title);
        frame.add(this);
        // pack sizes the frame around the canvas's fixed size and makes the canvas displayable,
        // which createBufferStrategy in render needs.
        frame.pack();
        // The window is not closed directly. windowClosing calls stop(), the loop finishes its
        // current pass, and then run() calls onUserStop and exit. If the loop was never started,
        // closing the window only clears running.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // override the close operation to call a normal stop() request
        frame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                stop();
            }
        });

        // This is called after pack so the frame's final size is known when it is centred.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // A Canvas is not given the keyboard unless it asks, so the key listener would hear nothing.
        requestFocus();
    }

    /**
     * Start the mainLoop by creating a new thread and starting it.
     */
    public synchronized void start() {
        // A second call while the loop is active does nothing, so only one loop thread is started.
        if(running) {
            return;
        }

        thread = new Thread(this, "JavaGameEngine");
        // This is set before the thread starts, so run() sees true on its first loop check.
        running = true;
        thread.start();
    }

    /**
     * Stop the mainLoop.
     */
    public synchronized void stop() {
        // This only clears the flag. The loop finishes the pass it is in before onUserStop and
        // exit run.
        running = false;
    }

    /**
     * Exit the program.
     */
    private void exit() {
        frame.dispose();    // destroy the window
        // This ends the whole JVM from the loop thread, so nothing after run() is reached.
        System.exit(0);     // exit program successful
    }

    /**
     * The main game loop.
     */
    @Override
    public void run() {
        // the loop only runs if onUserStart returns true
        if(!onUserStart()) {
            // This only clears the flag, so the loop body is skipped, but onUserStop and exit
            // below still run.
            stop();
        }

        // required values for timing / fps
        // mark the first point in nanoseconds
        long tp1 = System.nanoTime();

        while(running) {
            long tp2 = System.nanoTime();
            // calculate the time elapsed traversing the main loop. This variable
            // can be divided by 1 billion to get seconds instead of nanoseconds
            float elapsedTime = tp2 - tp1;
            tp1 = tp2;  // new start point becomes the end

            // calculate fps
            // 1 billion nanoseconds in a second, so gives fps value
            fps = (int) (ONE_BILLION / elapsedTime);
            // The suffixes are rebuilt from the base title on every pass, so they never pile up in
            // the window title.
            String tempTitle = title;

            // modify title
            if(showFPS) {
                tempTitle += " - " + fps + " fps";
                frame.setTitle(tempTitle);
            }

            // fill a string with some statistics if required
            stats = "{Drawing: " + toDraw.size() + "}";
            if(showStats) {
                // When both options are on, this second setTitle replaces the first with a title
                // that holds both the fps and the stats.
                tempTitle += " - " + stats;
                frame.setTitle(tempTitle);
            }

            // handle anything linked to the start of the game loop
            gameLoopStart();

            // draw everything queued
            render();

            // apply update to the mainLoop
            // elapsed time must be in seconds
            boolean flag = onUserUpdate(elapsedTime / ONE_BILLION);

            // handle all audio (sound effects) each loop
            audio();

            // handle anything linked to the end of the game loop
            gameLoopEnd();

            // The exit check comes after audio and gameLoopEnd, so the final update's sounds still
            // start and its input flags are still reset.
            if(!flag) {
                stop();
            }

            // sleep to keep to the fps limit, if one is set
            if(fpsLimit > 0) {
                try {
                    // (1000/desired fps) - (nanoseconds to current time / 1 million)
                    long sleepTime = (ONE_BILLION / fpsLimit / 1000000) - ((System.nanoTime() - tp1) / 1000000);

                    // A frame slower than the target gives a negative value, and Thread.sleep
                    // rejects negative times, so it is clamped to zero.
                    if(sleepTime < 0) {
                        sleepTime = 0;
                    }

                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    // An interrupt only skips the rest of this sleep, and the loop carries on.
                    e.printStackTrace();
                }
            }
        }

        // This runs whenever the loop ends, whether from onUserStart, onUserUpdate or closing the
        // window.
        onUserStop();

        exit();
    }

    /**
     * Called once before the main loop starts.
     *
     * @return Return true to indicate successful start or false to exit main loop and exit program.
     *         If this returns false then the program will quit without running any game loops or onUserUpdate().
     */
    protected abstract boolean onUserStart();

    /**
     * Called just before the main loop stops.
     */
    protected abstract void onUserStop();

    /**
     * Called once per game loop cycle, after render() is called.
     * The more heavily loaded a program is the longer the user update will take to execute and
     * the lower the fps. Internal engine timing will still be proportional to real time so
     * things should still appear at the correct speed.
     *
     * @param elapsedTime The fraction of a second that elapsed between this update and the last.
     * @return Return true to indicate success or false to indicate a need to exit.
     */
    protected abstract boolean onUserUpdate(float elapsedTime);

    /**
     * Currently does nothing.
     */
    private void gameLoopStart() {
    }

    /**
     * Clean up input handling.
     */
    private void gameLoopEnd() {
        // reset the mouse buttons
        mouseInputHandler.reset();

        // set the mouse wheel to 0
        mouseWheelHandler.reset();

        // reset the released keys
        keyInputHandler.resetReleasedKeys();
    }

    /**
     * All drawing is called by objects during the onUserUpdate() and all actual drawing is done by render().
     */
    private void render() {
        // handle the buffer strategy (the drawing technique)
        // BufferStrategy: hold two frames
        // low-level method of rendering

        BufferStrategy bs = getBufferStrategy();

        // The first call only creates the strategy and returns without draining toDraw, so
        // anything queued stays in the list and is drawn on the next call.
        if(bs == null) {
            // 2 means two graphics buffers
            createBufferStrategy(2);
            return;
        }

        Graphics g = bs.getDrawGraphics();

        // get the default font
        if(defaultFont == null) {
            // This is captured once from the first frame's graphics and reused as the reset value
            // in drawObject for all later frames.
            defaultFont = g.getFont();
        }

        // pull each object out of the list to be drawn
        while(!toDraw.isEmpty()) {
            // Removing from the front draws objects in the order they were queued, so later
            // objects paint over earlier ones.
            Object obj = toDraw.remove(0);
            // Objects of any other type are still removed here but draw nothing.
            drawObject(g, obj);
        }

        // dispose the current frame graphic
        g.dispose();

        // flip the draw areas
        bs.show();
    }

    /**
     * Sort out drawing objects.
     *
     * @param g  The current frame graphics object reference.
     * @param obj The object to be drawn.
     */
    private void drawObject(Graphics g, Object obj) {
        if(obj instanceof Draw) {                           // handle drawable shapes, text and images
            Draw d = (Draw) obj;
            d.draw(g);
        } else if(obj instanceof Sprite) {           // handle sprites
            Sprite sprite = (Sprite) obj;
            // The sprite image is scaled to the sprite's width and height, and no image observer
            // is used.
            g.drawImage(sprite.getImage(), sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight(), null);
        }

        // reset the font to default
        g.setFont(defaultFont);
    }

    /**
     * Use this in the user update function to set the screen to the background color of choice.
     *
     * @param color The background color.
     */
    protected void blank(Color color) {
        // This is queued like any other shape, so it only clears the screen when it is queued
        // before everything else in the frame.
        fillRectangle(0, 0, screenWidth, screenHeight, color);
    }

    /**
     * Play any queued audio.
     */
    private void audio() {
        while(!toPlay.isEmpty()) {
            // Sounds queued during this pass's onUserUpdate start here, in queue order, after the
            // frame has been drawn.
            SoundEffect se = toPlay.remove(0);
            se.start();
        }
    }

    /**
     * Draw a single pixel to the screen. This will still be drawn as a tiny square.
     * The coordinates are truncated to integers.
     *
     * @param x The x coordinate of the pixel.
     * @param y The y coordinate of the pixel.
     * @param color The color of the pixel.
     */
    protected void drawPixel(float x, float y, Color color) {
        // The casts truncate toward zero, so 2.9 becomes 2 and -0.5 becomes 0. The same applies to
        // every float and double overload below.
        drawPixel((int) x, (int) y, color);
    }

    /**
     * Draw a single pixel to the screen. This will still be drawn as a tiny square.
     * The coordinates are truncated to integers.
     *
     * @param x The x coordinate of the pixel.
     * @param y The y coordinate of the pixel.
     * @param color The color of the pixel.
     */
    protected void drawPixel(double x, double y, Color color) {
        drawPixel((int) x, (int) y, color);
    }

    /**
     * Draw a single pixel to the screen. This will still be drawn as a tiny square.
     *
     * @param x The x coordinate of the pixel.
     * @param y The y coordinate of the pixel.
     * @param color The color of the pixel.
     */
    protected void drawPixel(int x, int y, Color color) {
        draw(new Pixel(x, y, color));
    }

    /**
     * Draw a line on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param color The color of the line.
     */
    protected void drawLine(float x1, float y1, float x2, float y2, Color color) {
        drawLine((int) x1, (int) y1, (int) x2, (int) y2, color);
    }

    /**
     * Draw a line on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param color The color of the line.
     */
    protected void drawLine(double x1, double y1, double x2, double y2, Color color) {
        drawLine((int) x1, (int) y1, (int) x2, (int) y2, color);
    }

    /**
     * Draw a line on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param color The color of the line.
     */
    protected void drawLine(int x1, int y1, int x2, int y2, Color color) {
        draw(new Line(x1, y1, x2, y2, color));
    }

    /**
     * Draw a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3, Color color) {
        drawTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, color);
    }

    /**
     * Draw a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void drawTriangle(double x1, double y1, double x2, double y2, double x3, double y3, Color color) {
        drawTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, color);
    }

    /**
     * Draw a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, Color color) {
        draw(new Triangle(x1, y1, x2, y2, x3, y3, color, false));
    }

    /**
     * Fill a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3, Color color) {
        fillTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, color);
    }

    /**
     * Fill a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void fillTriangle(double x1, double y1, double x2, double y2, double x3, double y3, Color color) {
        fillTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, color);
    }

    /**
     * Fill a triangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x1 The x coordinate of the first point.
     * @param y1 The y coordinate of the first point.
     * @param x2 The x coordinate of the second point.
     * @param y2 The y coordinate of the second point.
     * @param x3 The x coordinate of the third point.
     * @param y3 The y coordinate of the third point.
     * @param color The color of the triangle.
     */
    protected void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, Color color) {
        draw(new Triangle(x1, y1, x2, y2, x3, y3, color, true));
    }

    /**
     * Draw an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void drawOval(float x, float y, float width, float height, Color color) {
        drawOval((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Draw an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void drawOval(double x, double y, double width, double height, Color color) {
        drawOval((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Draw an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void drawOval(int x, int y, int width, int height, Color color) {
        draw(new Oval(x, y, width, height, color, false));
    }

    /**
     * Fill an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void fillOval(float x, float y, float width, float height, Color color) {
        fillOval((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Fill an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void fillOval(double x, double y, double width, double height, Color color) {
        fillOval((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Fill an oval on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the centre of the oval.
     * @param y The y coordinate of the centre of the oval.
     * @param width The length in pixels of the width of the oval.
     * @param height The length in pixels of the height of the oval.
     * @param color The color of the oval.
     */
    protected void fillOval(int x, int y, int width, int height, Color color) {
        draw(new Oval(x, y, width, height, color, true));
    }

    /**
     * Draw a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void drawRectangle(float x, float y, float width, float height, Color color) {
        drawRectangle((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Draw a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void drawRectangle(double x, double y, double width, double height, Color color) {
        drawRectangle((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Draw a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void drawRectangle(int x, int y, int width, int height, Color color) {
        draw(new Rectangle(x, y, width, height, color, false));
    }

    /**
     * Fill a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void fillRectangle(float x, float y, float width, float height, Color color) {
        fillRectangle((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Fill a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void fillRectangle(double x, double y, double width, double height, Color color) {
        fillRectangle((int) x, (int) y, (int) width, (int) height, color);
    }

    /**
     * Fill a rectangle on the screen. The origin is at the top left corner of the screen.
     *
     * @param x The x coordinate of the top left of the rectangle.
     * @param y The y coordinate of the top left of the rectangle.
     * @param width The length in pixels of the width of the rectangle.
     * @param height The length in pixels of the height of the rectangle.
     * @param color The color of the rectangle.
     */
    protected void fillRectangle(int x, int y, int width, int height, Color color) {
        draw(new Rectangle(x, y, width, height, color, true));
    }

    /**
     * Draw text on the screen. The origin is at the top left corner of the screen.
     *
     * @param text The text to draw.
     * @param x The x coordinate of the center of the text.
     * @param y The y coordinate of the center of the text.
     * @param color The color of the text.
     */
    protected void drawText(String text, float x, float y, Color color) {
        drawText(text, (int) x, (int) y, color);
    }

    /**
     * Draw text on the screen. The origin is at the top left corner of the screen.
     *
     * @param text The text to draw.
     * @param x The x coordinate of the center of the text.
     * @param y The y coordinate of the center of the text.
     * @param color The color of the text.
     */
    protected void drawText(String text, double x, double y, Color color) {
        drawText(text, (int) x, (int) y, color);
    }

    /**
     * Draw text on the screen. The origin is at the top left corner of the screen.
     *
     * @param text The text to draw.
     * @param x The x coordinate of the center of the text.
     * @param y The y coordinate of the center of the text.
     * @param color The color of the text.
     */
    protected void drawText(String text, int x, int y, Color color) {
        drawText(text, x, y, color, null);
    }

    /**
     * Draw text on the screen. The origin is at the top left corner of the screen.
     *
     * @param text The text to draw.
     * @param x The x coordinate of the center of the text.
     * @param y The y coordinate of the center of the text.
     * @param color The color of the text.
     * @param font The font, when null will default to current font default.
     */
    protected void drawText(String text, int x, int y, Color color, Font font) {
        // A null font is passed through to Text, and the font is reset to the default after each
        // object in drawObject.
        draw(new Text(text, x, y, color, font));
    }

    /**
     * Draw a buffered image on the screen. The origin is at the top left corner of the screen.
     *
     * @param img The image to draw.
     * @param x The x coordinate of the top left corner of the image.
     * @param y The y coordinate of the top left corner of the image.
     */
    protected void drawImage(BufferedImage img, int x, int y) {
        draw(new Image(img, x, y));
    }

    /**
     * Draw a sprite on the screen. The origin is at the top left corner of the screen.
     *
     * @param sprite The sprite to draw.
     */
    protected void drawSprite(Sprite sprite) {
        draw(sprite);
    }

    /**
     * Add an object to the list of objects to be drawn.
     *
     * @param obj The object to draw. Any object can be added to this list.
     *            Other than Draw and Sprite objects the object will not be drawn.
     */
    public void draw(Object obj) {
        // Anything can be queued here, but only Draw and Sprite objects are painted. Everything
        // else is discarded when the queue is drained.
        toDraw.add(obj);
    }

    /**
     * Check if a key is pressed.
     *
     * @param key The key to check for. Pass the KeyEvent instance value.
     * @return true if the key is pressed
     */
    protected boolean keyPressed(int key) {
        // The key code from KeyEvent is used directly as the array index.
        return keyInputHandler.keys[key];
    }

    /**
     * Check if a key is released.
     *
     * @param key The key to check for. Pass the KeyEvent instance value.
     * @return true if the key is released
     */
    protected boolean keyReleased(int key) {
        return keyInputHandler.releasedKeys[key];
    }

    /**
     * Check whether any typed keys are waiting to be read.
     *
     * @return true if a key is typed
     */
    protected boolean keyTyped() {
        return !keyInputHandler.keysTyped.isEmpty();    // is the list of key's typed empty
    }

    /**
     * Remove the oldest typed key from the list of keys typed and return its character.
     *
     * @return The character of the key typed.
     */
    protected char getKeyTyped() {
        // This takes the oldest entry, so keyTyped() should be checked first. Calling
        // List.remove(0) on an empty list throws IndexOutOfBoundsException.
        return keyInputHandler.keysTyped.remove(0).getKeyChar();
    }

    /**
     * Remove previous record of key's typed.
     */
    protected void clearKeysTyped() {
        // The old list is replaced by a new empty one rather than cleared in place.
        keyInputHandler.keysTyped = new ArrayList<>();
    }

    /**
     * Check if one of the mouse buttons was clicked.
     *
     * @param button The mouse button number to check. See the MouseEvent constants
     *               BUTTON1, BUTTON2, BUTTON3 and so forth.
     * @return True if the mouse button was clicked or false otherwise.
     */
    protected boolean mouseClicked(int button) {
        // The button number is used directly as the array index, with MouseEvent.BUTTON1 being 1.
        return mouseInputHandler.mouseButtonClicked[button];
    }

    /**
     * Check if one of the mouse buttons was pressed.
     *
     * @param button The mouse button number to check. See the MouseEvent constants
     *               BUTTON1, BUTTON2, BUTTON3 and so forth.
     * @return True if the mouse button was pressed or false otherwise.
     */
    protected boolean mousePressed(int button) {
        return mouseInputHandler.mouseButtonPressed[button];
    }

    /**
     * Check if one of the mouse buttons was released.
     *
     * @param button The mouse button number to check. See the MouseEvent constants
     *               BUTTON1, BUTTON2, BUTTON3 and so forth.
     * @return True if the mouse button was released or false otherwise.
     */
    protected boolean mouseReleased(int button) {
        return mouseInputHandler.mouseButtonReleased[button];
    }

    /**
     * Get the number value of the mouse wheel rotation.
     *
     * @return <p> 0 = not moving</p>
     * <p>1 = down</p>
     * <p>-1 = up</p>
     */
    protected int getMouseWheelRotation() {
        return mouseWheelHandler.mouseWheelRotation;
    }

    /**
     * Get the precise value of the mouse wheel rotation.
     *
     * @return <p> 0 = not moving</p>
     * <p>positive = down</p>
     * <p>negative = up</p>
     */
    protected float getPreciseMouseWheelRotation() {
        return mouseWheelHandler.preciseMouseWheelRotation;
    }

    /**
     * Get the mouse clicked event from the given MouseEvent listener and clear it.
     *
     * @return MouseEvent
     */
    protected MouseEvent getMouseClickedEvent() {
        // Each event is handed out only once. The field is cleared after reading, so the next call
        // returns null until another click arrives.
        MouseEvent e = mouseInputHandler.mouseClicked;
        mouseInputHandler.mouseClicked = null;
        return e;
    }

    /**
     * Get the mouse pressed event from the given MouseEvent listener and clear it.
     *
     * @return MouseEvent
     */
    protected MouseEvent getMousePressedEvent() {
        MouseEvent e = mouseInputHandler.mousePressed;
        mouseInputHandler.mousePressed = null;
        return e;
    }

    /**
     * Get the mouse released event from the given MouseEvent listener and clear it.
     *
     * @return MouseEvent
     */
    protected MouseEvent getMouseReleasedEvent() {
        MouseEvent e = mouseInputHandler.mouseReleased;
        mouseInputHandler.mouseReleased = null;
        return e;
    }

    /**
     * Get the mouse wheel rotation event from the given MouseEvent listener.
     *
     * @return MouseWheelEvent
     */
    protected MouseWheelEvent getMouseWheelEvent() {
        // The wheel event is not cleared on read.
        return mouseWheelHandler.mouseWheelEvent;
    }

    /**
     * Get the mouse movement event from the given MouseEvent listener.
     *
     * @return MouseEvent
     */
    protected MouseEvent getMouseMovementEvent() {
        // Unlike the click getters, this does not clear the event. resetMouseMovementEvent has to
        // be called to drop it.
        return mouseMotionHandler.mouseMoved;
    }

    /**
     * Get the mouse dragged event from the given MouseEvent listener.
     *
     * @return MouseEvent
     */
    protected MouseEvent getMouseDraggedEvent() {
        // This does not clear the event either. resetMouseDraggedEvent has to be called to drop
        // it.
        return mouseMotionHandler.mouseDragged;
    }

    /**
     * After getting the mouse movement event reset it to null.
     */
    protected void resetMouseMovementEvent() {
        mouseMotionHandler.mouseMoved = null;
    }

    /**
     * After getting the mouse dragged event reset it to null.
     */
    protected void resetMouseDraggedEvent() {
        mouseMotionHandler.mouseDragged = null;
    }

    /**
     * Add a sound clip to the list of audio clips to be played.
     *
     * @param resource The file containing a sound effect's audio stream.
     * @param volume   The percentage the volume is to be set to, 0 = off, 1 = max.
     * @throws UnsupportedAudioFileException
     * @throws IOException
     * @throws LineUnavailableException
     */
    protected void playSoundEffect(File resource, float volume) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        // The SoundEffect is built from the file immediately, so loading errors reach the caller
        // here, but it only starts playing in audio() at the end of the loop pass.
        toPlay.add(new SoundEffect(resource, volume));
    }

    /**
     * Set the background music file and options.
     *
     * @param resource The file containing a sound effect's audio stream.
     * @param volume   The percentage the volume is to be set to, 0 = off, 1 = max.
     * @param loop     True if the track should loop, false will not loop.
     * @throws UnsupportedAudioFileException
     * @throws IOException
     * @throws LineUnavailableException
     */
    protected void setBackgroundMusic(File resource, float volume, boolean loop) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        // Each call closes and replaces the previous BackgroundMusic object, so only one track is
        // held at a time.
        if(backgroundMusic != null) {
            backgroundMusic.close();
        }
        backgroundMusic = new BackgroundMusic(resource, volume, loop);
    }

    /**
     * Start the background music.
     *
     * @return The result of starting the background music.
     */
    protected boolean startBackgroundMusic() {
        // setBackgroundMusic must have been called first, otherwise backgroundMusic is null. The
        // same holds for setBackgroundMusicVolume.
        return backgroundMusic.start();
    }

    /**
     * Stop any currently running background music.
     */
    protected void stopBackgroundMusic() {
        // onUserStop also runs after a start that failed before any music was set.
        if(backgroundMusic != null) {
            backgroundMusic.stop();
        }
    }

    /**
     * Set the volume of the background music.
     *
     * @param volume The percentage the volume is to be set to, 0 = off, 1 = max.
     */
    protected void setBackgroundMusicVolume(float volume) {
        backgroundMusic.setVolume(volume);
    }

    /**
     * Get the canvas width.
     *
     * @return The width of the canvas.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Get the canvas height.
     *
     * @return The height of the canvas.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * As an alternative to setting a title in the constructor you can do it post.
     *
     * @param title The title.
     */
    public void setTitle(String title) {
        // This stores the base title that the loop appends the fps and stats suffixes to on every
        // pass.
        this.title = title;
        frame.setTitle(title);
    }

    /**
     * Get the canvas title.
     *
     * @return The title of the canvas.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Choose if to show fps in the title or not.
     *
     * @param showFPS true = show, false = don't show.
     */
    public void showFPS(boolean showFPS) {
        this.showFPS = showFPS;
    }

    /**
     * Try and limit the application to this many frames per second.
     *
     * @param limit The limit in frames per second, a value of 0 or less means uncapped.
     */
    public void limitFps(int limit) {
        // Only values above zero cause the loop to sleep.
        this.fpsLimit = limit;
    }

    /**
     * Once the fps has been calculated this value can be obtained from the engine.
     *
     * @return fps
     */
    public int getFps() {
        // This is written by the loop thread on every pass and stays 0 until the first pass has
        // run.
        return fps;
    }

    /**
     * Choose if to show statistics in the title or not.
     *
     * @param showStats true = show, false = do not show
     */
    public void showStats(boolean showStats) {
        this.showStats = showStats;
    }

    /**
     * Get the statistics, currently the number of objects queued for drawing.
     *
     * @return the stats
     */
    public String getStats() {
        // This is null until the loop has completed its first pass.
        return stats;
    }
}

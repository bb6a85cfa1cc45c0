/*
 * Drives the game from a single java.util.Timer task that loops on its own. Each frame applies
 * pending music, loads any requested scene, updates the scene with the time passed, repaints and
 * waits for the paint, then sleeps 20 ms. The canvas pauses and resumes the loop through pause and
 * resume. The SceneManager reports scene load time through setElapsed so that it is left out of
 * the next delta. A loader must be set with setScene before start, because start calls the
 * manager's startLoader.
 */
package mlib2.framework;

import game.GameMidlet;
import game.Globals;
import game.Scene;
import game.SceneLoader;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;

import mlib2.core.ScreenGraphics;

public final class GameLoop {
    public static GameMidlet midlet;
    private SceneManager sceneManager;
    public static GameCanvas canvas;
    private Display display;
    private Timer timer;
    private volatile boolean running;
    private long frameStart;
    /**
     * The milliseconds the last scene load took; the next frame uses it and resets it to 0.
     */
    private long elapsed;
    public static volatile boolean paused;

    public GameLoop(GameMidlet gameMidlet, Display screenDisplay) {
        midlet = gameMidlet;
        display = screenDisplay;
        timer = new Timer();
        running = false;
        paused = false;
        sceneManager = new SceneManager(this);
        canvas = new GameCanvas(this, sceneManager);
        // Scene.screenWidth and screenHeight are set by the GameCanvas constructor, so the canvas
        // must be built before this point.
        ScreenGraphics.getInstance().setWidth(Scene.screenWidth);
        ScreenGraphics.getInstance().setHeight(Scene.screenHeight);
    }

    public final synchronized void start(int initialScene) {
        try {
            running = true;
            paused = false;
            sceneManager.startLoader();
            sceneManager.requestScene(initialScene);
            display.setCurrent(canvas);
            frameStart = System.currentTimeMillis();
            // Scheduled once with no delay, so the task's run method is the whole loop and holds
            // the timer thread.
            timer.schedule(new TimerTask() {
                Runtime runtime = Runtime.getRuntime();
                long now;
                int delta;
                long freeMemory;

                public final void run() {
                    // The outer loop keeps the thread alive while paused and after an exception,
                    // until stop(); it spins without sleeping while paused.
                    while (running) {
                        try {
                            while (running && !paused) {
                                Globals.music.applyPending();
                                sceneManager.loadPendingScene();
                                now = System.currentTimeMillis();
                                // Time spent loading a scene is not counted as frame time: moving
                                // frameStart forward by the load time removes it from the next
                                // delta. With a 300 ms load and now - frameStart = 320, delta
                                // becomes 20.
                                frameStart += elapsed;
                                elapsed = 0L;
                                delta = (int) (now - frameStart);
                                // A delta of 0 or less skips the update and keeps frameStart, so
                                // that time counts toward the next frame.
                                if (delta > 0) {
                                    sceneManager.update(delta);
                                    frameStart = now;
                                }
                                canvas.repaint();
                                // Blocks until the pending paint is done, so each frame is drawn
                                // before the next update.
                                canvas.serviceRepaints();
                                freeMemory = runtime.freeMemory();
                                // Below 45000 free bytes, the loop asks for a collection on every
                                // frame until memory recovers.
                                if (freeMemory < 45000L) {
                                    System.gc();
                                }
                                Thread.sleep(20L);
                            }
                        } catch (Exception e) {
                            System.out.println("Uncaught exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }, 0L);
        } catch (Exception e) {
            System.out.println("Error during startup: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the timer stops future runs; the running task sees running turn false and ends.
     */
    public final synchronized void stop() {
        timer.cancel();
        sceneManager.unloadScene();
        sceneManager.stopLoader();
        running = false;
    }

    public final synchronized void pause() {
        if (!paused) {
            paused = true;
            sceneManager.onPause();
        }
    }

    public final synchronized void resume() {
        if (paused) {
            sceneManager.onResume();
            // frameStart is reset so that the time spent paused does not become one large delta.
            frameStart = System.currentTimeMillis();
            paused = false;
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final void setScene(SceneLoader scene) {
        sceneManager.setLoader(scene);
        midlet.getMainScreen().setSceneManager(sceneManager);
    }

    public final void setElapsed(long e) {
        elapsed = e;
    }
}

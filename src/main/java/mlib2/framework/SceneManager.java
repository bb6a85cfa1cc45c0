/*
 * Holds the current Scene and swaps it for a new one between frames. requestScene only stores an
 * id. loadPendingScene, run by the loop thread, exits the old scene, builds the new one through
 * the SceneLoader, enters it and reports the load time to the GameLoop. Update, paint and key
 * calls go to whichever scene is current and do nothing when there is none. The methods that touch
 * the scene are synchronized on the manager, so a scene change does not overlap painting or key
 * handling.
 */
package mlib2.framework;

import game.Scene;
import game.SceneLoader;

import mlib2.core.ScreenGraphics;

public final class SceneManager {
    /**
     * Static, so it holds the loop given to the most recently built manager.
     */
    private static GameLoop loop;
    private SceneLoader loader;
    private Scene currentScene;
    private int pendingScene;
    boolean firstPaint;

    public final void startLoader() {
        loader.start();
    }

    public final void stopLoader() {
        loader.stop();
    }

    public final synchronized void requestScene(int sceneId) {
        // While a request is waiting, later requests are dropped, so the first one wins.
        if (pendingScene == -1) {
            pendingScene = sceneId;
        }
    }

    public final synchronized void loadPendingScene() {
        if (pendingScene == -1) {
            return;
        }
        try {
            long start = System.currentTimeMillis();
            if (currentScene != null) {
                currentScene.exit();
            }
            // A null result leaves no current scene until the next change.
            currentScene = loader.createScene(pendingScene);
            if (currentScene != null) {
                currentScene.enter();
            }
            long elapsed = System.currentTimeMillis() - start;
            loop.setElapsed(elapsed);
            // The first paint after a scene change, and the first after a resume, passes true to
            // the scene.
            firstPaint = true;
            pendingScene = -1;
        } catch (Throwable t) {
            t.printStackTrace();
            // A failed change is dropped, so it is not retried each frame and later requests
            // still get through.
            pendingScene = -1;
        }
    }

    public final synchronized void unloadScene() {
        if (currentScene != null) {
            currentScene.exit();
        }
        currentScene = null;
    }

    public final synchronized void update(int deltaTime) {
        if (GameLoop.paused) {
            return;
        }
        if (currentScene != null) {
            currentScene.update(deltaTime);
        }
    }

    public final synchronized void paint(ScreenGraphics graphics) {
        if (currentScene != null) {
            if (firstPaint) {
                currentScene.paint(graphics, true);
                firstPaint = false;
            } else {
                currentScene.paint(graphics, false);
            }
        }
    }

    public final synchronized void keyPressed(int keyCode) {
        if (currentScene != null) {
            currentScene.keyPressed(keyCode);
        }
    }

    public final synchronized void keyReleased(int keyCode) {
        if (currentScene != null) {
            currentScene.keyReleased(keyCode);
        }
    }

    public final synchronized void onPause() {
        if (currentScene != null) {
            currentScene.pause();
        }
    }

    public final synchronized void onResume() {
        GameLoop.paused = false;
        if (currentScene != null) {
            firstPaint = true;
            currentScene.resume();
        }
    }

    public SceneManager(GameLoop gameLoop) {
        loop = gameLoop;
        loader = null;
        currentScene = null;
        pendingScene = -1;
    }

    public final void setLoader(SceneLoader l) {
        loader = l;
    }
}

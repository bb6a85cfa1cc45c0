/*
 * A full-screen canvas that passes painting and key events to the SceneManager and tells the
 * GameLoop when it is hidden or shown. Keypad digits are remapped to negative codes before key
 * events are passed on, and key events are dropped while the canvas is hidden.
 */
package mlib2.framework;

import game.Scene;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import mlib2.core.ScreenGraphics;

public final class GameCanvas extends Canvas {
    private GameLoop loop;
    private SceneManager sceneManager;
    private boolean shown;
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public GameCanvas(GameLoop gameLoop, SceneManager manager) {
        loop = gameLoop;
        sceneManager = manager;
        shown = true;
        setFullScreenMode(true);
        // The size is read after full-screen mode is requested and is also copied into Scene,
        // where paint reads it back.
        screenWidth = Scene.screenWidth = getWidth();
        screenHeight = Scene.screenHeight = getHeight();
    }

    protected final void paint(Graphics g) {
        ScreenGraphics screen = ScreenGraphics.attach(g);
        screen.setHeight(Scene.screenHeight);
        screen.setWidth(Scene.screenWidth);
        sceneManager.paint(screen);
    }

    protected final void keyPressed(int keyCode) {
        if (!shown) return;
        // Keypad 2/8/6/4/5 act as the directional keys and fire
        if (keyCode == KEY_NUM2) keyCode = -1;
        if (keyCode == KEY_NUM8) keyCode = -2;
        if (keyCode == KEY_NUM6) keyCode = -4;
        if (keyCode == KEY_NUM4) keyCode = -3;
        if (keyCode == KEY_NUM5) keyCode = -5;
        sceneManager.keyPressed(keyCode);
    }

    protected final void keyReleased(int keyCode) {
        if (!shown) return;
        // Uses the same mapping as keyPressed so that each release matches its press.
        if (keyCode == KEY_NUM2) keyCode = -1;
        if (keyCode == KEY_NUM8) keyCode = -2;
        if (keyCode == KEY_NUM6) keyCode = -4;
        if (keyCode == KEY_NUM4) keyCode = -3;
        if (keyCode == KEY_NUM5) keyCode = -5;
        sceneManager.keyReleased(keyCode);
    }

    protected final void hideNotify() {
        // The shown flag makes pause and resume run once per change, even if a notification is
        // repeated.
        if (shown) {
            shown = false;
            loop.pause();
        }
    }

    protected final void showNotify() {
        if (!shown) {
            shown = true;
            loop.resume();
        }
    }
}

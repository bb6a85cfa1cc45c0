package game;

import mlib2.core.ScreenGraphics;

/**
 * One scene that SceneManager enters, updates, paints and exits. screenWidth and screenHeight
 * hold the canvas size, measured by GameCanvas when it is made.
 */
public abstract class Scene {

    /**
     * These are static, so every scene and World read the same size. They stay zero until
     * GameCanvas measures the canvas.
     */
    public static int screenWidth;

    public static int screenHeight;

    public abstract void enter();

    public abstract void exit();

    public abstract void update(int deltaTime);

    public abstract void paint(ScreenGraphics g, boolean fullRepaint);

    public abstract void keyPressed(int keyCode);

    public abstract void keyReleased(int keyCode);

    public abstract void pause();

    public abstract void resume();

}

package game;

import mlib2.core.ScreenGraphics;

/**
 * What a DrawableList holds. Drawables of one priority are drawn by ascending depth, then y.
 */
public abstract class Drawable {

    /**
     * Within one priority, lower depth is drawn first, then lower y.
     */
    int depth;

    int y;

    public abstract int getTypeId();

    public abstract void draw(ScreenGraphics g, int cameraX, int cameraY);

    public abstract void loadImages();

}

/*
 * Wraps the current MIDP Graphics in one shared instance. The canvas attaches the Graphics of each
 * paint call and sets the screen size, and drawing calls pass straight through to it. The clip
 * rectangle is mirrored in fields so that saveClip and restoreClip can nest clips on a stack.
 */
package mlib2.core;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenGraphics {
    private static ScreenGraphics instance = new ScreenGraphics();
    public Graphics graphics;
    private int width;
    private int height;
    /**
     * These fields mirror only clips set through setClip or restoreClip, not clips set on graphics
     * directly.
     */
    int clipX;
    int clipY;
    int clipHeight;
    int clipWidth;
    Stack savedClips = new Stack();

    public static final ScreenGraphics getInstance() {
        return instance;
    }

    public static final ScreenGraphics attach(Graphics g) {
        instance.graphics = g;
        return instance;
    }

    /**
     * Uses the stored width and height, which stay 0 until they are set, so nothing is filled
     * before then.
     */
    public final void fillScreen() {
        graphics.fillRect(0, 0, width, height);
    }

    public final void drawImage(Image image, int x, int y) {
        // x and y give the image's top-left corner.
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawImageWithAnchor(Image image, int x, int y, int anchor) {
        // A null image is skipped here instead of reaching Graphics.drawImage, which rejects null.
        if (image != null) {
            graphics.drawImage(image, x, y, anchor);
        }
    }

    public final void drawImageAnchored(Image image, int x, int y, int anchor, int scale) {
        try {
            // A lone RIGHT has no vertical part, which drawImage rejects, so TOP is added.
            if (anchor == Graphics.RIGHT) {
                anchor = Graphics.TOP | Graphics.RIGHT;
            }
            graphics.drawImage(image, x, y, anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawRect(int x, int y, int w, int h) {
        graphics.drawRect(x, y, w, h);
    }

    public final void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    public final void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        graphics.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setClip(int x, int y, int w, int h) {
        clipX = x;
        clipY = y;
        clipHeight = h;
        clipWidth = w;
        graphics.setClip(x, y, w, h);
    }

    public final void setColor(int color) {
        graphics.setColor(color);
    }

    public final void setHeight(int h) {
        height = h;
    }

    public final void setWidth(int w) {
        width = w;
    }

    /**
     * Pushes four values per call in x, y, width, height order. restoreClip pops them in reverse,
     * so every restore needs a matching earlier save or the stack runs out.
     */
    public final void saveClip() {
        savedClips.push(new Integer(clipX));
        savedClips.push(new Integer(clipY));
        savedClips.push(new Integer(clipWidth));
        savedClips.push(new Integer(clipHeight));
    }

    public final void restoreClip() {
        clipHeight = ((Integer) savedClips.pop()).intValue();
        clipWidth = ((Integer) savedClips.pop()).intValue();
        clipY = ((Integer) savedClips.pop()).intValue();
        clipX = ((Integer) savedClips.pop()).intValue();
        // The restored rectangle is applied to graphics at once, just as setClip does.
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}

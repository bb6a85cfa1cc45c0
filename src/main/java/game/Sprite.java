package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mlib2.core.ScreenGraphics;

/**
 * A control on a screen. The screen is also where its events go.
 */
public abstract class Sprite {

    Screen eventTarget;

    Rect bounds;

    boolean selected;

    boolean pressed;

    boolean dirty;

    boolean hasBackground;

    int fillColor;

    // constructor
    Sprite(Screen screen, int stateId) {
	eventTarget = screen;
	bounds = new Rect();
	dirty = true;
    }

    // Repaints what lies under the sprite
    final void paintBackground(ScreenGraphics g) {
	// A sprite has no copy of what lies under it, so its screen repaints the bounds.
	eventTarget.paintOver(g, bounds);
    }

    // The forwarded key reaches the screen as its command
    static final void sendEvent(Screen target, int eventCode, Object arg) {
	// The key goes through handleEvent, so a screen that overrides it sees the key before
	// handleCommand does.
	target.handleEvent(eventCode);
    }

    // Draws the w x h part of image at srcX, srcY with its top-left corner at x, y
    static final void drawRegion(ScreenGraphics g, Image image, int x, int y,
	    int srcX, int srcY, int w, int h) {
	// Transform 0 draws the region as stored, neither rotated nor mirrored.
	g.graphics.drawRegion(image, srcX, srcY, w, h, 0, x, y,
		Graphics.TOP | Graphics.LEFT);
    }

}

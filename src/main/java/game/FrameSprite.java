/*
 * A Sprite that paints either a solid fill or one of three state images, clipped to clipRect when
 * one is set and otherwise to its bounds. It paints only while dirty, and handleKey passes certain
 * keys on as events to eventTarget while the sprite is selected.
 */
package game;

import javax.microedition.lcdui.Image;

import mlib2.core.ScreenGraphics;

public final class FrameSprite extends Sprite {

    public Image normalImage;

    Image pressedImage;

    Image disabledImage;

    Rect clipRect;

    // constructor
    public FrameSprite(Screen screen) {
	super(screen, -1);
	normalImage = null;
	pressedImage = null;
	disabledImage = null;
	clipRect = null;
    }

    // constructor
    public FrameSprite(Screen screen, int priority) {
	super(screen, -1);
	normalImage = null;
	pressedImage = null;
	disabledImage = null;
	clipRect = null;
    }

    public FrameSprite(Screen screen, int priority, int stateId) {
	super(screen, stateId);
	normalImage = null;
	pressedImage = null;
	disabledImage = null;
	clipRect = null;
    }

    /**
     * Codes -1 to -7 are sent on unchanged, 100 is sent as -1, and any other code returns false so
     * the caller can handle it.
     */
    final boolean handleKey(int keyCode) {
	if (selected == false)
	    return false;
	boolean status = false;
	switch (keyCode) {
	case -1:
	case -2:
	case -3:
	case -4:
	case -5:
	case -6:
	case -7:
	    Sprite.sendEvent(eventTarget, keyCode, null);
	    status = true;
	    break;

	case 100:
	    Sprite.sendEvent(eventTarget, -1, null);
	    status = true;
	    break;
	}

	return status;
    }

    final void paint(ScreenGraphics g, boolean update) {
	// update forces a repaint even if nothing has changed.
	if (update == true) {
	    dirty = true;
	}
	if (dirty == false)
	    return;
	if (hasBackground == true)
	    paintBackground(g);
	// A fillColor at or above this value selects a solid fill of a fixed 88x255 area from the
	// bounds origin, limited by the clip. This path returns before dirty is cleared, so it paints
	// again on every call.
	if (fillColor >= 9084781) {
	    if (clipRect != null) {
		g.setColor(fillColor);
		g.setClip(clipRect.x, clipRect.y, clipRect.width,
			clipRect.height);
		g.fillRect(bounds.x, bounds.y, 88, 255);
	    } else {
		g.setColor(fillColor);
		g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
		g.fillRect(bounds.x, bounds.y, 88, 255);
	    }
	    return;
	}
	Image imageToDraw = null;
	// selected is checked before pressed, so a selected sprite shows disabledImage.
	if (selected == true) {
	    imageToDraw = disabledImage;
	} else if (pressed == true) {
	    imageToDraw = pressedImage;
	} else {
	    imageToDraw = normalImage;
	}
	if (imageToDraw != null) {
	    if (clipRect != null) {
		// The source offset is clipRect minus bounds, which keeps the image aligned with bounds.
		// Example: bounds.x 10 and clipRect.x 14 draw source column 4 at screen x 14.
		Sprite.drawRegion(g, imageToDraw, clipRect.x, clipRect.y,
			clipRect.x - bounds.x, clipRect.y - bounds.y,
			clipRect.width, clipRect.height);
	    } else {
		Sprite.drawRegion(g, imageToDraw, bounds.x, bounds.y, 0, 0, bounds.width, bounds.height);
	    }
	}
	dirty = false;
    }

    final void setImages(Image normalImg, Image pressedImg, Image disabledImg) {
	normalImage = normalImg;
	pressedImage = pressedImg;
	disabledImage = disabledImg;
    }

    final void setClip(int x, int y, int w, int h) {
	if (clipRect != null) {
	    clipRect.x = x;
	    clipRect.y = y;
	    clipRect.width = w;
	    clipRect.height = h;
	} else {
	    // An existing Rect is updated in place instead of being replaced.
	    clipRect = new Rect(x, y, w, h);
	}
    }

}

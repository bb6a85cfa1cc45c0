package game;

import javax.microedition.lcdui.Image;

import mlib2.core.Component;
import mlib2.core.ScreenGraphics;

/**
 * The playfield: its origin and width on the screen, and what is drawn in it.
 */
public final class World extends Component {

    int originX;

    int originY;

    int viewWidth;

    DrawableList drawables;

    // constructor
    World() {
	// The width is fixed when the World is made, so a World made before the canvas is measured
	// gets width 0.
	viewWidth = Scene.screenWidth;
	drawables = new DrawableList();
    }

    // Draws image with its top-left corner at x, y of the view
    final void drawImage(ScreenGraphics g, Image image, int x, int y) {
	// The origin shifts every draw, so moving the origin moves the whole view.
	g.drawImage(image, originX + x, originY + y);
    }

}

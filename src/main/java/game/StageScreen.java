package game;

import mlib2.core.ScreenGraphics;

/**
 * Screen 0. It loads the stage one step per update, shows the message once it is loaded, and
 * then draws the stage around a camera that the arrow keys move while they are held.
 */
final class StageScreen extends Screen {

    int cameraX;

    int cameraY;

    // constructor
    StageScreen(Stage stage) {
	super(stage);
    }

    public final void enter() {
	// Only on the first entry is the menu built and track 6 queued.
	if (!returning) {
	    super.enter();
	    Globals.music.queueTrack(6, true);
	} else {
	    // Back from the message: the stage stays as it was left.
	    returning = false;
	}
    }

    public final void onIdle(int deltaTime) {
	// runStep returns true while the stage is loading, so the camera cannot move during the load.
	if (ResourceStore.runStep(stage)) {
	    // The call that finishes loading leaves the step at 19, and later calls return false, so
	    // the message opens once.
	    if (ResourceStore.getStep() == 19) {
		((MessageScreen) ScreenRegistry.screens[1])
			.setMessage("STAGE LOADED");
		changeScreen(1);
	    }
	    return;
	}
	// One pixel per 4 ms
	int move = deltaTime >> 2;
	// A 20 ms frame moves the camera 5 pixels, and a frame under 4 ms moves it none.
	if (input.isHeld(-3)) {
	    cameraX -= move;
	}
	if (input.isHeld(-4)) {
	    cameraX += move;
	}
	if (input.isHeld(-1)) {
	    cameraY -= move;
	}
	if (input.isHeld(-2)) {
	    cameraY += move;
	}
    }

    public final void paint(ScreenGraphics g, boolean fullRepaint) {
	g.setColor(Stage.backgroundColor);
	g.fillScreen();
	if (stage.world != null) {
	    stage.world.drawables.drawAll(g, cameraX, cameraY);
	}
    }

    public final void paintOver(ScreenGraphics g, Rect rect) {
	paint(g, true);
    }

}

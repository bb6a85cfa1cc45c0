package game;

import mlib2.framework.SceneManager;

/**
 * The game's screens by id: 0 the stage screen, 1 the message. Screens change scene through the
 * SceneManager kept here.
 */
public final class ScreenRegistry implements SceneLoader {

    static Scene[] screens;

    static SceneManager sceneManager;

    // Id of the screen shown now, -1 before the first
    static int current = -1;

    public final void setSceneManager(SceneManager manager) {
	sceneManager = manager;
    }

    public final void start() {
	Stage stage = new Stage();
	// The array index is the screen id, and both screens share one Stage.
	screens = new Scene[] { new StageScreen(stage), new MessageScreen(stage) };
    }

    /**
     * The loop does not tick again after stop, so the music is released at once.
     */
    public final void stop() {
	Globals.music.stopAndRelease();
    }

    public final Scene createScene(int id) {
	// The same instance is returned every time. An id outside 0 to 1 throws.
	Screen screen = (Screen) screens[id];
	// Going back uses up the way back
	if (screen.returning) {
	    Navigator.count--;
	}
	// This is set after the pop, so the next changeScreen pushes this id.
	current = id;
	return screen;
    }

}

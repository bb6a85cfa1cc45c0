package game;

import mlib2.core.ScreenGraphics;
import mlib2.utility.InputState;

/**
 * Base of the game's screens. It maps the Scene calls onto the screen calls: enter builds the menu,
 * exit leaves, update idles, and a pressed key becomes an event and then a command.
 */
public abstract class Screen extends Scene {

    // The tile size, not the screen's: that is Scene.screenWidth and screenHeight
    public static final int width = 22;

    public static final int height = 22;

    protected Stage stage;

    // Keys held down now
    protected InputState input;

    protected boolean closing;

    protected boolean returning;

    protected boolean switching;

    protected int transitionIn;

    protected int transitionOut;

    // constructor
    public Screen(Stage stage) {
	this.stage = stage;
	input = new InputState();
    }

    public void enter() {
	// These are cleared on every entry, so a screen that was left earlier starts fresh.
	closing = false;
	switching = false;
	buildMenu();
    }

    /**
     * exit is final, so subclasses override leave, which exit always reaches.
     */
    public final void exit() {
	leave();
    }

    public void leave() {
	clearMenu();
	closing = true;
    }

    public final void update(int deltaTime) {
	onIdle(deltaTime);
    }

    public final void keyPressed(int keyCode) {
	// The key is recorded before it is handled, so the handler already sees it held.
	input.press(keyCode);
	handleEvent(keyCode);
    }

    public final void keyReleased(int keyCode) {
	input.release(keyCode);
    }

    // The player is released while paused; resume queues its track again.
    public final void pause() {
	Globals.music.stopAndRelease();
    }

    public final void resume() {
	Globals.music.retryLastTrack();
    }

    public void handleEvent(int eventCode) {
	handleCommand(eventCode);
    }

    // A screen without commands, messages or a menu leaves these empty.
    public void handleCommand(int commandId) {
    }

    public void onMessage(int what, int arg0, Object arg1) {
    }

    public void buildMenu() {
    }

    public void clearMenu() {
    }

    public abstract void onIdle(int deltaTime);

    // Repaints what lies under rect
    public abstract void paintOver(ScreenGraphics g, Rect rect);

    public final void setTransition(int in, int out) {
	transitionIn = in;
	transitionOut = out;
    }

    /**
     * Asks for screen id. Going to the screen that this one was opened from goes back, and that
     * screen is entered returning; otherwise this screen becomes the way back.
     */
    final void changeScreen(int id) {
	// Only the last history entry counts as the way back, so going back is a single step. The
	// returning flag makes createScene pop that entry.
	if (id == Navigator.next()) {
	    ((Screen) ScreenRegistry.screens[id]).returning = true;
	} else {
	    Navigator.history[Navigator.count++] = ScreenRegistry.current;
	}
	// The SceneManager calls createScene with this id.
	ScreenRegistry.sceneManager.requestScene(id);
    }

    final void drawPanel(ScreenGraphics g, int x, int y, int w, int h,
	    int color) {
	// The colour stays set on g for whatever is drawn next.
	g.setColor(color);
	g.fillRect(x, y, w, h);
    }

}

/*
 * Overlay screen that paints the screen at the top of Navigator's history beneath it, then a
 * blinking framed panel and a Menu holding the message. setMessage must be called before
 * buildMenu, because buildMenu takes the text and clears it. Confirming moves to Navigator.next()
 * and passes on the transitions this screen took from the screen beneath.
 */
package game;

import mlib2.core.ScreenGraphics;

public final class MessageScreen extends Screen {

    protected Menu menu;

    protected String message;

    // constructor
    public MessageScreen(Stage stage) {
	super(stage);
    }

    // Event Handler
    public final void handleEvent(int eventCode) {
	if (closing) {
	    return;
	}
	super.handleEvent(eventCode);
    }

    public final void paint(ScreenGraphics g, boolean fullRepaint) {
	if (closing) {
	    return;
	}
	if (fullRepaint) {
	    paintOver(g, new Rect(0, 0, Screen.width, Screen.height));
	}

	int msToggle = 300;
	long time = System.currentTimeMillis();
	// The color flips every 300 ms. Example: at time 1250, 1250/300 = 4 is even, so the first
	// color is used.
	int color = ((int) ((time / msToggle) % 2)) == 0 ? 9715728 : 16766913;

	// blinking frame
	drawPanel(g, Metrics.panelX - 3, 32,
		103, ResourceStore.fourTileWidth + 6, color);

	// panel on top of the frame
	drawPanel(g, Metrics.panelX - 2, 33,
		101, ResourceStore.fourTileWidth + 4, 1256242);

	menu.paint(g, true);
    }

    // ------- SCREEN ACTIONS --------

    // Enter
    public final void enter() {
	if (!returning) {
	    super.enter();
	    // Take over the transition of the previous screen
	    int previd = Navigator.history[Navigator.count - 1];
	    // Copies the transitions of the top history screen and then sets that screen's transitions
	    // to 6, 6; a returning visit skips this and only resets the flag.
	    Screen previous = (Screen) ScreenRegistry.screens[previd];
	    transitionIn = previous.transitionIn;
	    transitionOut = previous.transitionOut;
	    previous.setTransition(6, 6);
	} else {
	    returning = false;
	}
    }

    // Leave begin
    public final void leave() {
	if (!returning) {
	    super.leave();
	}
    }

    // Event Handler
    public final void handleCommand(int commandId) {
	// switching is set after changeScreen, so further confirms are ignored until the screen
	// changes; no move is made when next() returns -1.
	if (switching || returning) {
	    return;
	}
	switch (commandId) {
	case -5:
	case 100:
	    int id = Navigator.next();
	    if (id != -1) {
		Screen nextScreen = (Screen) ScreenRegistry.screens[id];
		nextScreen.setTransition(transitionIn, transitionOut);
		changeScreen(id);
		switching = true;
	    }
	    break;

	}
    }

    public final void onIdle(int deltaTime) {
    }

    public final void onMessage(int what, int arg0, Object arg1) {
    }

    /**
     * rect is ignored; the whole top history screen is repainted.
     */
    public final void paintOver(ScreenGraphics g, Rect rect) {
	int id = Navigator.history[Navigator.count - 1];
	ScreenRegistry.screens[id].paint(g, true);
    }

    public final void buildMenu() {
	Rect bounds = new Rect();
	menu = new Menu(this, 400);

	// new menu option
	bounds.set(Metrics.panelX, 35, 97, 90);
	menu.setBounds(bounds);
	menu.addText(message, 1, false, -2, -1);
	// The text now lives in the menu, so the field is cleared.
	message = null;
	menu.layout();

    }

    public final void clearMenu() {
	menu = null;
	message = null;
    }

    public final void setMessage(String msg) {
	// Appends a fixed continue prompt to the given text.
	message = msg + "$PRESS OK TO$CONTINUE ! ";
    }

}

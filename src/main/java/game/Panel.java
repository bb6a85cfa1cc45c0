package game;

import mlib2.core.ScreenGraphics;
import mlib2.utility.InputState;
import mlib2.utility.Resources;

/**
 * A w x h area that shows a Menu as its content. Subclasses react to a new state in setState.
 */
public class Panel {

    int state;

    Menu content;

    Rect area;

    // constructor
    Panel(int state, int w, int h, Resources resources) {
	this.state = state;
	area = new Rect(0, 0, w, h);
    }

    /**
     * The content must be set first. The new line shows on the next paint, whether or not that
     * paint is asked to update.
     */
    final void scrollTo(int line) {
	content.scroll = line;
	content.invalidate();
    }

    // Paints the content in the area at paint_x, paint_y
    public void drawContent(ScreenGraphics g, boolean update, int paint_x,
	    int paint_y) {
	// The area's position follows each draw, while its size stays as it was made.
	area.x = paint_x;
	area.y = paint_y;
	content.setBounds(area);
	content.paint(g, update);
    }

    // A plain panel has nothing to update
    public void update(InputState input, int start_x, int start_y) {
    }

    /**
     * This goes through setState, so a subclass sees every requested state.
     */
    final void requestState(int state) {
	setState(state);
    }

    public void setState(int state) {
	this.state = state;
    }

}

/*
 * Panel that starts in state 12, in which keys are not forwarded and nothing is drawn. setState(1)
 * also scrolls to the top. update requests state 12 whenever start_x is greater than start_y.
 */
package game;

import mlib2.core.ScreenGraphics;
import mlib2.utility.InputState;
import mlib2.utility.Resources;

public final class ModalPanel extends Panel {

    boolean collapsed;

    // constructor
    ModalPanel(int w, int h, Resources r) {
	super(0, w, h, r);
	state = 12;
	collapsed = false;
    }

    // Forward key
    public final void forward(int keyCode) {
	if (state == 12) {
	    return;
	}
	content.keyPressed(keyCode);
    }

    // Paints the content of the panel.
    public final void drawContent(ScreenGraphics g, boolean update,
	    int paint_x, int paint_y) {
	if (state != 12) {
	    // A collapsed panel draws its content at 0, 0 and ignores the given position.
	    if (collapsed) {
		super.drawContent(g, false, 0, 0);
	    } else {
		super.drawContent(g, false, paint_x, paint_y);
	    }
	}
    }

    // Set State of panel.
    public final void setState(int state) {
	switch (state) {
	case 1:
	    scrollTo(0);
	    break;

	}
	// finally change the state.
	this.state = state;
    }

    // update
    public final void update(InputState input, int start_x, int start_y) {
	super.update(input, start_x, start_y);
	if (start_x > start_y) {
	    // hide panel
	    requestState(12);
	}
    }

    public final void refresh() {
	if (content != null) {
	    content.invalidate();
	}
    }

}

package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import mlib2.core.ScreenGraphics;
import mlib2.utility.InputState;
import mlib2.utility.Resources;

/**
 * A ModalPanel with a three-line Menu, white on black, as its content. Runs in the game's class
 * loader.
 */
public class PanelCheck implements Runnable {

    Image image = Image.createImage(176, 220);

    ScreenGraphics g = new ScreenGraphics();

    // Whether any text is drawn inside x, y, w, h, and none outside it
    boolean textOnlyIn(int x, int y, int w, int h) {
	int[] rgb = new int[176 * 220];
	image.getRGB(rgb, 0, 176, 0, 0, 176, 220);
	boolean inside = false;
	for (int i = 0; i < rgb.length; i++) {
	    int px = i % 176;
	    int py = i / 176;
	    boolean in = px >= x && px < x + w && py >= y && py < y + h;
	    if ((rgb[i] & 0xFFFFFF) != 0) {
		if (!in) {
		    return false;
		}
		inside = true;
	    }
	}
	return inside;
    }

    /**
     * The clear fills with black, which textOnlyIn counts as no text.
     */
    void clear() {
	g.setColor(0);
	g.fillRect(0, 0, 176, 220);
    }

    public void run() {
	g.graphics = image.getGraphics();
	Menu menu = new Menu((Screen) ScreenRegistry.screens[1], 400);
	menu.setBounds(new Rect(0, 0, 97, 40));
	menu.addText("ONE$TWO$THREE", 1, false, -2, -1);
	menu.layout();
	ModalPanel panel = new ModalPanel(97, 40, new Resources());
	panel.content = menu;

	// Hidden at first: nothing drawn, keys swallowed
	clear();
	panel.drawContent(g, true, 20, 30);
	// Nothing at all is drawn, so the check fails even for the whole screen.
	assertFalse(textOnlyIn(0, 0, 176, 220));
	panel.forward(-2);
	assertEquals(0, menu.scroll);

	panel.setState(0);
	panel.drawContent(g, true, 20, 30);
	// The panel is drawn at 20, 30, so every line must fall inside its 97 x 40 area there.
	assertTrue(textOnlyIn(20, 30, 97, 40));
	// The content repaints only once refreshed
	clear();
	panel.collapsed = true;
	panel.drawContent(g, true, 20, 30);
	assertFalse(textOnlyIn(0, 0, 176, 220));
	panel.refresh();
	panel.drawContent(g, true, 20, 30);
	assertTrue(textOnlyIn(0, 0, 97, 40));

	// Keys reach the content; state 1 scrolls it back to the top
	panel.forward(-2);
	// Key -2 scrolls down a line, as in Menu.keyPressed.
	assertEquals(1, menu.scroll);
	panel.setState(1);
	assertEquals(0, menu.scroll);

	panel.update(new InputState(), 1, 5);
	assertEquals(1, panel.state);
	panel.update(new InputState(), 5, 1);
	assertEquals(12, panel.state);
    }

}

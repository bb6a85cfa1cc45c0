package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import mlib2.core.ScreenGraphics;

/**
 * A FrameSprite on the message screen with the pak's button images (59 normal 0x0000AA, 60
 * pressed 0xAA0000, 58 selected 0x00AA00, each 40 x 16). Runs in the game's class loader.
 */
public class ButtonCheck implements Runnable {

    static int rgb(Image image, int x, int y) {
	int[] rgb = new int[1];
	image.getRGB(rgb, 0, 1, x, y, 1, 1);
	// The alpha is masked off, so colours compare as 0xRRGGBB.
	return rgb[0] & 0xFFFFFF;
    }

    public void run() {
	MessageScreen message = (MessageScreen) ScreenRegistry.screens[1];
	FrameSprite button = new FrameSprite(message);
	button.setImages(ResourceStore.getImage(59), ResourceStore.getImage(60),
		ResourceStore.getImage(58));
	button.bounds.set(10, 20, 40, 16);
	Image image = Image.createImage(176, 220);
	ScreenGraphics g = new ScreenGraphics();
	g.graphics = image.getGraphics();
	g.setWidth(176);
	g.setHeight(220);

	button.paint(g, false);
	assertEquals(0x0000AA, rgb(image, 10, 20));
	// 49, 35 is the last pixel inside the 40 x 16 bounds at 10, 20, and 50 is just outside them.
	assertEquals(0x0000AA, rgb(image, 49, 35));
	assertEquals(0xFFFFFF, rgb(image, 50, 20));
	// Drawn only when dirty or asked to update
	button.pressed = true;
	button.paint(g, false);
	assertEquals(0x0000AA, rgb(image, 10, 20));
	button.dirty = true;
	button.paint(g, false);
	assertEquals(0xAA0000, rgb(image, 10, 20));
	button.selected = true;
	button.paint(g, true);
	assertEquals(0x00AA00, rgb(image, 10, 20));

	// With a clip only its rectangle is drawn
	button.selected = false;
	button.pressed = false;
	button.setClip(14, 24, 8, 4);
	button.paint(g, true);
	assertEquals(0x0000AA, rgb(image, 14, 24));
	// The clip starts at 14, 24, so 13 keeps the selected image from the earlier paint.
	assertEquals(0x00AA00, rgb(image, 13, 24));

	// The fill replaces the images
	button.fillColor = 9084781;
	button.paint(g, true);
	assertEquals(9084781, rgb(image, 21, 27));
	// The fill keeps to the clip: 22 is 14 + 8, just past its right edge, while 27 lies within its
	// height.
	assertEquals(0x00AA00, rgb(image, 22, 27));

	// The background is what the message shows under the button: the stage. The fill left its
	// clip set, so this is a new frame.
	g.setClip(0, 0, 176, 220);
	button.fillColor = 0;
	button.clipRect = null;
	button.hasBackground = true;
	button.bounds.set(10, 20, 20, 16);
	button.paint(g, true);
	// 40, 30 lies outside the new 20-wide bounds, where none of the button's images are drawn any
	// more.
	assertEquals(0xCC9966, rgb(image, 40, 30));

	// Only a selected button forwards keys, as commands to its screen
	assertFalse(button.handleKey(-5));
	assertFalse(message.switching);
	button.selected = true;
	// 100 goes as -1, which the message does not take
	assertTrue(button.handleKey(100));
	assertFalse(message.switching);
	// -5 is the message's OK
	assertTrue(button.handleKey(-5));
	assertTrue(message.switching);
    }

}

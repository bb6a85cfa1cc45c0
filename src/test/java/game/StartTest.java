package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest {

    @Test
    public void gameStartsAndPaintsSceneZero() throws Exception {
	Host.start();
	// Scene 0, the stage screen, fills the screen with the stage's background colour
	Host.waitForPixel(60, 200, 0xED1C24);
	// Painting works on the whole 176 x 220 canvas
	Object screen = Host.field("mlib2.core.ScreenGraphics", "instance");
	// The values are boxed because read returns an Object, which assertEquals must compare to an
	// Integer.
	assertEquals(new Integer(176), Host.read(screen.getClass(), screen, "width"));
	assertEquals(new Integer(220), Host.read(screen.getClass(), screen, "height"));
	// Startup must not raise any exception.
	assertFalse(Host.thrown());
    }

}

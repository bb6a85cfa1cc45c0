package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class MessageTest {

    @Test
    public void messageBlinksOverTheStageAndOkGoesBack() throws Exception {
	Host.start();
	Host.waitForPixel(88, 40, 0x132B32);
	// The stage stays visible around the panel
	assertEquals(0x996633, Host.pixel(20, 210));
	boolean dark = false;
	boolean light = false;
	boolean text = false;
	// The frame is sampled 40 times, 20 ms apart (0.8 s), and both colours must appear.
	for (int i = 0; i < 40; i++) {
	    dark |= Host.near(Host.pixel(36, 80), 0x944010);
	    light |= Host.near(Host.pixel(36, 80), 0xFFD8C1);
	    Thread.sleep(20);
	}
	// A white pixel anywhere in the centre column from 35 to 124 counts as text.
	for (int y = 35; y < 125; y++) {
	    text |= Host.pixel(88, y) == 0xFFFFFF;
	}
	assertTrue("the frame blinks", dark && light);
	assertTrue("the lines stand in the panel", text);

	// A second OK while the change is under way does nothing
	Host.display().keyPressed(-5);
	Host.display().keyPressed(-5);
	Host.waitForPixel(88, 40, 0xCC9966);
	// This extra wait would let a second change show, had one been queued.
	Thread.sleep(300);
	// Back on the stage as it was left: not loaded again, so no message again
	assertEquals(0xCC9966, Host.pixel(88, 40));
	assertEquals(0xCC9966, Host.pixel(36, 80));
	// The way back is used up
	assertEquals(0, ((Integer) Host.field("game.Navigator", "count")).intValue());
	assertFalse(Host.thrown());

	// A change to a screen that does not exist fails, and the next change still gets through
	Object scenes = Host.field("game.ScreenRegistry", "sceneManager");
	Method request = scenes.getClass().getMethod("requestScene", new Class[] { int.class });
	// Id 2 has no screen, so createScene throws for it.
	request.invoke(scenes, new Object[] { new Integer(2) });
	Thread.sleep(200);
	request.invoke(scenes, new Object[] { new Integer(0) });
	Thread.sleep(200);
	// pendingScene back at -1 shows that the request for 0 was taken after the failure.
	assertEquals(new Integer(-1), Host.read(scenes.getClass(), scenes, "pendingScene"));
    }

}

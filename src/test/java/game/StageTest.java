package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StageTest {

    // The right edge of the first front pillar in row 100
    static int pillarEdge() {
	// x starts at 1 because the pixel at x - 1 is read, and 176 is the canvas width. The scan
	// returns -1 if no pillar edge is found in the row.
	for (int x = 1; x < 176; x++) {
	    if (Host.pixel(x - 1, 100) == 0xCC9966 && Host.pixel(x, 100) == 0x6699FF) {
		return x;
	    }
	}
	return -1;
    }

    @Test
    public void loadedStageIsDrawnAndArrowsScrollIt() throws Exception {
	Host.start();
	Host.waitForPixel(88, 40, 0x132B32);
	Host.press(-5, 20);
	Host.waitForPixel(88, 40, 0xCC9966);
	// The back band over the background, the front pillars over both
	assertEquals(0x6699FF, Host.pixel(60, 100));
	assertEquals(0x3366CC, Host.pixel(60, 140));
	assertEquals(0xED1C24, Host.pixel(60, 200));
	assertEquals(0x996633, Host.pixel(20, 210));
	// At the starting scroll the first pillar ends at x 44, and the scroll checks below compare
	// against this.
	assertEquals(44, pillarEdge());

	Host.press(-4, 100);
	// Gives the scroll time to repaint before the row is sampled.
	Thread.sleep(100);
	int right = pillarEdge();
	assertTrue("right scrolls the pillars left: " + right, right < 44);
	// Keypad 4 is left
	Host.press(52, 60);
	Thread.sleep(100);
	assertTrue(pillarEdge() > right);
	assertFalse(Host.thrown());
    }

}

package game;

import org.junit.Test;

public class ControlsTest {

    // Both controls are made on the message screen, which is shown once the stage has loaded
    @Test
    public void buttonDrawsByStateAndForwardsKeysWhenSelected() throws Exception {
	// Host.start runs the game once per JVM, so both tests share one running game.
	Host.start();
	Host.waitForPixel(88, 40, 0x132B32);
	Host.check("ButtonCheck");
    }

    @Test
    public void modalPanelHidesAndShowsItsMenu() throws Exception {
	Host.start();
	Host.waitForPixel(88, 40, 0x132B32);
	Host.check("PanelCheck");
    }

}

package game;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest {

    @Test
    public void gameStartsAndPaintsSceneZero() throws Exception {
	Host.start();
	// Scene 0, the stage screen, fills the screen with the stage's background colour
	Host.waitForPixel(60, 200, 0xED1C24);
	assertFalse(Host.thrown());
    }

}

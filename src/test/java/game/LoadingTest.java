package game;

import org.junit.Test;

public class LoadingTest {

    @Test
    public void loadingRunsTheStepsInOrder() throws Exception {
	Host.start();
	// Once the message is up, the game's own stage is loaded and no longer stepped
	Host.waitForPixel(88, 40, 0x132B32);
	// StageCheck loads a fresh Stage of its own and rewinds the shared step counter.
	Host.check("StageCheck");
    }

}

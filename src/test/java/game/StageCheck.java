package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Loads a new Stage through ResourceStore.runStep and checks what each step has done. Runs in the
 * game's class loader, which reads the pak.
 */
public class StageCheck implements Runnable {

    public void run() {
	Stage stage = new Stage();
	// backgroundColor is static, and the game's own load has already set it, so it is reset here.
	Stage.backgroundColor = 0;
	// The shared step counter is rewound so this load starts again at step 0.
	ResourceStore.currentStep = 0;
	for (int step = 0; step < 19; step++) {
	    assertTrue(ResourceStore.runStep(stage));
	    // The colour is set from step 4 on, the world from step 6, and the platforms at step 17.
	    assertEquals(step >= 4 ? 15539236 : 0, Stage.backgroundColor);
	    assertEquals(step >= 6, stage.world != null);
	    int platforms = step >= 17 ? 2 : 0;
	    if (stage.world != null) {
		assertEquals(platforms, stage.world.drawables.size());
	    }
	    if (step == 17) {
		// Placed with their pak ids; the images come with the last step
		assertNull(((TiledPlatform) stage.world.drawables.get(0)).image);
	    }
	}
	// After 19 true returns, runStep returns false once loading is done.
	assertFalse(ResourceStore.runStep(stage));
	assertEquals(19, ResourceStore.getStep());
	assertEquals(0, stage.phase);
	for (int i = 0; i < 2; i++) {
	    TiledPlatform platform = (TiledPlatform) stage.world.drawables.get(i);
	    // Sorted by depth, the back platform first
	    assertEquals(i, platform.depth);
	    assertNotNull(platform.middleImage);
	}
	TiledPlatform back = (TiledPlatform) stage.world.drawables.get(0);
	assertEquals(ResourceStore.fourTileWidth, back.image.getWidth());
    }

}

package game;

/**
 * The stage that ResourceStore.runStep loads: its world, its phase and its platforms.
 */
public final class Stage {

    // Per type: its id and its time unit, which is never 0
    static int[][] typeTable = new int[][] { { 0, 10 }, { 1, 20 }, { 2, 30 } };

    // Per platform: x centre, bottom y, then the pak ids of its top, left, middle and right tiles
    static final int[][] platforms = new int[][] { { 44, 150, 40, 41, 42, 41 },
	    { 22, 220, 43, 41, 44, 41 } };

    /**
     * The colour is static, so a new Stage starts with the colour the last load set.
     */
    static int backgroundColor;

    World world;

    int phase;

    static final void setBackgroundColor(int color) {
	backgroundColor = color;
    }

    final void initLevel() {
	// A new World reads Scene.screenWidth, so the canvas must be measured before this.
	world = new World();
    }

    final void setPhase(int phase) {
	this.phase = phase;
    }

    // The images come later, in finishLoading
    final void initActors() {
	for (int i = 0; i < platforms.length; i++) {
	    int[] p = platforms[i];
	    // Index i becomes the depth, so later platforms are drawn in front of earlier ones.
	    TiledPlatform platform = new TiledPlatform(world, i);
	    platform.x = p[0];
	    platform.y = p[1];
	    platform.setTiles(null, p[2], null, p[3], null, p[4], null, p[5]);
	    world.drawables.add(platform);
	}
    }

    final void finishLoading() {
	world.drawables.sortByPriority();
	world.drawables.updateAll();
    }

}

/*
 * Loads images from one packed resource file into a lazy static cache, and steps through a loading
 * sequence one call at a time using currentStep. It also holds static frame lists, color tables,
 * size tables and tile layout tables that are built in the static initializer.
 */
package game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ResourceStore {
    /**
     * The image cache is sized from this value once, during class initialization.
     */
    static int imageCount = 72;

    static Image[] imageCache;

    static int currentStep;

    static final int[] animFrames = new int[] { 25, 26 };

    static final int[] stepFrames = new int[] { 36, 37 };

    static final int[][] heartFrames = new int[][] { { 53, 53, 53, 53, 68 } };

    static final int[] fireFrames = new int[] { 30, 31 };

    static final int[] coinFrames = new int[] { 54 };

    static final int[] coinFrames2 = new int[] { 54 };

    static final int[] buttonFrames = new int[] { 59, 60, 58 };

    public static final int fourTileWidth = 4 * Screen.width;

    public static final int twoTileWidth = 2 * Screen.width;

    static int[] heartDurations = new int[] { 75, 75, 75, 75 };

    static int[][] colorTable = new int[][] {
	    { 9084781, 14281191, 14389606, 9084781 },
	    { 9084781, 14281191, 14389606, 9084781 },
	    { 9084781, 14281191, 14389606, 9084781 } };

    static int[][] coinSizes = new int[][] { { -1, 14, 13, -1 }, { -1, 14, 13, -1 },
	    { 15, 14, 13, 15 }, { 15, 14, 13, 15 } };

    static int[][] groundSizes = new int[][] { { 18, 21, 20, 18 }, { 22, 21, 20, 22 },
	    { 19, 21, 20, 19 } };

    static int[][][] tileLayouts;

    static int[][][] tileLayoutsB;

    static int[][][] tileLayoutsC;

    static int[][][] tileLayoutsD;

    static int[][] tileInfo;

    static int[] dataIndexes;

    private static byte[] resourceBuffer;

    /**
     * Call repeatedly until it returns false. Each call does the work for the current step and
     * then advances the counter; steps 4, 6, 17 and 18 act on the stage. At 19 or above the
     * counter is clamped to 19 and false is returned.
     */
    public final static boolean runStep(Stage stage) {
	if (currentStep >= 19) {
	    currentStep = 19;
	    return false;
	}
	switch (currentStep) {
	case 6:
	    stage.initLevel();
	    stage.setPhase(0);
	    break;

	case 17:
	    stage.initActors();
	    break;
	case 18:
	    stage.finishLoading();
	    break;

	default:
	    if (currentStep < 1 && currentStep >= 1) {
		getImage(currentStep - 1 + 17 - 1 + 53);
	    }
	    break;

	case 4:
	    Stage.setBackgroundColor(15539236);
	    break;
	}
	currentStep++;
	return true;
    }

    public final static int getStep() {
	return currentStep;
    }

    /**
     * Indexes 59 to 68 always stay cached; any other index is dropped, and a garbage collection is
     * requested.
     */
    public final static void releaseImage(int idx) {
	if (idx >= 59 && idx <= 68)
	    return;
	imageCache[idx] = null;
	System.gc();
    }

    // Returns the cached image, loading it on first use
    static final Image getImage(int idx) {
	if (idx < 0 || idx > imageCount)
	    return null;
	if (imageCache[idx] != null)
	    return imageCache[idx];
	imageCache[idx] = createImage(idx);
	return imageCache[idx];
    }

    public final static Image createImage(int idx) {
	byte[] raw = readResource(idx);
	return Image.createImage(raw, 0, raw.length);
    }

    /**
     * The pack begins with a 288-byte table of ints. Int k is the end offset of entry k and the
     * start offset of entry k+1, and entry 0 starts at 0. Offsets are counted from the end of the
     * table. Any read failure returns null. Each call allocates a new array.
     */
    public final static byte[] readResource(int idx) {
	try {
	    int totalLen = 0;
	    DataInputStream dis = new DataInputStream(("/res" + "/data" + ".pak")
		    .getClass().getResourceAsStream(("/res" + "/data"
		    + ".pak")));
	    int n;
	    if (idx == 0) {
		n = 0;
		totalLen = dis.readInt();
	    } else {
		dis.skipBytes((idx - 1) * 4);
		n = dis.readInt();
		totalLen = dis.readInt();
	    }
	    resourceBuffer = null;
	    resourceBuffer = new byte[totalLen - n];

	    // After the header reads, the stream sits at (idx+1)*4. Example: for idx 3 it skips 8
	    // bytes and reads two ints, reaching byte 16; it then skips 272+n bytes to land on data
	    // byte 288+n.
	    dis.skipBytes(288 - ((idx + 1) * 4) + n);
	    dis.readFully(resourceBuffer, 0, resourceBuffer.length);
	    dis.close();
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
	return resourceBuffer;
    }

    static {
	tileLayouts = new int[][][] {
		{ { 0, 43, 43, 0, -1, -1, 18, 43, 43 },
			{ 8, 42, 42, 0, 43, 43, 0, 16, 16 },
			{ 0, 41, 41, 0, 43, 43, 0, 17, 17 },
			{ 0, 43, 43, 0, -1, -1, 18, 43, 43 } },
		{ { 6, 43, 43, 6, 43, 43, 6, 17, 17 },
			{ 8, 42, 42, 0, 43, 43, 0, 16, 16 },
			{ 0, 41, 41, 0, 43, 43, 0, 17, 17 },
			{ 6, 43, 43, 0, 43, 43, 6, 17, 17 } },
		{ { 0, 43, 43, 0, 40, 40, 6, 43, 43 },
			{ 8, 42, 42, 0, 43, 43, 0, 16, 16 },
			{ 0, 41, 41, 0, 40, 40, 0, 43, 43 },
			{ 0, 43, 43, 0, 40, 40, 6, 43, 43 } } };
	tileLayoutsB = new int[][][] {
		{ { 0, 43, 43, 0, -1, -1, 12, 43, 43 },
			{ 16, 42, 42, 0, 43, 43, 0, 16, 16 },
			{ 0, 41, 41, 0, 43, 43, 0, 17, 17 },
			{ 0, 43, 43, 0, -1, -1, 12, 43, 43 } },
		{ { 0, 43, 43, 12, 43, 43, 12, 17, 17 },
			{ 16, 42, 42, 0, 43, 43, 0, 16, 16 },
			{ 0, 41, 41, 0, 43, 43, 0, 17, 17 },
			{ 0, 43, 43, 12, 43, 43, 12, 17, 17 } },
		{ { 0, 43, 43, 0, 40, 40, 12, 43, 43 },
			{ 0, 40, 40, 0, 40, 40, 0, 16, 16 },
			{ 0, 41, 41, 0, 40, 40, 0, 40, 40 },
			{ 0, 43, 43, 18, 40, 40, 12, 43, 43 } } };
	tileLayoutsC = new int[][][] {
		{ { 2, 6, 51, 51, 5, 51, 51 }, { 2, 6, 49, 49, 5, 50, 50 },
			{ 2, 6, 47, 47, 6, 46, 46 }, { 2, 6, 51, 51, 5, 51, 51 } },
		{ { 2, 6, 44, 44, 5, 45, 45 }, { 2, 6, 49, 49, 5, 50, 50 },
			{ 2, 6, 47, 47, 6, 46, 46 }, { 2, 6, 44, 44, 5, 45, 45 } },
		{ { 2, 6, 44, 44, 5, 45, 45 }, { 2, 6, 49, 49, 5, 50, 50 },
			{ 2, 6, 47, 47, 6, 46, 46 }, { 2, 6, 44, 44, 5, 45, 45 } } };
	tileLayoutsD = new int[][][] {
		{ { 2, 5, 51, 51, 4, 51, 51 }, { 2, 5, 49, 49, 5, 50, 50 },
			{ 2, 6, 48, 48, 6, 46, 46 }, { 2, 5, 51, 51, 4, 51, 51 } },
		{ { 2, 5, 44, 44, 5, 45, 45 }, { 2, 5, 49, 49, 5, 50, 50 },
			{ 2, 6, 48, 48, 6, 46, 46 }, { 2, 5, 44, 44, 5, 45, 45 } },
		{ { 2, 5, 45, 45, 5, 44, 44 }, { 2, 5, 49, 49, 5, 50, 50 },
			{ 2, 6, 48, 48, 6, 46, 46 }, { 2, 5, 45, 45, 5, 44, 44 } } };
	dataIndexes = new int[] { 0, -1, 120, 95, 1, 0, 1, 120, 98, 1, 0, 2,
		230, 125, 1, 0, -1, 130, 200, 1 };
	// The array is created once here with imageCount slots; changing imageCount later does not
	// resize it.
	imageCache = new Image[imageCount];
	currentStep = 0;
	resourceBuffer = null;
	tileInfo = new int[][] { { 8, 8, 8, 0, -1 }, { 9, 9, 9, 0, -1 } };
    }
}

package game;

/**
 * The way back: history holds the ids of the screens that led to the current one, oldest first.
 */
final class Navigator {

    static int[] history = new int[8];

    /**
     * This is the number of entries in use, and history[count - 1] is the most recent.
     */
    static int count;

    // Id of the screen to go back to, or -1 when there is none
    static int next() {
	return count > 0 ? history[count - 1] : -1;
    }

}

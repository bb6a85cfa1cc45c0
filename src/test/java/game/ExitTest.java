/*
 * Checks that destroying the app stops both the game loop thread and the music player, and that no
 * exception reaches the output.
 */
package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    /**
     * True while any live thread has a game loop frame on its stack; the spare slots hold threads
     * started after activeCount was read.
     */
    static boolean loopRuns() {
	Thread[] threads = new Thread[Thread.activeCount() + 8];
	int n = Thread.enumerate(threads);
	for (int i = 0; i < n; i++) {
	    StackTraceElement[] stack = threads[i].getStackTrace();
	    for (int j = 0; j < stack.length; j++) {
		if (stack[j].getClassName().startsWith("mlib2.framework.GameLoop")) {
		    return true;
		}
	    }
	}
	return false;
    }

    @Test
    public void exitStopsTheLoop() throws Exception {
	Host.start();
	assertTrue(MusicTest.playing(true));
	assertTrue(loopRuns());
	MIDletBridge.getMIDletAccess().destroyApp(true);
	// A tick caught in serviceRepaints as the display goes is let go by MicroEmulator after 5 s
	for (int i = 0; i < 400 && loopRuns(); i++) {
	    Thread.sleep(20);
	}
	assertFalse(loopRuns());
	assertFalse(MusicTest.playing(false));
	assertFalse(Host.thrown());
    }

}

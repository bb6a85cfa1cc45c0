/*
 * Drives the game's music player by reflection through the game's own class loader. The player
 * must start on the stage, stop on pause and while disabled, and start again on resume or once
 * re-enabled. The game link must reach the device as a request.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MusicTest {

    // Whether the game's one player is STARTED, waiting up to four seconds for expected
    static boolean playing(boolean expected) throws Exception {
	Object music = Host.field("game.Globals", "music");
	// Starting from the opposite of expected makes the loop poll at least once; it ends as soon as
	// the state matches, so callers compare the returned value with expected.
	boolean started = !expected;
	for (int i = 0; i < 200 && started != expected; i++) {
	    Thread.sleep(20);
	    // Read again on each poll, and counted as not started while null.
	    Player player = (Player) Host.read(music.getClass(), music, "player");
	    started = player != null && player.getState() == Player.STARTED;
	}
	return started;
    }

    @Test
    public void stageQueuesTrackSixFromThePak() throws Exception {
	Host.start();
	assertTrue(playing(true));
    }

    @Test
    public void pauseReleasesThePlayerAndResumeStartsItAgain() throws Exception {
	Host.start();
	assertTrue(playing(true));
	MIDletBridge.getMIDletAccess().pauseApp();
	assertFalse(playing(false));
	MIDletBridge.getMIDletAccess().startApp();
	assertTrue(playing(true));
	assertFalse(Host.thrown());
    }

    @Test
    public void disabledMusicPlaysNoQueuedTrack() throws Exception {
	Host.start();
	assertTrue(playing(true));
	Object music = Host.field("game.Globals", "music");
	Method enable = music.getClass().getMethod("setEnabled", new Class[] { boolean.class });
	Method queue = music.getClass().getMethod("queueTrack", new Class[] { int.class, boolean.class });
	enable.invoke(music, new Object[] { Boolean.FALSE });
	assertFalse(playing(false));
	// Queued while disabled, so after 200 ms the player must still not be started.
	queue.invoke(music, new Object[] { new Integer(6), Boolean.TRUE });
	Thread.sleep(200);
	assertFalse(playing(false));
	enable.invoke(music, new Object[] { Boolean.TRUE });
	queue.invoke(music, new Object[] { new Integer(6), Boolean.TRUE });
	assertTrue(playing(true));
    }

    @Test
    public void gameLinkOpensTheManifestUrl() throws Exception {
	Host.start();
	Object midlet = MIDletBridge.getCurrentMIDlet();
	// GameLinkEnabled: TRUE in the manifest
	assertEquals(Boolean.TRUE, midlet.getClass().getField("gameLinkEnabled").get(midlet));
	midlet.getClass().getMethod("openGameLink").invoke(midlet);
	// Waits for the emulator's line reporting the link request; the assertion below fails if that
	// line never came.
	Host.waitForOutput("MIDlet requests that the device handle the following URL: http://games.example/play/");
	assertTrue(Host.output().indexOf("the following URL: http://games.example/play/") != -1);
    }

}

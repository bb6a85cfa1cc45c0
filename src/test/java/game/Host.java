package game;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.device.DeviceFactory;

/**
 * Starts the game in MicroEmulator, headless, and reaches it as the host does: keys in, the
 * device's screen and the output out. Each test class runs in a JVM of its own (see pom.xml), so
 * each starts the game afresh.
 */
final class Host {

    /**
     * This holds everything the game prints, for thrown, output and waitForOutput. Access is
     * guarded by the stream itself.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    // The game's own class loader, which reads the pak
    static ClassLoader loader;

    static synchronized void start() throws Exception {
	// There is one game per JVM, and later calls reuse the one already running.
	if (loader != null) {
	    return;
	}
	// The console stream is kept, so the output still reaches it while being recorded.
	final PrintStream out = System.out;
	PrintStream both = new PrintStream(new OutputStream() {
	    public void write(int b) {
		synchronized (output) {
		    output.write(b);
		}
		out.write(b);
	    }
	}, true);
	// Errors are captured too, since thrown looks for stack traces.
	System.setOut(both);
	System.setErr(both);
	Headless.main(new String[] { "--propertiesjad", "game.jad", "game.GameMidlet" });
	loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
	// The checks in test-classes run in the game's loader, beside its classes
	((MIDletClassLoader) loader).addURL(new File("target/test-classes").toURI().toURL());
    }

    static DisplayAccess display() {
	return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // What the device's screen shows now, as 0xRRGGBB
    static int pixel(int x, int y) {
	Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
	// There is no image before the first frame. -1 never equals a masked 0xRRGGBB value.
	if (screen == null) {
	    return -1;
	}
	int[] rgb = new int[1];
	screen.getRGB(rgb, 0, 1, x, y, 1, 1);
	return rgb[0] & 0xFFFFFF;
    }

    // The device may round a channel by one
    static boolean near(int rgb, int color) {
	for (int shift = 0; shift < 24; shift += 8) {
	    // Example: 0x944010 accepts 0x954011 but not 0x964010.
	    if (Math.abs((rgb >> shift & 0xFF) - (color >> shift & 0xFF)) > 1) {
		return false;
	    }
	}
	return true;
    }

    // Waits up to five seconds for the screen to show color at x, y
    static void waitForPixel(int x, int y, int color) throws Exception {
	// 250 rounds of 20 ms make the five seconds.
	for (int i = 0; i < 250 && pixel(x, y) != color; i++) {
	    Thread.sleep(20);
	}
	// The pixel is read again, so a colour that arrives during the last wait still passes.
	if (pixel(x, y) != color) {
	    fail("pixel " + x + "," + y + " is " + Integer.toHexString(pixel(x, y)) + ", not "
		    + Integer.toHexString(color));
	}
    }

    static void waitForOutput(String text) throws Exception {
	// This times out without failing, so callers assert on the output themselves.
	for (int i = 0; i < 250 && output().indexOf(text) == -1; i++) {
	    Thread.sleep(20);
	}
    }

    static String output() {
	synchronized (output) {
	    return output.toString();
	}
    }

    // An exception out of a game tick, or through the game's own classes
    static boolean thrown() {
	// A tab followed by "at game." is a stack frame in the game's classes.
	return output().indexOf("Uncaught exception") != -1 || output().indexOf("\tat game.") != -1;
    }

    static void press(int keyCode, long heldMillis) throws Exception {
	display().keyPressed(keyCode);
	// The sleep keeps the key down across the game's ticks, so it is seen as held.
	Thread.sleep(heldMillis);
	display().keyReleased(keyCode);
    }

    // Runs a check in the game's class loader
    static void check(String name) throws Exception {
	((Runnable) loader.loadClass("game." + name).newInstance()).run();
    }

    // A static field of the game's own copy of a class
    static Object field(String className, String name) throws Exception {
	// The class is loaded through the game's loader, because the test loader's copy of a class has
	// statics of its own.
	return read(loader.loadClass(className), null, name);
    }

    // Fields only: a method called by reflection often makes the JVM define a class in the
    // game's loader, which MicroEmulator's loader refuses
    static Object read(Class type, Object owner, String name) throws Exception {
	Field field = type.getDeclaredField(name);
	field.setAccessible(true);
	return field.get(owner);
    }

}

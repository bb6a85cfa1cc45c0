/*
 * MIDlet entry point: it builds the GameLoop with a ScreenRegistry as the scene, reads two
 * application properties with fallbacks, and maps the MIDlet lifecycle calls to the loop's start,
 * resume, pause and stop. Static fields expose the loop and the instance, and instance is set last
 * in the constructor.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import mlib2.framework.GameLoop;

public class GameMidlet extends MIDlet  {
	public static GameLoop gameFramework;
	private ScreenRegistry mainScreen;
	public static boolean paused = false;
	private static Display display;
	public static GameMidlet instance;

	public GameMidlet() {
		GameMidlet.display = Display.getDisplay(this);
		GameMidlet.gameFramework = new GameLoop(this, display);
		this.mainScreen = new ScreenRegistry();

		GameMidlet.gameFramework.setScene(this.mainScreen);

		try
		{
			// A missing property gives null, which throws and leaves the flag false; the match
			// against "TRUE" is case-sensitive.
			gameLinkEnabled = this.getAppProperty("GameLinkEnabled").equals("TRUE");
		}
		catch(Exception e)
		{
			gameLinkEnabled = false;
		}

		try
		{
			// A missing property gives null, so trim throws and the catch sets the default.
			gameUrl = this.getAppProperty("GameUrl").trim();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			gameUrl = "http://games.example/play/";
		}
		
		GameMidlet.instance = this;
	}

	/**
	 * Field initializers run before the constructor body, so the values the constructor assigns
	 * replace these defaults.
	 */
	String gameUrl = "  ";
	public boolean gameLinkEnabled = false;
	
	// game link method
	public final void openGameLink()
	{
		try
		{
			System.out.println(gameUrl);
			this.platformRequest(gameUrl);
		}
		catch(Exception e)
		{
			// A failed platformRequest is only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	protected final void startApp() {
		// The first call starts the loop; later calls, after pauseApp, resume it.
		if (!GameMidlet.gameFramework.isRunning()) {
			GameMidlet.gameFramework.start(0);
		} else {
			GameMidlet.gameFramework.resume();
		}
	}

	protected final void pauseApp() {
		
		GameMidlet.gameFramework.pause();
	}

	protected final void destroyApp(boolean unconditional) {
		GameMidlet.gameFramework.stop();
	}

	public final void exit() {
		this.destroyApp(true);
		this.notifyDestroyed();
	}

	public final ScreenRegistry getMainScreen() {
		return this.mainScreen;
	}
}

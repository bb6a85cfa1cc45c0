package game;

import mlib2.core.MusicPlayer;

/**
 * The player is static, so pause, resume and stop all reach the same one.
 */
public final class Globals {

    // The one music player, its tracks read from the pak
    public static MusicPlayer music = new MusicPlayer();

}

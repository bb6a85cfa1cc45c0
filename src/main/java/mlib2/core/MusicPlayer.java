/*
 * Plays one of three MIDI tracks, which the constructor loads from resources 6, 8 and 9 and which
 * are addressed by those same ids. Callers only record requests in pendingTrack and pendingAction.
 * applyPending then acts on them: it handles the stop action first and then the track, building a
 * new player when the track changes and restarting the existing one when it does not. Track 6
 * loops without end and the other tracks play once.
 */
package mlib2.core;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MusicPlayer {
    private boolean enabled;
    /**
     * Set by the last start attempt in applyPending: true if start threw, false if it succeeded.
     */
    public static boolean playFailed = false;
    private Player player;
    private int currentTrack;
    private int lastTrack;
    private ByteArrayInputStream[] tracks;
    /**
     * The requested track id, or -1 when nothing is requested.
     */
    int pendingTrack;
    // 0 = nothing, 1 = stop and release the player, 2 = stop only
    byte pendingAction;

    public final void requestStopAll() {
        requestStop(true);
    }

    public MusicPlayer() {
        currentTrack = -1;
        lastTrack = -1;
        tracks = new ByteArrayInputStream[3];
        pendingTrack = -1;
        pendingAction = 0;
        enabled = true;
        player = null;
        tracks[0] = new ByteArrayInputStream(game.ResourceStore.readResource(6));
        tracks[1] = new ByteArrayInputStream(game.ResourceStore.readResource(8));
        tracks[2] = new ByteArrayInputStream(game.ResourceStore.readResource(9));
    }

    /**
     * Only records the id, so a second call before applyPending replaces the first.
     */
    public final void queueTrack(int track, boolean forceRestart) {
        pendingTrack = track;
    }

    public final void applyPending() {
        if (pendingAction != 0) {
            if (player != null) {
                try {
                    // Action 1 also forgets the current track, so a later request for the same id
                    // builds a new player. Action 2 leaves the current track set, so the same id
                    // only restarts the stopped player.
                    if (pendingAction == 1) {
                        currentTrack = -1;
                        player.stop();
                        player.close();
                        player = null;
                        System.gc();
                    } else {
                        player.stop();
                    }
                } catch (Exception ignored) {}
            }
            pendingAction = 0;
        }
        // While music is disabled, track requests are dropped.
        if (!enabled) {
            pendingTrack = -1;
        }
        if (pendingTrack == -1) {
            return;
        }
        if (pendingTrack != currentTrack) {
            if (player != null) {
                try {
                    currentTrack = -1;
                    player.stop();
                    player.close();
                    player = null;
                    System.gc();
                } catch (Exception ignored) {}
            }
            currentTrack = pendingTrack;
            try {
                // The same stream is reused for every player of a track, so it is rewound to its
                // start before each use.
                tracks[trackIndex(currentTrack)].reset();
                // An unknown id maps to index -1, so this throws and player stays null.
                player = Manager.createPlayer(tracks[trackIndex(currentTrack)], "audio/midi");
                player.realize();
                player.prefetch();
            } catch (Exception ignored) {}
            // Without a usable player the request stays pending and is retried next tick.
            if (player == null || player.getState() == Player.CLOSED) {
                currentTrack = -1;
                return;
            }
            if (currentTrack == 6) {
                player.setLoopCount(-1);
            } else {
                player.setLoopCount(1);
            }
            try {
                player.setMediaTime(0L);
                player.start();
                playFailed = false;
            } catch (Exception e) {
                System.err.println("Error play new sound");
                playFailed = true;
            }
        } else if (player != null && player.getState() != Player.STARTED && player.getState() != Player.CLOSED) {
            try {
                if (currentTrack == 6) {
                    player.setLoopCount(-1);
                } else {
                    player.setLoopCount(1);
                }
                player.setMediaTime(0L);
                player.start();
                playFailed = false;
            } catch (MediaException e) {
                System.err.println("Error play old sound");
                playFailed = true;
            }
        }
        pendingTrack = -1;
    }

    public final void requestStop(boolean stopAll) {
        if (stopAll) {
            pendingAction = 1;
        } else {
            pendingAction = 2;
        }
    }

    public final void setEnabled(boolean enableState) {
        enabled = enableState;
        if (!enabled) {
            // Disabling stops the player but keeps it open. As long as music stays off,
            // applyPending drops every track request.
            requestStop(false);
        }
    }

    /**
     * Unlike requestStop, this acts at once rather than on the next applyPending. currentTrack is
     * saved even when there is no player, and in that case it is left unchanged.
     */
    public final void stopAndRelease() {
        lastTrack = currentTrack;
        if (player != null) {
            try {
                currentTrack = -1;
                player.stop();
                player.close();
                player = null;
                System.gc();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Blocks the calling thread for one to three seconds. Only track 6 is requeued, up to three
     * times while playFailed stays set, and lastTrack is then cleared; for any other track
     * lastTrack is kept.
     */
    public final void retryLastTrack() {
        try {
            Thread.sleep(1000L);
        } catch (Exception ignored) {}
        if (lastTrack == 6) {
            queueTrack(lastTrack, true);
            if (playFailed) {
                try {
                    Thread.sleep(1000L);
                } catch (Exception ignored) {}
                queueTrack(lastTrack, true);
                if (playFailed) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception ignored) {}
                    queueTrack(lastTrack, true);
                }
            }
            lastTrack = -1;
        }
    }

    private int trackIndex(int track) {
        switch (track) {
            case 6:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            default:
                return -1;
        }
    }

    public final boolean isPlaying() {
        if (player == null) {
            return false;
        }
        // A realized or prefetched player that is not running counts as not playing.
        if (player.getState() == Player.STARTED) {
            return true;
        }
        return false;
    }
}

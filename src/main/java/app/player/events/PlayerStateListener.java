package app.player.events;

import y4.e_2;

/**
 * Receives the player whose state changed, so one listener can serve several players.
 */
public interface PlayerStateListener {
    void onPlayerStateChanged(e_2 player);
}

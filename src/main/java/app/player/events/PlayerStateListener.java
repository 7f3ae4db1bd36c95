/*
 * Single callback that gets the player whose state changed.
 */
package app.player.events;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface PlayerStateListener {
    void onPlayerStateChanged(YouTubePlayer player);
}

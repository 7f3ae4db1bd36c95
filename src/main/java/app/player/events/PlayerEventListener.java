/*
 * Callback interface for events from a YouTubePlayer. Several parameters have types that differ
 * from their names: onRepeatModeChanged gets a PlayerState, onSourceLoaded a PlaybackQuality,
 * onSeekCompleted a PlaybackRate and onTrackChanged a PlayerError.
 */
package app.player.events;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface PlayerEventListener {
    void onRepeatModeChanged(YouTubePlayer player, PlayerConstants.PlayerState repeatMode);
    void onPlay(YouTubePlayer player);

    void onSourceLoaded(YouTubePlayer player, PlayerConstants.PlaybackQuality media);

    void onSeekCompleted(YouTubePlayer player, PlayerConstants.PlaybackRate seek);

    void onMessage(YouTubePlayer player, String s);

    void onSpeedChanged(YouTubePlayer player, float speed);

    void onVolumeChanged(YouTubePlayer player, float volume);

    void onTrackChanged(YouTubePlayer player, PlayerConstants.PlayerError source);

    void onPause(YouTubePlayer player);

    void onProgress(YouTubePlayer player, float percentage);
}

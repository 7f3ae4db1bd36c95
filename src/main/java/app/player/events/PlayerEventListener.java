package app.player.events;

import y4.a_2;
import y4.b_2;
import y4.c_2;
import y4.d_2;
import y4.e_2;

/**
 * Every callback passes the player first, so one listener can tell several players' events apart.
 */
public interface PlayerEventListener {
    void onRepeatModeChanged(e_2 player, d_2 repeatMode);
    void onPlay(e_2 player);

    void onSourceLoaded(e_2 player, c_2 media);

    void onSeekCompleted(e_2 player, b_2 seek);

    void onMessage(e_2 player, String s);

    void onSpeedChanged(e_2 player, float speed);

    void onVolumeChanged(e_2 player, float volume);

    void onTrackChanged(e_2 player, a_2 source);

    void onPause(e_2 player);

    void onProgress(e_2 player, float percentage);
}

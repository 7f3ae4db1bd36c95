/*
 * Tracks whether the wired headset jack is in use, in a public flag that is seeded at construction
 * and updated on each broadcast.
 */
package com.mf.mpos.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 耳机插拔广播（HEADSET_PLUG）：plugged 表示音频口读卡器是否插入
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    public boolean plugged = false;

    public HeadsetPlugReceiver(AudioManager audioManager) {
        // Seeds the flag so it is right before any broadcast arrives. A null AudioManager gives
        // false.
        plugged = audioManager != null && audioManager.isWiredHeadsetOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a state extra leaves the flag unchanged.
        if (intent.hasExtra("state")) {
            plugged = intent.getIntExtra("state", 0) == 1;
        }
    }
}

package com.mf.audio.decode;

/**
 * Stand-in for the reader maker's audio-jack decoder, a JNI class whose native library no registry
 * serves and which is not here. It declares the native entry points AudioRecorder calls; without the
 * library each call throws UnsatisfiedLinkError, so the audio-jack channel cannot run in this build.
 */
public class NativeAudioDecode {
    public static native void lib_ver(byte[] version);

    public static native void decode_mode_init(int mode, int bps);

    public static native int decode_mode_proc(int mode, short[] pcm, int length, byte[] out, int[] outLength);
}

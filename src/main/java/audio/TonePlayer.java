/*
 * Sends bytes as sound: each message is framed as a packet, each packet byte becomes eight bits,
 * least significant first, plus an even-parity bit, and each bit becomes a 10-sample pattern at
 * 44100 Hz, about 4410 bits per second. initialize must run first, since it builds the patterns,
 * the sample buffer and the AudioTrack and registers the headset receiver. A packet's samples,
 * with runs of ones before and after, are gathered in deviceBuffer and written to the track in one
 * call between play and stop. toggleState is shared by all bit writers and carries over between
 * messages.
 */
package audio;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Arrays;

import app.codec.BcdTlvUtils;

import com.mf.mpos.audio.HeadsetPlugReceiver;

public class TonePlayer {

    static final int BIT_ZERO = 0;
    static final int BIT_ONE = 1;
    static final int BITS_PER_BYTE = 8;
    /**
     * Ten-sample shapes: A goes low then high, B high then low, C stays low and D stays high.
     */
    private static short[] patternA;
    private static short[] patternB;
    private static short[] patternC;
    private static short[] patternD;
    private static short[] deviceBuffer;
    private static AudioTrack audioTrack = null;
    private static int minBufferSize = 0;
    private static int deviceBufferIndex = 0;
    /**
     * A one bit sends B when 0 or A when 1 and leaves the state alone; a zero bit sends D then
     * sets 1, or sends C then sets 0, so runs of zeros alternate high and low.
     */
    private static int toggleState = 0;
    private static Context context = null;
    private static int sampleRate = 0;
    /**
     * Count of one bits sent before each packet; trailerCycles is the count after it.
     */
    public static int preambleCycles = 300;
    public static int trailerCycles = 100;
    public static HeadsetPlugReceiver headsetReceiver = null;
    public static int maxChunkSize = 0;
    public static int volumePercent = 100;

    /**
     * In this class, only tryStartPlayback sets this, so it reports the last wake-up attempt, not
     * a packet send.
     */
    public static boolean lastSendResult = false;
    public static int wakeupMode = 0;

    /**
     * Parity makes the total count of ones even: 0x07 has three ones, so a 1 is added. The return
     * value excludes the parity bit.
     */
    private static int writeByte(byte value, boolean addParity) {
        int onesCount = 0;
        String bits = "";
        for (int i = 0; i < BITS_PER_BYTE; i++) {
            int bit = (value >> i) & 1;
            writeBit(bit);
            onesCount += bit;
            String newBits = String.valueOf(bit);
            bits = newBits + bits;
        }

        if (addParity) {
            if (onesCount % 2 == 0) {
                writeBit(0);
            } else {
                writeBit(1);
            }
        }
        return onesCount;
    }

    /**
     * offset is not used and the buffer grows when full; 135000 samples is about 13500 bits
     * of ten samples each.
     */
    private static int bufferSamples(short[] samples, int offset, int count) {
        if (deviceBufferIndex + count > deviceBuffer.length) {
            deviceBuffer = Arrays.copyOf(deviceBuffer, Math.max(deviceBuffer.length * 2, deviceBufferIndex + count));
        }
        for (int i = 0; i < count; i++) {
            deviceBuffer[deviceBufferIndex] = samples[i];
            deviceBufferIndex++;
        }
        return count;
    }

    /**
     * Layout: marker byte, type in the top two bits plus the length's high bits, length low byte,
     * payload, XOR check, trailer. The length has 14 bits, since from 16384 bytes its high part
     * carries into the type bits.
     */
    private static byte[] buildPacket(byte[] data) {
        int dataSize = data.length;
        int type = AudioRecorder.getBpsBase();

        int size = dataSize + 5;
        byte[] packet = new byte[size];

        packet[0] = (byte) 0xAA;
        packet[1] = (byte) ((type << 6) + (dataSize >> 8));
        packet[2] = (byte) dataSize;
        System.arraycopy(data, 0, packet, 3, dataSize);

        int checksum = 0;
        // XORs bytes 1 through size - 3, so it skips the first marker byte and covers the length
        // and payload; data {0x01, 0x02} with type 1 gives 0x40 ^ 0x02 ^ 0x01 ^ 0x02 = 0x41.
        for (int i = 1; i < size - 2; i++) {
            checksum ^= packet[i];
        }
        packet[3 + dataSize] = (byte) checksum;
        packet[4 + dataSize] = (byte) 0xff;

        return packet;
    }

    private static void writeDeviceBuffer() {
        // In MODE_STREAM this write blocks until all samples are queued; the index is then reset
        // for the next message.
        audioTrack.write(deviceBuffer, 0, deviceBufferIndex);

        deviceBufferIndex = 0;
    }

    private static void playEncodedBytes(byte[] data) {
        // Starting at 0 drops any samples left from an earlier message. A 2-byte payload makes a
        // 7-byte packet: 63 bits plus 400 framing bits, or 4630 samples.
        deviceBufferIndex = 0;
        writePreamble(preambleCycles);
        int i = 0;
        while (i < data.length && i < data.length) {
            if (i > 0 && i < data.length - 1) {
                writeByte(data[i], true);
            } else {
                writeByte(data[i], true);
            }
            i++;
        }
        writePreamble(trailerCycles);

        audioTrack.play();

        writeDeviceBuffer();

        audioTrack.stop();
    }

    private static void writePreamble(int count) {
        for (int i = 0; i < count; i++) {
            writeBit(BIT_ONE);
        }
    }

    private static void writeBit(int bit) {
        if (bit == BIT_ONE) {
            writeSymbolOne();
        } else if (bit == BIT_ZERO) {
            writeSymbolZero();
        }
    }

    private static void writeSymbolOne() {

        if (toggleState == 0) {
            bufferSamples(patternB, 0, patternB.length);
            toggleState = 0;
        } else {
            bufferSamples(patternA, 0, patternA.length);
            toggleState = 1;
        }
    }

    private static void writeSymbolZero() {

        if (toggleState == 0) {
            bufferSamples(patternD, 0, patternD.length);
            toggleState = 1;
        } else {
            bufferSamples(patternC, 0, patternC.length);
            toggleState = 0;
        }
    }

    public static void initialize(Context ctx) {

        toggleState = 1;

        deviceBuffer = new short[135000];

        sampleRate = 44100;

        // Both halves of each pattern take samplesPerCycle / 2 = 5 samples.
        int samplesPerCycle = 44100 / 4410; // 10 samples per square-wave cycle

        patternA = new short[samplesPerCycle];
        patternB = new short[samplesPerCycle];
        patternC = new short[samplesPerCycle];
        patternD = new short[samplesPerCycle];

        for (int i = 0; i < samplesPerCycle; i++) {
            if (i < samplesPerCycle / 2) {
                patternA[i] = Short.MIN_VALUE;
                patternC[i] = Short.MIN_VALUE;
                patternB[i] = Short.MAX_VALUE;
                patternD[i] = Short.MAX_VALUE;
            } else {
                patternA[i] = Short.MAX_VALUE;
                patternC[i] = Short.MIN_VALUE;
                patternB[i] = Short.MIN_VALUE;
                patternD[i] = Short.MAX_VALUE;
            }
        }

        minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize,
                AudioTrack.MODE_STREAM);

        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }

            @Override
            public void onMarkerReached(AudioTrack track) {
            }

        });

        context = ctx;
        // Unregistering first keeps a repeat initialize call from leaving an earlier receiver
        // registered; on an Activity this runs later on the UI thread.
        if (ctx != null) {
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        TonePlayer.unregisterHeadsetReceiver();
                        TonePlayer.registerHeadsetReceiver();
                    }
                });
            } else {
                unregisterHeadsetReceiver();
                registerHeadsetReceiver();
            }
        }
    }

    static void registerHeadsetReceiver() {
        try {
            // The plugged field of this receiver is what tryStartPlayback checks.
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            headsetReceiver = new HeadsetPlugReceiver(audioManager);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            context.registerReceiver(headsetReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void unregisterHeadsetReceiver() {

        if (headsetReceiver != null) {
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even if unregistering threw, so a later check sees no receiver.
        headsetReceiver = null;
    }

    public static void unregisterHeadsetReceiverAsync() {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        TonePlayer.unregisterHeadsetReceiver();
                    }
                });
            } else {
                unregisterHeadsetReceiver();
            }
        }
    }

    private static void adjustVolume() {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Percentages above 10 up to 100 scale the target, otherwise full volume is used: a
        // maximum of 15 at 80 percent gives 12, and at 50 percent gives 7 by integer division.
        if (volumePercent > 10 && volumePercent <= 100) {
            maxVolume = (maxVolume * volumePercent) / 100;
        }
        if (Math.abs(currentVolume - maxVolume) > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
        // If setting the level did not take effect, three raise steps are tried with the volume UI
        // shown.
        if (Math.abs(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - maxVolume) > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    public static boolean tryStartPlayback() {
        // Without a receiver or a plugged headset, nothing is played.
        if (headsetReceiver == null || headsetReceiver.plugged == false) {
            lastSendResult = false;
            return false;
        }
        adjustVolume();
        audioTrack.play();

        // 1000 zero-one pairs are 2000 bits or 20000 samples, about 0.45 s of signal.
        for (int i = 0; i < 1000; i++) {
            writeBit(0);
            writeBit(1);
        }

        writeDeviceBuffer();
        audioTrack.stop();
        lastSendResult = true;
        return true;
    }

    public static void sendData(byte[] data) {
        if (wakeupMode == 1) {
            tryStartPlayback();
        }
        // With no chunk limit, the whole message is one packet, and empty data still sends a
        // 5-byte packet; with a limit, 25 bytes at 10 become packets of 10, 10 and 5, with 100 ms
        // pauses between them.
        if (maxChunkSize == 0) {
            byte[] packet = buildPacket(data);
            playEncodedBytes(packet);
        } else {
            for (int i = 0; data.length > i; ) {
                int chunkSize = data.length - i > maxChunkSize ? maxChunkSize : data.length - i;
                byte[] chunk = new byte[chunkSize];
                System.arraycopy(data, i, chunk, 0, chunkSize);
                byte[] packet = buildPacket(chunk);
                playEncodedBytes(packet);
                i += chunkSize;
                BcdTlvUtils.sleep(100L);
            }
        }
        // Cleared after sending so only a detection made after this point sets it again.
        AudioRecorder.voiceDetected = false;
    }

    public static boolean wasLastSendSuccessful() {
        return lastSendResult;
    }

}

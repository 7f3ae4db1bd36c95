/*
 * Captures 16-bit mono PCM at 44100 Hz on a background RecordThread, or reads it from a file, and
 * hands each chunk to a native decoder, exposing decoded bytes in byteQueue and raw chunks in
 * pcmQueue. startRecord and stopRecord run on the caller's thread and coordinate with the thread
 * only through static fields: isRecording ends the capture loop, and recordStatus moves 0 → 1 once
 * the source is open and → 2 when the thread exits. stopRecord returns the status to 0, which the
 * next startRecord waits for. decodeModeInit reads decodeMode and bpsBase when the thread starts,
 * so setDecodeMode and setBpsBase must come before startRecord to affect that session.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.codec.BcdTlvUtils;

import com.mf.audio.decode.NativeAudioDecode;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioRecorder {
    /**
     * Decoded bytes, boxed one per element in the order the decoder produced them; nothing in this
     * class removes them.
     */
    public static ConcurrentLinkedQueue<Byte> byteQueue = new ConcurrentLinkedQueue<Byte>();
    /**
     * Copies of captured chunks, added only when queueEnabled; once more than 100 are held, the
     * whole queue is cleared, not just the oldest chunk.
     */
    public static ConcurrentLinkedQueue<short[]> pcmQueue = new ConcurrentLinkedQueue<short[]>();

    /**
     * Running sample count across all sessions; startRecord does not reset it.
     */
    public static int totalSamples = 0;
    /**
     * Placed after the timestamp and a hyphen in the saved file's name; it must be set before
     * stopRecord writes the file.
     */
    public static String fileSuffix;

    private static AudioRecorder.RecordThread recordThread;
    private static int sampleRate = 44100;
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private static boolean isRecording = false;
    private static ArrayList<short[]> recordedChunks = new ArrayList<short[]>();
    private static boolean queueEnabled = false;
    private static boolean saveToFile = false;
    /**
     * Handshake with RecordThread: 0 before the source opens, 1 while reading, 2 after the thread
     * ends, including after an exception.
     */
    private static int recordStatus = 0;
    /**
     * Passed to the native decode init and also placed by TonePlayer.buildPacket in the top two
     * bits of each packet's second byte.
     */
    private static int bpsBase = 1;
    /**
     * Element 0 minus one is the native mode index, so the default selects mode 0; element 1 is
     * not read here.
     */
    private static int[] decodeMode = {1, 0};
    /**
     * Set when the decoder returns 1 for a chunk; cleared by startRecord and by
     * TonePlayer.sendData.
     */
    public static boolean voiceDetected = false;
    private static String inputFileName = null;

    public static int audioSource = MediaRecorder.AudioSource.MIC;

    public static void setBpsBase(int bps) {
        bpsBase = bps;
    }

    /**
     * Returns once the thread reports status 1 or after about 100 polls of 100 ms, whichever comes
     * first.
     */
    public static void startRecord(boolean saveFile, boolean enableQueue) {
        // wait for a previous recording thread to finish
        int waitCount = 100;
        // Only stopRecord or a new session sets the status back to 0, so after a thread that ended
        // without stopRecord this wait runs all 100 polls before continuing.
        while (recordStatus != 0 && waitCount > 0) {
            BcdTlvUtils.sleep(100L);
            waitCount--;
        }
        saveToFile = saveFile;
        queueEnabled = enableQueue;
        // Set before the thread starts so the read loop does not exit at once.
        isRecording = true;
        voiceDetected = false;
        recordedChunks.clear();
        AudioRecorder.prepareState();
        cleanupState();

        byte[] libVer = new byte[64];
        NativeAudioDecode.lib_ver(libVer);
        FileUtils.nullTerminatedToString(libVer);
        // Reset just before the start, so the next wait sees only this thread's change to 1.
        recordStatus = 0;
        recordThread = new RecordThread();
        recordThread.start();
        int wcount = 100;
        // run sets status 1 even when opening the microphone threw, so this wait also ends early
        // in that case; it reaches its 100-poll limit only if run fails before that point.
        while (recordStatus != 1 && wcount > 0) {
            BcdTlvUtils.sleep(100L);
            wcount--;
        }

    }

    /**
     * Runs on whichever thread feeds the chunk; the decoder reports its output length through a
     * one-element array.
     */
    private static void decodeAndQueue(short[] samples) {
        byte[] decoded = new byte[4096];
        int[] decodedSize = {0};
        int result = decodeChunk(samples, samples.length, decoded, decodedSize);
        if (result == 1) {
            voiceDetected = true;
        }
        // Only the first decodedSize[0] bytes are valid output.
        if (decodedSize[0] > 0) {
            for (int i = 0; i < decodedSize[0]; i++) {
                byteQueue.add(decoded[i]);
            }
        }
    }

    public static void cleanupState() {
    }

    public static void stopRecord() {
        if (!AudioRecorder.isRecording) {
            return;
        }
        // The loop in run notices this at its next check, after the current read returns.
        AudioRecorder.isRecording = false;

        int wcount = 100;
        // Up to 100 polls of 300 ms for status 2; the file is written after the thread exits, so
        // recordedChunks does not change while it is copied unless the wait times out.
        while (recordStatus != 2 && wcount > 0) {
            BcdTlvUtils.sleep(300L);
            wcount--;
        }
        if (saveToFile) {
            writeRecordedFile();
            recordedChunks.clear();
        }

        // Back to 0 so the next startRecord passes its first wait at once.
        recordStatus = 0;
    }

    public static void decodeModeInit() {
        int mode = getDecodeModeIndex();
        NativeAudioDecode.decode_mode_init(mode, bpsBase);
    }

    public static void prepareState() {
    }

    /**
     * Two passes: the first sums chunk lengths to size the output, the second packs each sample
     * into two bytes.
     */
    private static void writeRecordedFile() {
        int bytesPerSample = 2;
        int chunkCount = recordedChunks.size();
        int totalShorts = 0;
        for (int i = 0; i < chunkCount; i++) {
            short[] temp = recordedChunks.get(i);
            totalShorts += temp.length;
        }
        byte[] output = new byte[totalShorts * bytesPerSample];
        int mask = 0xff;
        int highShift = 8;
        int outIndex = 0;
        int chunkSize = recordedChunks.size();

        for (int i = 0; i < chunkCount; i++) {
            short[] temp = recordedChunks.get(i);
            for (int j = 0; j < temp.length; j++) {
                // Low byte first: sample -2 (0xFFFE) becomes 0xFE, 0xFF, and 0x1234 becomes 0x34,
                // 0x12.
                int val = (temp[j]) & 0xffff;
                output[outIndex] = (byte) (val & mask);
                output[outIndex + 1] = (byte) ((val >> highShift) & mask);
                outIndex += bytesPerSample;
            }
        }

        // Gives audio/yyyyMMddHHmmss-suffix, to which saveBytesToFile adds ".xnv"; with no chunks
        // the output is empty and no file is written.
        String filePath = FileUtils.buildFilePath("audio", FileUtils.getFormattedTime("yyyyMMddHHmmss") + "-" + fileSuffix);
        FileUtils.saveBytesToFile(filePath, output, sampleRate);
    }

    /**
     * One-based element to zero-based index: {1, 0} gives 0, and file mode's 3 gives 2.
     */
    private static int getDecodeModeIndex() {
        return decodeMode[0] - 1;
    }

    public static int getBpsBase() {
        return bpsBase;
    }

    /**
     * outLenRef[0] receives the count of bytes written to out; decodeAndQueue treats a return of 1
     * as voice detected.
     */
    public static int decodeChunk(short[] pcm, int length, byte[] out, int[] outLenRef) {
        int mode = getDecodeModeIndex();
        int result = NativeAudioDecode.decode_mode_proc(mode, pcm, length, out, outLenRef);
        return result;
    }

    /**
     * Stores the caller's array itself, so run's write of 3 into element 0 in file mode changes
     * the caller's array too.
     */
    public static void setDecodeMode(int[] op) {
        AudioRecorder.decodeMode = op;
    }

    public static void feedPcmData(short[] chunk) {
        decodeAndQueue(chunk);
    }

    private static class RecordThread
            extends Thread {
        /**
         * getMinBufferSize counts bytes, but ten times it is also used as the short count per read
         * and the length of shortBuffer; a negative error result makes the allocation in run
         * throw, ending the thread with status 2.
         */
        int bufferSize = (AudioRecord.getMinBufferSize(AudioRecorder.sampleRate, AudioRecorder.channelConfig,
                AudioRecorder.audioFormat)) * 10;


        AudioRecord createAudioRecord() {

            AudioRecord audioRecord = new AudioRecord(audioSource, AudioRecorder.sampleRate,
                    AudioRecorder.channelConfig, AudioRecorder.audioFormat, bufferSize);
            int count = 10;
            // count starts at 10 and each pass decrements it before rebuilding, so there are at
            // most 9 rebuilds, 500 ms apart; the last instance is returned even if still
            // uninitialized.
            while (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED && count > 0) {
                if (--count > 0) {
                    audioRecord.release();
                    BcdTlvUtils.sleep(500L);
                    audioRecord = new AudioRecord(audioSource, AudioRecorder.sampleRate,
                            AudioRecorder.channelConfig, AudioRecorder.audioFormat, bufferSize);
                }
            }

            return audioRecord;

        }

        public void run() {

            try {

                FileInputStream fileStream = null;

                AudioRecord audioRecord = null;

                recordStatus = 0;

                if (AudioRecorder.inputFileName != null) {
                    // File input forces mode index 2 and bpsBase 1 before decodeModeInit reads
                    // them.
                    decodeMode[0] = 3;
                    bpsBase = 1;
                }

                decodeModeInit();

                short[] shortBuffer = new short[bufferSize];

                if (AudioRecorder.inputFileName == null) {
                    // Failures are only printed: a null audioRecord then throws on the first read
                    // into the outer catch, and a record that never started returns a negative
                    // count and ends the loop.
                    try {
                        audioRecord = createAudioRecord();
                        audioRecord.startRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String path = FileUtils.buildFilePath("audio", AudioRecorder.inputFileName);
                    fileStream = new FileInputStream(path);
                }

                recordStatus = 1;

                while (AudioRecorder.isRecording) {
                    int shortsRead;

                    if (AudioRecorder.inputFileName == null) {
                        // A negative error code ends the loop, while 0 just loops again.
                        shortsRead = audioRecord.read(shortBuffer, 0, bufferSize);
                        if (shortsRead < 0) {
                            break;
                        }

                    } else {
                        int byteCount = bufferSize * 2;
                        byte[] byteData = new byte[byteCount];
                        int bytesRead = fileStream.read(byteData, 0, byteCount);

                        if (bytesRead != -1) {
                            for (int i = 0; i < bytesRead; i += 2) {
                                // Little-endian pair: the low byte is masked so its sign does not
                                // spread, and the high byte keeps it, so 0xFE, 0xFF gives -2.
                                shortBuffer[i / 2] = (short) (((byteData[i + 1]) << 8 | ((int) byteData[i]) & 0xff));
                            }
                            shortsRead = bytesRead / 2;
                        } else {
                            break;
                        }
                    }
                    if (shortsRead > 0)
                    {
                        // An exact-length copy, because shortBuffer is reused by the next read
                        // while this chunk may stay in the list or queue.
                        short[] audioSegment = new short[shortsRead];
                        System.arraycopy(shortBuffer, 0, audioSegment, 0, shortsRead);
                        totalSamples += shortsRead;

                        if (saveToFile) {
                            recordedChunks.add(audioSegment);
                        }

                        if (queueEnabled) {
                            pcmQueue.add(audioSegment);
                            if (pcmQueue.size() > 100) {
                                pcmQueue.clear();
                            }
                        }

                        // Decoding runs inline, so slow decoding delays the next read.
                        feedPcmData(audioSegment);

                    }
                }

                if (AudioRecorder.inputFileName == null) {
                    try {
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            audioRecord.stop();
                            // Polls every 100 ms with no limit until the record reports stopped.
                            while (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                                BcdTlvUtils.sleep(100L);
                            }
                        }
                        audioRecord.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    fileStream.close();
                }
            } catch (Throwable t) {
            }

            // Set after the catch so stopRecord's wait ends even when the thread failed.
            recordStatus = 2;
        }
    }
}

/*
 * Implements the communication channel over an audio tone link: write hands bytes to TonePlayer,
 * and read drains the byte queue that AudioRecorder fills. connect parses a key/value connect
 * string into static settings on TonePlayer and AudioRecorder, starts recording and playback,
 * waits 100 ms and reports TonePlayer.wasLastSendSuccessful(). All link state lives in static
 * fields of those two classes, so every instance of this channel shares it. init passes the
 * Android context to TonePlayer.
 */
package comm;

import android.content.Context;

import com.mf.mpos.pub.ModelConnectInfo;

import audio.AudioRecorder;
import audio.TonePlayer;

import java.util.Map;

public class AudioCommChannel implements CommChannel {

    private String name = "CommAudio";

    // splits a connect string into its key/value settings
    public static Map<String,String> parseConnectInfo(String connectInfo) {
        return ModelConnectInfo.connectparse(connectInfo);
    }

    /**
     * Fills the first two decode flags with defaults of 1 and 0, and sets the second to 1 for one
     * specific Build.MODEL value; slot 2 is left at 0.
     */
    private void readDeviceFlags(int[] deviceFlags) {
        String model = android.os.Build.MODEL;
        deviceFlags[0] = 1;
        deviceFlags[1] = 0;

        if ("HUAWEI G750-T01".equals(model)) {
            deviceFlags[0] = 1;
            deviceFlags[1] = 1;
        }
    }

    //returns the written byte size
    @Override
    public int write(byte[] buffer, int offset,int byteCount) {
        // Resets the recorder's voice-detected flag before each send.
        AudioRecorder.voiceDetected =false;
        // sendData takes a whole array, so the requested range is copied first; e.g. offset 2,
        // byteCount 3 copies buffer[2..4]; byteCount is returned whatever sendData does.
        byte[] temp = new byte[byteCount];
        for(int i=0;i<byteCount;i++) {
            temp[i] = buffer[offset+i];
        }
        TonePlayer.sendData(temp);
        return byteCount;
    }

    @Override
    public void stop() {
        AudioRecorder.stopRecord();
        // Clears TonePlayer's last-send flag after recording stops.
        TonePlayer.lastSendResult =false;
    }

    @Override
    public boolean connect(String connectInfo) {

        boolean audiosave=false;
        // Returns at once, with none of the settings below applied, when the previous send
        // succeeded.
        if(TonePlayer.wasLastSendSuccessful()) return true;

        Map<String,String> parse = parseConnectInfo(connectInfo);
        if(parse.containsKey("audiosave"))
        {
            // Saving is turned on only when the value is exactly "1".
            audiosave = parse.get("audiosave").equals("1")?true:false;
            if (audiosave) {
                // Joins the values from AddressToValue with "-", e.g. [1, 2, 3] gives "1-2-3".
                String savePath = "";
                int[] byArray = ModelConnectInfo.AddressToValue(connectInfo);

                for (int i = 0; i < byArray.length; ++i) {
                    if (i != 0) {
                        savePath = savePath + "-";
                    }
                    savePath = savePath + byArray[i];
                }
            }
        }
        // setBpsBase defaults to 0, and any value outside 0..1 falls back to 0 (e.g. "2" gives 0);
        // a non-numeric value throws NumberFormatException out of connect.
        int setBpsBase = 0;
        if(parse.containsKey("setBpsBase")) {
            setBpsBase = Integer.parseInt(parse.get("setBpsBase"));
            if (setBpsBase < 0 || setBpsBase >1) setBpsBase = 0;
        }

        // Missing sendleading, sendleading2 and nMaxVolume keys keep their previous static values,
        // while a missing nsendpacksize resets the chunk size to 0.
        if(parse.containsKey("sendleading")) TonePlayer.preambleCycles = Integer.parseInt(parse.get("sendleading"));
        if(parse.containsKey("sendleading2")) TonePlayer.trailerCycles = Integer.parseInt(parse.get("sendleading2"));
        if(parse.containsKey("nMaxVolume")) TonePlayer.volumePercent = Integer.parseInt(parse.get("nMaxVolume"));
        if(parse.containsKey("nsendpacksize")) TonePlayer.maxChunkSize = Integer.parseInt(parse.get("nsendpacksize"));
        else TonePlayer.maxChunkSize = 0;

        // Device defaults are filled first so that dflag0 and dflag1 from the connect string can
        // override them.
        int[] deviceFlags = new int[3];
        readDeviceFlags(deviceFlags);
        if (parse.containsKey("dflag0")) {
            deviceFlags[0] = Integer.parseInt(parse.get("dflag0"));
        }
        if (parse.containsKey("dflag1")) {
            deviceFlags[1] = Integer.parseInt(parse.get("dflag1"));
        }

        // audioSource and sendmode are reset to 1 and 0 whenever their keys are absent.
        if (parse.containsKey("audioSource")) {
            AudioRecorder.audioSource = Integer.parseInt( parse.get("audioSource") );
        }else{
            AudioRecorder.audioSource = 1;
        }

        if (parse.containsKey("sendmode")) TonePlayer.wakeupMode = Integer.parseInt(parse.get("sendmode"));
        else TonePlayer.wakeupMode =0;

        // Decode mode and bps base are set before recording starts, and playback is started only
        // after that.
        AudioRecorder.setDecodeMode(deviceFlags);
        AudioRecorder.setBpsBase(setBpsBase);
        AudioRecorder.startRecord( audiosave,false );
        TonePlayer.tryStartPlayback();

        // Gives playback 100 ms before the send result is checked; an interrupt is printed and the
        // check still runs.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return TonePlayer.wasLastSendSuccessful();
    }

    @Override
    public void clearReceiveBuffer(){
        // Discards pending bytes by reading them in chunks of up to 1024 until the queue reports
        // empty.
        byte[] xbuf = new byte[1024];
        while(available()>0) read( xbuf,0, xbuf.length);
    }

    @Override
    //returns the read byte size
    public int read(byte[] buffer, int offset,int byteCount) {
        // Copies bytes until byteCount is reached or the queue runs dry, so it never blocks and
        // returns 0 when nothing is queued.
        int retlen=0;
        while( retlen < byteCount )
        {
            if(AudioRecorder.byteQueue.isEmpty()) break;
            buffer[offset+retlen] = AudioRecorder.byteQueue.poll();
            ++retlen;
        }
        return retlen;
    }

    @Override
    public void close() {
        // Stops recording first, then unregisters the headset receiver asynchronously.
        stop();
        TonePlayer.unregisterHeadsetReceiverAsync();
    }

    @Override
    public int available() {
        return AudioRecorder.byteQueue.size();
    }

    @Override
    public void init(Context context){
        TonePlayer.initialize(context);
    }

    @Override
    public boolean isConnected() {
        // Connection state is simply the result of the last tone send.
        return TonePlayer.wasLastSendSuccessful();
    }
}

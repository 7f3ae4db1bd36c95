/*
 * Singleton port on a USB serial node (default /dev/ttyACM0) with the same write-then-read cycle
 * as the UART port. write records success; read polls the stream into readBuffer every 10 ms and,
 * after each chunk, parses a 'D' 'P' header frame with an XOR check byte when isUpdate() is true,
 * or otherwise a 0x4D length-prefixed frame. It opens devicePath directly at 115200 baud, has no
 * power control, and shutdown only closes.
 */
package pos.device;

import com.gardazo.xpos.BasePort;
import com.gardazo.xpos.DataUtil;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UsbSerialPort extends BasePort {    
    private static UsbSerialPort instance = null;
    /**
     * Port and streams are public; close() sets them to null, so outside users see null after
     * closing.
     */
    public SerialPort serialPort = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    private  boolean opened = false;
    private String devicePath = "/dev/ttyACM0";
    private byte[] readBuffer = new byte[2048];
    private int readLength = 0;
    private boolean readFinished = true;
    private int lastReadLength = 0;
    private boolean writeDone = false;
    
    /**
     * Clears readLength and abort on each call. The loop ends on a complete frame or on
     * needExit(); close() also sets readFinished.
     */
    private byte[] readFrame(InputStream in) throws IOException
    {  
    	byte[] bytesFinal = new byte[0];
    	readLength = 0;

		this.setAbort(false);
    	this.readFinished = false;
    	lastReadLength = 0;
    	while (!readFinished)
    	{
    		int len = 0;

    		len = in.available();
    		if ((0 != len))
    		{
    			byte[] buf = new byte[1024];
    			int readL = 0;
    			// Takes at most 1024 bytes per pass. A buffer past 2048 bytes throws, and read()
    			// turns that into an empty result.
    			readL = in.read(buf, 0, 1024);
    			System.arraycopy(buf, 0, readBuffer, readLength, readL);
    			readLength += readL;

                Logger.logDebug("len = " + len + 
                ", read_buf_len = " + readLength + 
                ", isUpdate() = " + isUpdate());

                if (isUpdate()) {
					bytesFinal = readHeaderFrame();
                }
				else {
					bytesFinal = readAndLog();
				}

    			if (this.needExit())
    			{
    				break;
    			}

    			if (bytesFinal != null && bytesFinal.length > 0)
    			{
    				break;
    			}
    		}

			if (this.needExit())
			{
				break;
			}

    		try
    		{
    			Thread.sleep(10);
    		}
    		catch (InterruptedException e)
    		{
    			e.printStackTrace();
    		}
    	}
    	return bytesFinal;
    }

    private byte[] readHeaderFrame()
    {
		byte[] bytesFinal = new byte[0];
		try
		{
			int packageLength = 0;
			if (readLength >= 6)
			{
				if (readBuffer[0] != 0x44) {
					Logger.logDebug("head[0] != 'D'");
					this.setAbort(true);
					return new byte[0];
				}
				if (readBuffer[1] != 0x50) {
					Logger.logDebug("head[1] != 'P'");
					this.setAbort(true);
					return new byte[0];
				}
				byte[] bLen = new byte[2];
				for (int i = 0, j = 4; i < 2; i++, j++)
				{
					// Unlike the other error paths here, an exit request returns empty without
					// setting abort.
					if (this.needExit())
					{
						Logger.logDebug("超时超时超时超时超时66");
						return new byte[0];
					}
					bLen[i] = readBuffer[j];
				}
				packageLength = DataUtil.lengthOf(bLen);
			}
			// With fewer than six bytes packageLength is 0, so this needs 12 bytes and returns
			// empty. Otherwise it needs 13 buffered bytes and the full length + 12.
			if ((readLength >= (12 + 1)) || (packageLength == 0))
			{
				int len = packageLength + 12;
				if (readLength >= len)
				{
					bytesFinal = new byte[len];
					System.arraycopy(readBuffer, 0, bytesFinal, 0, len);
					Logger.logDebug("Read: " + DataUtil.toHex(bytesFinal));
					byte crc = 0;
					// The check byte at index 11 must equal the XOR of all other bytes, and a
					// mismatch aborts the read.
					for (int i = 0; i < len; i++) {
						if(i == 11) {
							continue;
						}
						crc ^= bytesFinal[i];
					}
					Logger.logDebug("crc: " + crc + ", check: " + bytesFinal[11]);
					if (crc != bytesFinal[11]) {
						Logger.logDebug("-------crc error------------- " + crc);
						this.setAbort(true);
						return new byte[0];
					}
					return bytesFinal;
				}
			}
		} catch (Exception e) {
			Logger.logTrace("Read:" + e.toString());
			this.setAbort(true);
			bytesFinal = new byte[0];
			e.printStackTrace();
		}
		return bytesFinal;
	}

    /**
     * Same layout as the UART port: 0x4D, then a 16-bit length in bytes 1..2, and a whole frame of
     * that length + 4. For example, 4D 00 03 needs exactly 7 bytes, and having more buffered
     * aborts the read.
     */
    private byte[] readMessageFrame()
	{
		byte[] bytesFinal = new byte[0];
		try
		{
			int packageLength = 0;
			int len = readLength;
			if ((len > 0) && (len != lastReadLength))
			{
				byte[] temp = new byte[len];
				System.arraycopy(readBuffer, 0, temp, 0, len);
			}
			lastReadLength = len;
			if (len > 3)
			{
				if (readBuffer[0] != 0x4D)
				{
					this.setAbort(true);
					return new byte[0];
				}
				packageLength = (readBuffer[1] * 0x100);
				if (readBuffer[2] < 0) {
					packageLength += (readBuffer[2] + 256);
				}
				else {
					packageLength += readBuffer[2];
				}
				packageLength += 4;

				if (packageLength == len)
				{
					bytesFinal = new byte[packageLength];
					System.arraycopy(readBuffer, 0, bytesFinal, 0, packageLength);
				}
				else if (packageLength < len)
				{
					this.setAbort(true);
					return new byte[0];
				}
			}
		}
		catch (Exception e)
		{
			bytesFinal = new byte[0];
			this.setAbort(true);
			e.printStackTrace();
		}
		return bytesFinal;
	}

    private boolean openPort() {
		try {
			// Always opens devicePath through /system/xbin/su; any failure returns false, so
			// opened stays false.
			this.serialPort = new SerialPort(true, "/system/xbin/su", new File(this.devicePath), 115200, 0);
			this.inputStream = serialPort.getInputStream();
			this.outputStream = serialPort.getOutputStream();
			return true;
		} catch (SecurityException e) {
			Logger.logDebug("UART SerialPort SecurityException");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			Logger.logDebug("UART SerialPort IOException");
			return false;
		}
	}
    
    /**
     * Lazy, unsynchronized creation of the single instance.
     */
    public static UsbSerialPort getInstance() {
    	if (null == instance)
    		instance = new UsbSerialPort(); 
    	return instance;
    }
    
    private UsbSerialPort()
    {   
    	  
    }

	/**
	 * A frame parsed just as needExit() turns true is dropped.
	 */
	private byte[] readAndLog() {
		byte[] bytes = readMessageFrame();
		if (this.needExit()) {
			Logger.logDebug("[VPosUsb] read need exit");
			return new byte[0];
		}
		if (bytes.length > 0) {
			Logger.logInfo("READ: " + DataUtil.toHex(bytes));
		} else {
			Logger.logInfo("[VPosUsb] UART read frame failed");
		}
		return bytes;
	}

	/**
	 * Used at the next openPort call.
	 */
	@Override
	protected void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	@Override
	protected boolean usesUsb() {
		return true;
	}

	@Override
	protected String getDevicePath() {
		return this.devicePath;
	}

	/**
	 * Streams are nulled even when their close fails, and opened is cleared last, after the port
	 * is released.
	 */
	@Override
	public void close() {
		Logger.logDebug("[VPosUsb] close");
		this.setAbort(true);
		this.readFinished = true;
		if (serialPort != null) {
			if (this.outputStream != null) {
				try {
					this.outputStream.close();
				} catch (IOException e) {
				}
				this.outputStream = null;
			}
			if (this.inputStream != null) {
				try {
					this.inputStream.close();
				} catch (IOException e) {
				}
				this.inputStream = null;
			}
			try {
				this.serialPort.close();
			} catch (Exception ignored) {
			}
			serialPort = null;
		}
		this.opened = false;
	}

	/**
	 * Only closes; this port has no power file to write.
	 */
	@Override
	protected void shutdown() {
		close();
	}

	/**
	 * Runs only after a completed write, and any exception yields an empty array.
	 */
	@Override
	public byte[] read() {
		Logger.logDebug("[VPosUsb] read");
		byte[] bytes = {};
		if (!writeDone) {
			Logger.logDebug("[VPosUsb] write error");
			return bytes;
		}
		try {
			bytes = readFrame(this.inputStream);
		} catch (Exception ignored) {
		}
		return bytes;
	}

	/**
	 * Flags are cleared first so a failed write blocks read(). Writing before open throws
	 * NullPointerException, which is not caught.
	 */
	@Override
	public void write(byte[] bytes) {
		writeDone = false;
		this.setWriting(false);
		try {
			this.outputStream.write(bytes);
			this.outputStream.flush();
			Logger.logInfo("[VPosUsb] WRITE: " + DataUtil.toHex(bytes));
			writeDone = true;
			this.setWriting(true);
		} catch (IOException e) {
			Logger.logDebug("write IOException");
		}
	}

    /**
     * Once opened, returns the cached true; unlike the UART port there is no delay after opening.
     */
    @Override
    public boolean open() {
		if (this.opened) {
			return this.opened;
		}
		this.opened = openPort();
		Logger.logDebug("[VPosUsb] open: " + this.opened);
		return this.opened;
    }

}

/*
 * Holds one card-control reply whose shape depends on the command code. setCode must be called
 * before setMessageRecv, because the code decides whether an int (ret) or a length-prefixed byte
 * array (data) is read. Codes outside both lists read nothing.
 */
package com.mf.mpos.pub.result;

import app.codec.BcdTlvUtils;
import app.message.MessageRecv;

public class M1CardCtrlResult extends CommResult {
	//指令号
	private byte code;
	private byte[] data;
	private int ret;

	public byte getCode() {
		return this.code;
	}
	
	public byte[] getData() {
		return this.data;
	}
	
	public int getRet() {
		return this.ret;
	}
	
	public void setCode(byte b) {
		this.code = b;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public void setRet(int r) {
		this.ret = r;
	}
	
	public void setMessageRecv(MessageRecv recv){
		switch(code) {
		case 0x01:
		case 0x02:
		case 0x04:
		case 0x05:
		case 0x06:
		case 0x08:
		case 0x09:
		case 0x0A:
		case 0x0B:
		case 0x0C:
			ret = recv.readInt();
			break;
		case 0x03:
		case 0x07:
			data = recv.readLengthPrefixed();
			break;
		}
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		switch(code) {
		case 0x01:
		case 0x02:
		case 0x04:
		case 0x05:
		case 0x06:
		case 0x08:
		case 0x09:
		case 0x0A:
		case 0x0B:
		case 0x0C:
			sb.append(Integer.toString(ret));
			break;
		case 0x03:
		case 0x07:
			// Codes 0x03 and 0x07 print data as hex; any unlisted code gives an empty string.
			sb.append(BcdTlvUtils.bytesToHexString(data));
			break;
		}
		return sb.toString();
	}
}

/*
 * Fills three string fields from a TLV reply: it stores the result code, loads the table, then
 * reads tags 1 to 3, and any absent tag leaves its field null.
 */
package com.mf.mpos.pub.result;

import app.message.MessageRecv;

public class GetTusnInfoResult extends CommTLVResult {
	public enum Tag{
		tusn (0x01),
		random (0x02),
		sndata (0x03),
		
		Max (0xFF);
		byte tag;
		Tag(int t){
			tag=(byte) t;
		}
		
		byte toByte(){
			return tag;
		}
	}
	
	public String tusn;	
	public String random;	
	public String sndata;	
	
	public void loadFromMessageRecv(MessageRecv recv) {
		this.commResult = recv.getCommRet();
		this.loadFromRecv(recv);
		
		//获取结果数据，并做相应处理
		tusn = GetString(Tag.tusn.toByte());
		random = GetString(Tag.random.toByte());
		sndata = GetString(Tag.sndata.toByte());
	}
}

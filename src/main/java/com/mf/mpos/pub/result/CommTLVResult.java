/*
 * Parses a tag-length-value block from a received message into a table keyed by tag byte, then
 * serves typed reads of that table. Subclasses call loadFromRecv first and then pull fields with
 * GetInt, GetString, GetBoolean or GetStringHex2Asc. Every getter reads the shared data map, and a
 * tag that was never loaded yields 0, false or null.
 */
package com.mf.mpos.pub.result;

import java.util.HashMap;

import app.codec.BcdTlvUtils;
import app.message.MessageRecv;

public class CommTLVResult extends CommResult{
	/**
	 * Holds one value per tag; a tag that appears twice keeps the later value.
	 */
	HashMap<Byte, byte[]> data= new HashMap<Byte, byte[]>();
	
	/* 字节数组转成整数，只取后面4个字节 */
	static int Bytes2Int(byte[] b)
	{
		if(b != null){
			return Bytes2Int(b,0,b.length);
		}else
			return 0;
	}
	
	
	/**
	 * Reads len bytes big-endian, e.g. {0x01,0x02} gives 258; with more than four bytes the high
	 * bytes overflow out of the int. A null array gives 0.
	 */
	static int Bytes2Int(byte[] b,int start,int len){
        int i = 0;
        if(null != b){
        	for (int j = 0; j < len; j++)
        		i = i * 256 + (b[start + j] & 0x0000ff);
        }
        
        return i;
    }
	
	//获取结果数据为boolean类型
	public boolean GetBoolean(byte tag)
	{
		// True only when the value decodes to exactly 1; a missing tag decodes to 0 and so gives
		// false.
		if(GetInt(tag)==1)
			return true;
		else
			return false;
	}
	
	//获取结果数据为boolean类型
	public boolean GetBoolean(ReadCardResult.Tag tag)
	{
		return GetBoolean(tag.toByte());
	}	
	
	//获取结果数据为byte[]类型
	public byte[] GetBytes(byte tag)
	{
		if(data.containsKey(tag))
			return data.get(tag);
		else
			return null;
	}
	
	//获取结果数据为int类型
	public int GetInt(ReadCardResult.Tag tag)
	{
		return GetInt(tag.toByte());
	}
	
	
	public int GetInt(byte tag)
	{
		return Bytes2Int(GetBytes(tag));
	}	
	
	
	//获取结果数据为string类型
	public String GetString(ReadCardResult.Tag tag)
	{
		return GetString(tag.toByte());
	}
	
	public String GetString(byte tag)
	{
		if(GetBytes(tag)!=null)
			return new String(GetBytes(tag));
		else
			return null;
	}
	
	
	//获取结果数据为Hex to Asc类型
	public String GetStringHex2Asc(ReadCardResult.Tag tag)
	{
		return GetStringHex2Asc(tag.toByte());
	}
	
	
	public String GetStringHex2Asc(byte tag)
	{
		String ret= null;
		byte[] bcds = GetBytes(tag);
		if(bcds != null){
			// Asks for two digits per byte, so a 3-byte value gives 6 digits.
			ret= BcdTlvUtils.bcdString(bcds, bcds.length*2,0);
		}
		return ret;
	}
	
	//从MessageRecv对象中获取数据加载到表中
	public void loadFromRecv(MessageRecv recv){
		//获取TLV数据段
		byte[] bytedata= recv.readLengthPrefixed();	
		int len;
		// Each entry is a 1-byte tag, a 2-byte big-endian length and that many value bytes, e.g.
		// 05 00 02 AB CD stores {AB,CD} under tag 5. Parsing stops when fewer than 3 bytes remain
		// or a length runs past the end.
		for(int i=0;i<bytedata.length;){
			if(bytedata.length - i < 3){
				break;
			}
			byte tagId = bytedata[i++];
			len= Bytes2Int(bytedata, i, 2);
			i+= 2;
			new StringBuilder().append("loadFromRecv len:").append(len);
			if(len > bytedata.length - i){
				break;
			}
			byte[] bytes= new byte[len];
			System.arraycopy(bytedata, i, bytes, 0, len);
			i+= len;
			
			data.put(tagId,bytes);
		}
	}
}

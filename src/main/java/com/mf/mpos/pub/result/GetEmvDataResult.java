/*
 * Result of GetEmvData: the TLV block, its length and the random data.
 */
package com.mf.mpos.pub.result;

public class GetEmvDataResult extends CommResult {
	// TLV 数据
	public byte[] tlvData;
	public int nDatalen;
	public byte[] randomdata;
}

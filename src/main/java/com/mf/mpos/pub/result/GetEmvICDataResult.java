/*
 * Result of GetEmvICData; each field stays null unless the exchange succeeded.
 */
package com.mf.mpos.pub.result;

/**
 * IC 卡数据，各项为 BCD
 */
public class GetEmvICDataResult extends CommResult {
	public byte[] PANSN_5F34;
	public byte[] PAN_5A;
	public byte[] APPEXPIREDATE_5F24;
	public byte[] TRACK2EQUDATA_57;
}

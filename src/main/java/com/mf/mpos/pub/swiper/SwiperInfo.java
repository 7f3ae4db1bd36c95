/*
 * Result holder that BaseSwiper fills during a card read: card-type flags, account and track
 * fields, EMV TLV bytes, random data and the Error result, with toString formatting them as
 * labelled display lines.
 */
package com.mf.mpos.pub.swiper;

import app.codec.BcdTlvUtils;

public class SwiperInfo{

	/**
	 * After a read, at most one of isIcCard, isMag and isRfid is true. After a fallback all three
	 * can be false.
	 */
	public boolean isIcCard;
	public boolean isMag;
	public boolean isRfid;
	public boolean isForceic;
	/**
	 * Set when EMV answered FALLBACK; the card fields then come from the stripe read.
	 */
	public boolean isFallBack;
	// account
	public String sPan;
	// card validity
	public String sExpData;
	// Service code
	public String serviceCode;
	// track 2 message
	public String sTrack2;
    // track 2 message Length
	public int track2Len;
	// track 3 message
	public String sTrack3;
    // track 3 message Length
	public int track3Len;
	// 	 random data
	public byte[] randomdata;
	// 	result
	public Error result;
	// Card sn
	public String pansn;
	// IC card Data
	public byte[] tlvData;
	// data length
	public int nDatalen;
	
	// mac
	public byte[] mac;
	public SwiperInfo() {

	}
	
	@Override
	public String toString() {
		String info = "";
		// result is dereferenced here, so it must be set before toString is called. Unset string
		// fields print as null.
		info = info + "Result:" + result.toDisplayName() + "\n";
		info = info + "Whether magnetic stripe card:" + (isMag ? "Yes" : "No")
				+ "\n";
		info = info + "Whether to force ic card:" + (isForceic ? "Yes" : "No")
				+ "\n";
		info = info + "Whether IC card:" + (isIcCard ? "Yes" : "No") + "\n";
		info = info + "Whether RF:" + (isRfid ? "Yes" : "No") + "\n";
		info = info + "Whether FallBack:" + (isFallBack ? "Yes" : "No") + "\n";
		info = info + "main account:" + sPan + "\n";
		info = info + "Card validity:" + sExpData + "\n";
		info = info + "Service code:" + serviceCode + "\n";
		info = info + "Track 2 length:" + track2Len + "\n";
		info = info + "Track 2 message:" + sTrack2 + "\n";
		info = info + "Track 3 length:" + track3Len + "\n";
		info = info + "Track 3 message:" + sTrack3 + "\n";
		info = info + "Random data:" + BcdTlvUtils.bytesToHexString(randomdata) + "\n";
		info = info + "Card sn:" + pansn + "\n";
		// tlvData is passed with nDatalen, as set by the EMV data read.
		info = info + "IC Card Data:" + BcdTlvUtils.bcdString(tlvData, nDatalen, 0) + "\n";
		return info;
	}
}

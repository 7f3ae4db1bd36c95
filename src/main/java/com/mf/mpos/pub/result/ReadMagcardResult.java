/*
 * Result of ReadMagcard; the track texts are already cut to their length fields.
 */
package com.mf.mpos.pub.result;

public class ReadMagcardResult extends CommResult {
	public String sPan;
	public String sExpData;
	public byte[] serviceCode;
	public int track2Len;
	public String sTrack2;
	public int track3Len;
	public String sTrack3;
	public byte[] randomdata;
}

/*
 * Result of ReadPosInfo2; sn holds the first text field of the reply.
 */
package com.mf.mpos.pub.result;

public class ReadPosInfoResult extends CommResult {
	public String sn;
}

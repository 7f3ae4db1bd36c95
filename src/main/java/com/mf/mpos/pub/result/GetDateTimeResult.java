/*
 * Result of GetDatetime; datetime stays null unless the exchange succeeded.
 */
package com.mf.mpos.pub.result;

public class GetDateTimeResult extends CommResult {
	// yyyyMMddHHmmss
	public String datetime;
}

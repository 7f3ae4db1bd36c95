/*
 * Command result carrying a single success flag beside the link outcome.
 */
package com.mf.mpos.pub.result;

public class GetDeviceParamsResult extends CommResult {
	public boolean bsucc;
}

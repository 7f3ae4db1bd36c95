/*
 * Result of StartEmv; execResult is set only after a NOERROR exchange.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class StartEmvResult extends CommResult {
	public CommEnum.STARTEMVRESULT execResult;
}

/*
 * Result of EmvDealOnlineRsp; authResult is set only after a NOERROR exchange.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class EmvDealOnlineRspResult extends CommResult {
	public CommEnum.EMVDEALONLINERSP authResult;
}

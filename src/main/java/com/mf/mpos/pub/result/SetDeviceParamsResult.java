/*
 * Command result with nothing beyond the link outcome inherited from CommResult.
 */
package com.mf.mpos.pub.result;

public class SetDeviceParamsResult extends CommResult {
}

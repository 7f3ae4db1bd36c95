/*
 * Fixed set of parameter keys, one constant per item. Code that relies on ordinal() or on the
 * order of values() follows this declaration order, so adding or moving a constant shifts every
 * later position.
 */
package app.param;

/**
 * 读卡器终端参数项（布局见 app.device.DeviceParams）
 */
public enum DeviceParam {
    DeviceParamTrmnlNo,
    DeviceParamMerchNo,
    DeviceParamBatchNo,
    DeviceParamFlowNo,
    DeviceParamSignFlag,
    DeviceParamSettleFlag,
    DeviceParamParamterVersion,
    DeviceParamParamterTaskId,
    DeviceParamSoftVersion,
    DeviceParamSoftTaskId,
    DeviceParamMerchNm,
    DeviceParamDebitTotalAmount,
    DeviceParamDebitTotalCount,
    DeviceParamCreditTotalAmount,
    DeviceParamCreditTotalCount,
    DeviceParamSignedDate,
    DeviceParamLastOrderPrintStatus,
    DeviceParamMerchCode,
    DeviceParamPosYear,
    DeviceParamUpadteUrl,
    DeviceParamPosDate,
    DeviceParamUnconfirmRecord,
    DeviceParamTmsFlag,
    DeviceParamPosSN
}

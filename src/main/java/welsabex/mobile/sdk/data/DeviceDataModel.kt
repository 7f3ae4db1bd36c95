package welsabex.mobile.sdk.data

/**
 * What an RD service answered: the capture's error code and text ("0" is a good capture) and the
 * device attributes of its DeviceInfo.
 */
data class DeviceDataModel(
    val errCode: String = "",
    val errMsg: String = "",
    val dpId: String = "",
    val rdsId: String = "",
    val rdsVer: String = "",
    val mi: String = "",
    val mc: String = "",
    val dc: String = "",
)

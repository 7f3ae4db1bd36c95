/*
 * Turns the returned XML into a DeviceDataModel holding an error code and message plus six
 * DeviceInfo attributes. Every reader except Morpho goes through pidData, which needs a Resp
 * element and takes the code and message from it. The Morpho path first builds a model from
 * DEVICE_INFO. morphoFingerData later keeps that model's fields unless the PID data itself carries
 * a dpId. XML that fails to parse becomes null internally and is turned into fixed error models,
 * never an exception.
 */
package parser

import android.content.Context
import android.content.pm.PackageManager
import org.w3c.dom.Element
import welsabex.mobile.sdk.data.DeviceDataModel
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * Reads the XML the RD-service apps return: PID_DATA (`<PidData><Resp errCode errInfo/>
 * <DeviceInfo .../>...`) and, for Morpho, DEVICE_INFO (`<DeviceInfo dpId rdsId .../>`).
 */
class DeviceDataParser {

    fun morphoDeviceData(context: Context, deviceInfo: String?): DeviceDataModel {
        if (deviceInfo.isNullOrBlank()) return DeviceDataModel("111", "Device info not received")
        // Accepts DeviceInfo as the root or the first DeviceInfo found at any depth below it. XML
        // that fails to parse, or has no DeviceInfo, gives 919.
        val info = parse(deviceInfo)?.let { if (it.tagName == "DeviceInfo") it else first(it, "DeviceInfo") }
            ?: return DeviceDataModel("919", "Device not ready")
        // Starts as code "0" with an empty message. An empty dpId, including a missing attribute,
        // since getAttribute returns "" for it, turns the model into 919.
        val model = deviceModel(info, "0", "")
        return if (model.dpId.isEmpty()) model.copy(errCode = "919", errMsg = "Device not ready") else model
    }

    fun morphoFingerData(context: Context, pidData: String?, deviceData: DeviceDataModel): DeviceDataModel {
        val pid = pidData(pidData)
        // When the PID model has an empty dpId, only its code and message are carried over, and
        // the DEVICE_INFO fields from the earlier call are kept.
        return if (pid.dpId.isEmpty()) deviceData.copy(errCode = pid.errCode, errMsg = pid.errMsg) else pid
    }

    fun mantraData(pidData: String?, context: Context): DeviceDataModel = pidData(pidData)

    fun secugenData(context: Context, pidData: String?): DeviceDataModel = pidData(pidData)

    fun tatvikData(context: Context, pidData: String?): DeviceDataModel = pidData(pidData)

    fun starTekData(context: Context, pidData: String?): DeviceDataModel = pidData(pidData)

    fun EvoluteData(context: Context, pidData: String?): DeviceDataModel = pidData(pidData)

    private fun pidData(xml: String?): DeviceDataModel {
        val root = if (xml.isNullOrBlank()) null else parse(xml)
        // Blank input, XML that fails to parse and a missing Resp all give "-1". Resp is searched
        // at any depth.
        val resp = root?.let { first(it, "Resp") } ?: return DeviceDataModel("-1", "Invalid PID data")
        // DeviceInfo may be absent; deviceModel then fills all six fields with empty strings.
        val info = first(root, "DeviceInfo")
        return deviceModel(info, resp.getAttribute("errCode"), resp.getAttribute("errInfo"))
    }

    /**
     * DOM getAttribute already returns "" for a missing attribute, so the ?: "" only applies when
     * info itself is null.
     */
    private fun deviceModel(info: Element?, errCode: String, errMsg: String) = DeviceDataModel(
        errCode, errMsg,
        info?.getAttribute("dpId") ?: "", info?.getAttribute("rdsId") ?: "",
        info?.getAttribute("rdsVer") ?: "", info?.getAttribute("mi") ?: "",
        info?.getAttribute("mc") ?: "", info?.getAttribute("dc") ?: "",
    )

    /**
     * item(0) is null when nothing matches, and the nullable cast keeps that null.
     */
    private fun first(root: Element, tag: String): Element? =
        root.getElementsByTagName(tag).item(0) as Element?

    private fun parse(xml: String): Element? = try {
        // trim matters because whitespace before an XML declaration is a parse error, which would
        // end up as a null root.
        DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(InputSource(StringReader(xml.trim()))).documentElement
    } catch (e: Exception) {
        null
    }

    companion object {
        /** The installed RD-service app's name, or what to install when it is missing. */
        @JvmStatic
        fun getAppLabel(context: Context, packageName: String): String = try {
            val pm = context.packageManager
            "" + pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            "Please install the RD service app ($packageName)"
        }
    }
}

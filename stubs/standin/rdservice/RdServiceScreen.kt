/*
 * Stand-in for the fingerprint scanners' UIDAI RD-service apps (Mantra, Morpho, SecuGen, Tatvik,
 * StarTek, Evolute; not here, nor their USB scanners). It answers the two RD-service intents:
 * in.gov.uidai.rdservice.fp.INFO with DEVICE_INFO, and in.gov.uidai.rdservice.fp.CAPTURE with
 * PID_DATA built from the PID_OPTIONS it is given (an unreadable PID_OPTIONS answers an error Resp).
 * The device it reports is named after the vendor package the intent was sent to.
 */
package standin.rdservice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

class RdServiceScreen : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendor = (intent.`package` ?: packageName).split('.').getOrElse(1) { "rd" }.uppercase(Locale.ROOT)
        val deviceInfo = "<DeviceInfo dpId=\"$vendor.RD\" rdsId=\"$vendor.AND.001\" rdsVer=\"1.0.0\" " +
                "mi=\"${vendor}100\" mc=\"${Base64.encodeToString(vendor.toByteArray(), Base64.NO_WRAP)}\" dc=\"${vendor.lowercase(Locale.ROOT)}-0001\"/>"
        val result = Intent()
        if (intent.action == "in.gov.uidai.rdservice.fp.INFO") {
            result.putExtra("DEVICE_INFO", deviceInfo)
        } else {
            result.putExtra("PID_DATA", pidData(intent.getStringExtra("PID_OPTIONS"), deviceInfo))
        }
        setResult(RESULT_OK, result)
        finish()
    }

    private fun pidData(pidOptions: String?, deviceInfo: String): String {
        val opts = try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(InputSource(StringReader(pidOptions ?: ""))).documentElement
                .getElementsByTagName("Opts").item(0) as Element?
        } catch (e: Exception) {
            null
        }
        val fCount = opts?.getAttribute("fCount")?.toIntOrNull()
        if (opts == null || fCount == null || fCount < 1) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PID options\"/></PidData>"
        }
        val ts = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(Date())
        val pid = "<Pid ts=\"$ts\" ver=\"${opts.getAttribute("pidVer")}\" wadh=\"${opts.getAttribute("wadh")}\">" +
                "<Bios><Bio type=\"FMR\" posh=\"${opts.getAttribute("posh")}\">${"F".repeat(fCount)}</Bio></Bios></Pid>"
        fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"$fCount\" " +
                "fType=\"${opts.getAttribute("fType")}\" iCount=\"0\" pCount=\"0\" nmPoints=\"40\" qScore=\"80\"/>" +
                deviceInfo +
                "<Skey ci=\"${ts.substring(0, 10).replace("-", "")}\">${b64("session-key-$ts")}</Skey>" +
                "<Hmac>${b64(pid.hashCode().toString())}</Hmac>" +
                "<Data type=\"X\">${b64(pid)}</Data></PidData>"
    }
}

/*
 * An activity that lets the user pick a fingerprint device, starts a capture through DeviceSdk and
 * submits the parsed PID data to FingerEkycViewModel. onCreate sets the PID options, reads the
 * intent extras, wires the view model observers and builds the selectable device list. The next
 * button runs scanDevice, which launches a vendor capture. The result returns through
 * onActivityResult to a parser, and only a zero error code leads on to callApiWithPidData. For
 * request code 2, the parser is given the dataModel that an earlier code-1 result stored, so that
 * result must arrive first.
 */
package welsabex.mobile.sdk.ui.onboard

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui2.OnboardFingerCaptureBinding
import parser.DeviceDataParser
import welsabex.mobile.sdk.base.BaseActivity
import config.AepsSdkConfig
import welsabex.mobile.sdk.data.DeviceDataModel
import device.DeviceListAdapter
import device.DeviceSdk
import app.aeps.FingerEkycViewModel
import resources.Attr
import resources.Id
import resources.Layout
import util.applyCurvePrimaryStyle
import util.applyPrimaryStyle
import util.getVendorName
import util.getVendorPackage
import util.observeSnackbar
import util.setFullSize
import util.setupFlexLayout

class WelsaBexFingerEkyc : BaseActivity() {

    private lateinit var binding: OnboardFingerCaptureBinding
    private lateinit var viewModel: FingerEkycViewModel
    /**
     * This is the device used when next is pressed without a tap on the list, and it must match
     * one of the names handled in scanDevice.
     */
    private var selectedDevice = "Mantra"
    private var primaryId = ""
    private var encodeFPTxnId = ""
    /**
     * This holds the raw capture XML, kept only when the parsed errCode is "0", and is sent as
     * rdRequest.
     */
    private var PID_DATA = ""
    /**
     * This is set by handleMorphoResult or handleBioResult, and its previous value is passed into
     * the code-2 parser.
     */
    private lateinit var dataModel: DeviceDataModel
    private lateinit var deviceA: DeviceListAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardFingerCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fetchLocation()
        // The options are set once here, before the next button can start any capture.
        DeviceSdk.setPidOptions("<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\"  iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> '+DString+'<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>")
        setFullSize()
        setData()
        initBinder()
        deviceList()
    }

    private fun setData() {
        // If an extra is absent, String?.toString() yields the text "null", and that text is what
        // later goes into the request map.
        encodeFPTxnId = intent.getStringExtra("encodeFPTxnId").toString()
        primaryId = intent.getStringExtra("primaryId").toString()
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun deviceList() {
        val deviceList = ArrayList(listOf(*resources.getStringArray(Attr.device_list)))
        // Position of the currently highlighted device
        var holdP = 0
        deviceA = DeviceListAdapter(deviceList, Layout.ipay_aeps_sdk_device_list_item) { itemView, item, position ->
            val tvDevice = itemView.findViewById<TextView>(Id.tvDevice)!!
            tvDevice.text = item
            // holdP is shared by every bound item through the closure, so only the row at that
            // position gets the curve style.
            if (holdP == position) {
                tvDevice.applyCurvePrimaryStyle()
            } else {
                tvDevice.applyPrimaryStyle()
            }
            itemView.setOnClickListener {
                // The old row is rebound before holdP moves, so it drops the curve style and the
                // new row gains it. For example, with holdP 0, tapping position 2 redraws rows 0
                // and 2.
                deviceA.notifyItemChanged(holdP)
                holdP = position
                deviceA.notifyItemChanged(holdP)
                selectedDevice = item
            }
        }
        binding.deviceList.adapter = deviceA
        binding.deviceList.setupFlexLayout()
    }

    private fun initBinder() {
        viewModel = ViewModelProvider(this)[FingerEkycViewModel::class.java]
        // Errors are shown as snackbars, and showMsg routes through onError so its messages appear
        // the same way.
        binding.root.observeSnackbar(this, viewModel.errorMessage, 0)
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }

        binding.nextButton.setOnClickListener {
            scanDevice()
        }
        // Any message from the submit call is shown and then ends the activity.
        viewModel.messageData.observe(this) { message ->
            showMsg(message)
            finish()
        }
    }


    private fun scanDevice() {
        // A capture starts only when the connection check reports success, and nothing happens
        // otherwise.
        DeviceSdk.checkDeviceConnected(this, selectedDevice) { success ->
            if (success) {
                // selectedDevice must equal one of these names exactly, as they appear in
                // Attr.device_list. Any other value only shows the generic error.
                when (selectedDevice) {
                    "Mantra" -> DeviceSdk.captureMantra(this)
                    "Morpho" -> {
                        DeviceSdk.captureMorpho(this)
                    }

                    "Tatvik" -> {
                        DeviceSdk.captureTatvik(this)
                    }

                    "SecuGen" -> {
                        DeviceSdk.captureSecuGen(this)
                    }

                    "StarTek" -> {
                        DeviceSdk.captureStarTek(this)

                    }

                    "Evolute" -> {
                        DeviceSdk.captureEvolute(this)

                    }

                    else -> {
                        showMsg("Something went wrong.Please try again later.")
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only requestCode picks the handler, and resultCode is not checked. A null data
            // intent throws at the !! and is caught below.
            when (requestCode) {
                1 -> {
                    handleMorphoResult(data!!)
                }

                2, 3, 4, 5, 6, 7 -> {
                    handleBioResult(requestCode, data!!)
                }

                else -> showToast("Task Cancelled")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleMorphoResult(data: Intent) {
        val morphoD = DeviceDataParser()
        dataModel = morphoD.morphoDeviceData(this, data.getStringExtra("DEVICE_INFO"))
        // "919" shows the device error. Any other code leaves the parsed model stored for the
        // following code-2 fingerprint result.
        if (dataModel.errCode == "919") {
            DeviceSdk.showDeviceError(this)
        }
    }

    private fun handleBioResult(requestCode: Int, data: Intent) {
        dataModel = when (requestCode) {
            2 -> DeviceDataParser().morphoFingerData(this, data.getStringExtra("PID_DATA"), dataModel)
            3 -> DeviceDataParser().mantraData(data.getStringExtra("PID_DATA"), this)
            4 -> DeviceDataParser().secugenData(this, data.getStringExtra("PID_DATA"))
            5 -> DeviceDataParser().tatvikData(this, data.getStringExtra("PID_DATA"))
            6 -> DeviceDataParser().starTekData(this, data.getStringExtra("PID_DATA"))
            7 -> DeviceDataParser().EvoluteData(this, data.getStringExtra("PID_DATA"))
            else -> throw IllegalArgumentException("Invalid requestCode")
        }

        // A nonzero code builds a message such as "1 : " followed by the vendor name, the error
        // text and the vendor app's label for that request code.
        if (dataModel.errCode == "0") {
            PID_DATA = data.getStringExtra("PID_DATA")!!
            callApiWithPidData()
        } else {
            showMsg(dataModel.errCode + " : " + getVendorName(requestCode) + " " + dataModel.errMsg + " " + DeviceDataParser.getAppLabel(this, getVendorPackage(requestCode)))
        }
    }


    private fun callApiWithPidData() {
        val map = mutableMapOf<String, String>()
        // Latitude and longitude come from fields read at submit time, not at capture time.
        map["latitude"] = aepsSdkLat
        map["longitude"] = aepsSdkLong
        map["merchantLoginId"] = AepsSdkConfig.merchantLoginId
        map["rdRequest"] = PID_DATA
        map["primaryKeyId"] = primaryId
        map["encodeFPTxnId"] = encodeFPTxnId
        viewModel.submitBioMetric(map)
    }

    private fun showMsg(message: String) {
        viewModel.onError(message)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

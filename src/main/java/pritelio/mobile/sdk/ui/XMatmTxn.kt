/*
 * Runs a micro ATM cash withdrawal ("cw") or balance enquiry ("be") for a calling app and hands
 * back one result. On creation it gets a location fix, then checks the intent extras, stores the
 * app id and secret in SdkConfig, and asks the view model for agent data. That data launches
 * MicroAtmLoginScreen; its outcome is turned into a key-value map and sent to the view model with
 * updateTxn. The view model's reply, or any earlier error, ends the activity with result code
 * 5000. Back presses are blocked, so only those two return paths close it.
 */
package pritelio.mobile.sdk.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.fingpay.microatmsdk.MicroAtmLoginScreen
import com.google.android.gms.location.LocationRequest
import com.google.gson.Gson
import pritelio.mobile.sdk.base.XSDKBaseActivity
import pritelio.mobile.sdk.data.XMatmAgent
import pritelio.mobile.sdk.data.XSDKBaseModel
import pritelio.mobile.sdk.util.location.LocationHelper
import t8.ActivityXmatmTxnBinding
import v8.SdkConfig
import x8.DeviceUtils
import y8.SdkUtils
import y8.Utils

class XMatmTxn : XSDKBaseActivity() {
    /**
     * Inflated in onCreate before any other step reads it.
     */
    private lateinit var binding: ActivityXmatmTxnBinding
    private lateinit var viewModel: XMatmViewModel


    /**
     * Request fields filled from intent extras by checkAllParams. They stay empty until the
     * location callback has run.
     */
    private var merchantCode:String = ""
    private var clientMobile:String = ""
    private var clientAmount:String = ""
    private var clientTxnType:String = ""
    private var clientRefId:String = ""

    /**
     * Set from the location fix before checkAllParams runs. initMatmSDKCall later parses them back
     * to Double.
     */
    private var sdkLat = ""
    private var sdkLong = ""

    private var appId = ""
    private var appSecret = ""



    private val PERMISSION_CALLBACK_CONSTANT = 100
    /**
     * Compared against the result code of the launched screen, not used as a request code.
     */
    private val REQUEST_PERMISSION_SETTING = 101



    /**
     * Runs during construction, so it happens before onCreate and before any launchSDKForResult
     * call.
     */
    init {
        initSDKCallBack()
    }

    /**
     * Validates in a fixed order and stops at the first failure, ending the activity through
     * returnSDKError. The type check comes before lowercasing, so "CW" or "Be" are accepted. For
     * cw an amount that does not parse counts as 0.0 and is rejected: "99" fails, "99.5" passes,
     * "abc" fails. Only a fully valid request reaches initValues and initBinder.
     */
    private fun checkAllParams() {
        merchantCode = "" + intent.getStringExtra("merchantCode")
        clientMobile = "" + intent.getStringExtra("mobile")
        clientTxnType = "" + intent.getStringExtra("txnType")
        clientRefId = "" + intent.getStringExtra("clientRefId")
        clientAmount = "" + intent.getStringExtra("amount")
        appId = "" + intent.getStringExtra("appId")
        appSecret = "" + intent.getStringExtra("appSecret")

        if (Utils.isEmptyString(clientTxnType)){
            returnSDKError("Txn type is required")
            return
        }

        clientTxnType = clientTxnType.lowercase()

        if (clientTxnType != "cw" && clientTxnType != "be") {
            returnSDKError("Invalid Transaction Type")
            return
        }
        if (!Utils.isNetworkAvailable(this)) {
            returnSDKError("No active internet connection")
        } else if (Utils.isEmptyString(merchantCode)) {
            returnSDKError("Merchant Code is not available")
        } else if (Utils.isEmptyString(appId)) {
            returnSDKError("App Id is not available")
        } else if (Utils.isEmptyString(appSecret)) {
            returnSDKError("App Secret is not available")
        } else if (Utils.isEmptyString(clientMobile)) {
            returnSDKError("Mobile is not available")
        } else if (clientMobile.length!= 10) {
            returnSDKError("Invalid Mobile Number")
        } else if (Utils.isEmptyString(clientRefId)) {
            returnSDKError("Client Ref id is required")
        } else if (clientTxnType == "cw" && Utils.isEmptyString(clientAmount)) {
            returnSDKError("Amount is required")
        }
        else if (clientTxnType == "cw" && clientAmount.length > 0 && (clientAmount.toDoubleOrNull() ?: 0.0) <=99) {
            returnSDKError("Amount should be greater than 99")
        }
        else {
            initValues()
            initBinder()
        }
    }

    /**
     * The errorMessage and initRes observers are attached before viewModel.init, so whatever init
     * produces is routed to returnSDKError or initMatmSDKCall. matmTxnUpdateRes only carries the
     * reply to the later updateTxn call.
     */
    private fun initBinder() {
        viewModel = ViewModelProvider(this)[XMatmViewModel::class.java]

        viewModel.errorMessage.observe(this) {
            returnSDKError(it)
        }

        val layout = binding.root
        Utils.showMessages(layout, this, viewModel.errorMessage , 0)

        viewModel.initRes.observe(this) {
            initMatmSDKCall(it)
        }

        viewModel.init(merchantCode, sdkLat, sdkLong, clientMobile, clientTxnType, clientRefId, clientAmount)

        viewModel.matmTxnUpdateRes.observe(this) {
            returnSDKSuccessRes(it)
        }
    }

    /**
     * Builds the launch intent from the agent record: password, order reference as TXN_ID, and
     * super merchant id, plus the request fields and location. A balance enquiry always sends
     * amount "0" with TYPE 4. A withdrawal sends the caller's amount with TYPE 2. Amount editing
     * is turned off, so the screen uses the amount given here.
     */
    private fun initMatmSDKCall(it: XMatmAgent) {
        try {
            Utils.log("#### initMatmSDKCall")
            val intent = Intent(this, MicroAtmLoginScreen::class.java)
            intent.putExtra("MERCHANT_USERID",merchantCode)
            intent.putExtra("MERCHANT_PASSWORD", it.superMerchantPassword)
            intent.putExtra("MOBILE_NUMBER", clientMobile)
            intent.putExtra("AMOUNT_EDITABLE", false)
            intent.putExtra("TXN_ID", it.orderRefId)
            intent.putExtra("SUPER_MERCHANTID", it.superMerchantLoginId)
            intent.putExtra("IMEI", "" + DeviceUtils.getDeviceId(this))
            intent.putExtra("LATITUDE", sdkLat.toDouble())
            intent.putExtra("LONGITUDE", sdkLong.toDouble())
            intent.putExtra("MICROATM_MANUFACTURER", 2)
            if (clientTxnType == "be") {
                intent.putExtra("AMOUNT", "0")
                intent.putExtra("REMARKS", "BE Txn")
                intent.putExtra("TYPE", 4)
            } else {
                intent.putExtra("AMOUNT", clientAmount)
                Utils.log("txn amount sdk : $clientAmount")
                intent.putExtra("REMARKS", "CW Txn")
                intent.putExtra("TYPE", 2)
            }

            // Every branch fills tempData and then reports through updateTxn. merchantCode and
            // clientRefId are always included.
            launchSDKForResult(intent) {
                val tempData: HashMap<String, String> = hashMapOf(
                        "merchantCode" to merchantCode, "clientRefId" to clientRefId,
                )

                try {
                    when (it?.resultCode) {
                        RESULT_OK -> {
                            // A missing result intent throws here. The catch below then records
                            // "Error" with code "002".
                            val bundle = it.data!!
                            val txnStatus = bundle.getBooleanExtra("TRANS_STATUS", false)
                            val message = "" + bundle.getStringExtra("MESSAGE")
                            val txnAmount = bundle.getDoubleExtra("TRANS_AMOUNT", 0.0)
                            val balAmount = bundle.getDoubleExtra("BALANCE_AMOUNT", 0.0)
                            val rrnNo = "" + bundle.getStringExtra("RRN")
                            val transType = bundle.getStringExtra("TRANS_TYPE")
                            val txnId = bundle.getStringExtra("TXN_ID")
                            val invoiceNo = "" + bundle.getStringExtra("FP_TRANS_ID")
                            val cardNo = "" + bundle.getStringExtra("CARD_NAME")
                            val bkName = "" + bundle.getStringExtra("BANK_NAME")
                            val cardType = "" + bundle.getStringExtra("CARD_TYPE")
                            val batchNo = "" + bundle.getStringExtra("TERMINAL_ID")
                            val transMsg = bundle.getStringExtra("RESPONSE_CODE")
                            // The status code is read as a long and turned into text, so a missing
                            // value becomes "0". It later becomes the status of the returned
                            // model.
                            val bankResCode = "" + bundle.getLongExtra("STATUS_CODE", 0L)


                            tempData["bankamount"] = balAmount.toString()
                            tempData["bankmessage"] = message
                            tempData["bankresponsecode"] = bankResCode
                            tempData["bankname"] = bkName
                            tempData["batchno"] = batchNo
                            tempData["cardno"] = cardNo
                            tempData["cardtype"] = cardType
                            tempData["invoiceno"] = invoiceNo
                            tempData["rrnno"] = rrnNo
                            tempData["txnAmount"] = txnAmount.toString()
                            tempData["transType"] = transType.toString()
                            tempData["txnStatus"] = txnStatus.toString()
                            tempData["txnId"] = txnId.toString()
                        }
                        RESULT_CANCELED -> {
                            tempData["bankmessage"] = "User Canceled"
                            tempData["bankresponsecode"] = "002"
                        }
                        // returnSDKError finishes the activity here, but updateTxn is still called
                        // below with the permission message.
                        REQUEST_PERMISSION_SETTING -> {
                            tempData["bankresponsecode"] = "002"
                            tempData["bankmessage"] = "Permission not allowed"
                            returnSDKError("Permission Issue")
                        }
                        else -> {
                            tempData["bankmessage"] = "User Canceled"
                            tempData["bankresponsecode"] = "002"
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    tempData["bankmessage"] = "Error"
                    tempData["bankresponsecode"] = "002"
                }
                // The map becomes the JSON data of the model. Its status and message are the bank
                // response code and bank message, e.g. "002" and "User Canceled" after a cancel.
                val returnModel = Gson().toJsonTree(tempData).asJsonObject
                val mData = XSDKBaseModel(
                        tempData["bankresponsecode"] as String?,tempData["bankmessage"], returnModel)

                val deviceId : String = DeviceUtils.getDeviceId(this)
                viewModel.updateTxn(tempData, deviceId,  mData )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Must run before initBinder, because viewModel.init is called there after these values are
     * stored.
     */
    private fun initValues() {
        val xConfig = SdkConfig
        xConfig.setAppId(appId)
        xConfig.setAppSecret(appSecret)
    }

    /**
     * Error and success both use result code 5000. The caller tells them apart by the "status"
     * extra, which here defaults to "Error" and comes with empty data.
     */
    private fun returnSDKError(it: String, status: String = "Error") {
        Utils.log(it)
        val resultIntent = Intent()
        resultIntent.putExtra("status",status)
        resultIntent.putExtra("message",it)
        resultIntent.putExtra("data","")
        setResult(5000,resultIntent)
        finish()
    }

    /**
     * The status passes through as given. The message is turned into text, so null becomes "null".
     * The data is serialized to JSON with SdkUtils.toJson.
     */
    private fun returnSDKSuccessRes(it: XSDKBaseModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("status",it.status)
        resultIntent.putExtra("message",""+ it.message)
        resultIntent.putExtra("data", SdkUtils.toJson(it.data))
        setResult(5000,resultIntent)
        finish()
    }

    private  fun setupGetLocation(){
        val locationRequest: LocationRequest  = LocationRequest.create()
        val getLocationActivityIntent = Intent(this, XMatmTxn::class.java).putExtra("request", locationRequest)
        // Validation waits for a location fix, because initMatmSDKCall needs the coordinates.
        // Without a fix the activity ends with the location error's message.
        LocationHelper.requestLocation(this) { outcome ->
            val location = outcome.location
            if (location != null) {

                sdkLat = "" + location.latitude
                sdkLong = "" + location.longitude

                checkAllParams()

            } else {
                returnSDKError("" + outcome.error?.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXmatmTxnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SdkUtils.init(this)
        // Starts the only path forward. Everything else follows from the location callback.
        setupGetLocation()
    }

    /**
     * The super call is left out on purpose, so the back press never closes the screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        Toast.makeText(this, "Please do not press back button", Toast.LENGTH_SHORT).show()
    }
}

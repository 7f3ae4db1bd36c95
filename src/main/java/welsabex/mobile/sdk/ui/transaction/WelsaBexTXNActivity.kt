/*
 * Runs one biometric banking transaction from form entry to a single reported result. The user
 * picks a transaction type and a capture device and fills the form. A valid form starts a device
 * capture, whose result arrives in onActivityResult and is parsed into dataModel. A successful
 * parse submits the form fields and PID_DATA through TransactionViewModel. The view model's
 * LiveData observers turn each outcome into an IPaySDKBaseModel that returnResponse sends as a bus
 * event before finishing, so every path ends the activity once.
 */
package welsabex.mobile.sdk.ui.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import picker.ResultParser
import databinding.ActivityIPayAepsTXNBinding
import welsabex.mobile.sdk.base.BaseActivity
import welsabex.mobile.sdk.data.BankItem
import welsabex.mobile.sdk.data.DeviceDataModel
import welsabex.mobile.sdk.data.IPaySDKBaseModel
import welsabex.mobile.sdk.ui.adapter.AutocompleteCustomArrayAdapter
import config.AepsSdkConfig
import parser.DeviceDataParser
import device.DeviceListAdapter
import device.DeviceSdk
import org.json.JSONObject
import validation.InputValidator
import validation.isValidAadhaar
import app.aeps.TransactionViewModel
import resources.Attr
import resources.Drawable2
import resources.Id
import resources.Layout
import resources.Raw
import resources.Strings
import util.DateFormats
import util.applyCurvePrimaryStyle
import util.applyPrimaryStyle
import utils.hide
import util.setFocusedBackground
import util.setFullSize
import util.setOnFocusChanged
import util.setupFlexLayout
import utils.show

class WelsaBexTXNActivity : BaseActivity() {
    /**
     * Internal rather than private, so code outside this class in the same module can reach the
     * inflated views.
     */
    internal lateinit var binding: ActivityIPayAepsTXNBinding
    private lateinit var viewModel: TransactionViewModel
    private lateinit var deviceA: DeviceListAdapter<String>
    /**
     * Must match one of the names handled in scanDevice; any other value only shows the generic
     * error message there.
     */
    private var selectedDevice = "Mantra"
    /**
     * Starts as "2FA", so the first txnUISelection call shows only the Aadhaar field and
     * highlights tvFA.
     */
    private var selectedTxnTYPE = "2FA"
    /**
     * Filled only in handleBioResult after a parse with errCode "0", right before
     * callApiWithPidData reads it.
     */
    private var PID_DATA = ""
    /**
     * Set only by the bank dropdown's item click, so typing a bank name by hand leaves it blank
     * and paramValidation stops.
     */
    private var BANK_IIN = ""
    /**
     * Lateinit: a request code 2 result reads the value left by an earlier code 1 result, and
     * reading it unset throws inside onActivityResult's try.
     */
    private lateinit var dataModel: DeviceDataModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIPayAepsTXNBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fetchLocation()
        // Set once here, before any capture can be started from scanDevice.
        DeviceSdk.setPidOptions(
            "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>"
        )
        // initBinder runs before the click handlers, so viewModel exists by the time btnNext can
        // call it.
        setFullSize(this)
        initBinder()
        deviceList()
        clickEvent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun clickEvent() {
        txnUISelection()
        binding.apply {
            listOf(tvBE, tvAP, tvCW, tvMS, tvFA).forEach { textView ->
                textView.setOnClickListener {
                    // Maps the tapped view to its type code and keeps the current code for any
                    // other view.
                    selectedTxnTYPE = when (textView) {
                        tvBE -> "BE"
                        tvAP -> "AP"
                        tvCW -> "CW"
                        tvMS -> "MS"
                        tvFA -> "2FA"
                        else -> selectedTxnTYPE
                    }
                    txnUISelection()
                }
            }


            btnNext.setOnClickListener {
                hide(tvResponseMsg)
                // Location is required: without both coordinates the form is not validated,
                // location is requested again, and onError is called with the message.
                if (aepsSdkLat.isNotEmpty() && aepsSdkLong.isNotEmpty()) {
                    paramValidation()
                } else {
                    fetchLocation(true)
                    viewModel.onError("Please enable location")
                }
            }

            // Returns from the capture screen to the form without clearing any entered values.
            btnRetry.setOnClickListener {
                hide(btnRetry)
                hide(secCapture)
                show(btnNext)
                show(secTxnDetails)
                tvStatus.text = getString(Strings.sbm_device_scan_hint)
            }
            btnClose.setOnClickListener {
                onBackPressed()
            }

            // Each focus change first resets all four fields to the plain background, so only the
            // focused field shows the focused style.
            val handleFocusChange: (EditText, Boolean) -> Unit = { editText, hasFocus ->
                allDisable()
                editText.setFocusedBackground(hasFocus)
            }
            etBank.setOnFocusChanged { handleFocusChange(etBank, it) }
            etAadhaar.setOnFocusChanged { handleFocusChange(etAadhaar, it) }
            etMobile.setOnFocusChanged { handleFocusChange(etMobile, it) }
            etAmount.setOnFocusChanged { handleFocusChange(etAmount, it) }


        }
    }

    private fun allDisable(){
        binding.apply {
            listOf(etBank, etAadhaar, etMobile, etAmount).forEach { it.setBackgroundResource(Drawable2.sbm_edit_bg) }
        }
    }

    /**
     * Restores the form with the message shown inline and as a toast, leaving the activity open
     * for another try.
     */
    private fun showMsg(msg: String) {
        hide(binding.secCapture)
        show(binding.secBottom)
        show(binding.btnNext)
        show(binding.btnClose)
        show(binding.secTxnDetails)
        show(binding.tvResponseMsg)
        binding.tvResponseMsg.text = msg
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the checks for the current type: 2FA checks only the merchant Aadhaar, CW and AP also
     * need an amount, and every non-2FA type needs bank, mobile and Aadhaar.
     */
    private fun paramValidation() {
        val validations = mutableListOf<InputValidator>()
        if (selectedTxnTYPE == "2FA") {
            validations.add(
                InputValidator(
                    binding.etAadhaar, "Merchant Aadhaar No", 12,
                    "aadhaar"
                )
            )
        } else {
            validations.apply {
                add(InputValidator(binding.etBank, "Bank Selection"))
                add(InputValidator(binding.etMobile, "Mobile", 10))
                add(
                    InputValidator(
                        binding.etAadhaar, "Aadhaar No", 12,
                        "aadhaar"
                    )
                )
                if (selectedTxnTYPE == "CW" || selectedTxnTYPE == "AP") {
                    add(InputValidator(binding.etAmount, "Amount"))
                }
            }

            // Checked before the field validators run, so a blank IIN returns with this toast even
            // when other fields are also invalid.
            if (BANK_IIN.isBlank()) {
                Toast.makeText(this, "Please select bank form dropdown list", Toast.LENGTH_SHORT)
                    .show()
                return
            }


        }
        // A device scan starts only when every validator passes.
        if (InputValidator.validate(validations, this)) {
            scanDevice()
        }
    }

    private fun initBinder() {
        // Observers are registered before fetchBanks so the bank list result reaches setBankList.
        viewModel = ViewModelProvider(this)[TransactionViewModel::class.java]

        viewModel.errorMessage.observe(this) {
            // Any view-model error ends the activity with status "failed".
            returnResponse(IPaySDKBaseModel("failed", it))
        }

        viewModel.invoiceData.observe(this) {
            // Adds the form values to the JSON from the view model before it is sent back with
            // status "success".
            it.put("transactionType", selectedTxnTYPE)
            it.put("transactionBank", binding.etBank.text.toString())
            it.put("aadhaarNo", binding.etAadhaar.text.toString())
            it.put("mobileNo", binding.etMobile.text.toString())
            returnResponse(IPaySDKBaseModel("success", "Transaction Successfully.", it))
        }
        viewModel.paymentData.observe(this) {
            // first is used as the message and second as the JSON payload; the response status is
            // "failed".
            val json = it.second
            json.put("transactionType", selectedTxnTYPE)
            json.put("transactionBank", binding.etBank.text.toString())
            json.put("aadhaarNo", binding.etAadhaar.text.toString())
            json.put("mobileNo", binding.etMobile.text.toString())
            // The amount is reported only for CW and AP, and every other type reports "0".
            if((selectedTxnTYPE == "CW") || (selectedTxnTYPE == "AP")){
                json.put("transactionAmount", binding.etAmount.text.toString())
            }else{
                json.put("transactionAmount", "0")
            }
            returnResponse(IPaySDKBaseModel("failed", it.first, json))
        }

        viewModel.banks.observe(this) {
            setBankList(it as MutableList<BankItem>)
        }

        viewModel.messageData.observe(this) {
            // Switches the form to BE and back to the form view instead of ending the activity.
            selectedTxnTYPE = "BE"
            hide(binding.secCapture)
            show(binding.secBottom)
            show(binding.secTxnDetails)
            txnUISelection()
            showToast(it)
        }

        viewModel.fetchBanks()
    }

    private fun callApiWithPidData() {
        // 2FA sends only Aadhaar, location, merchant and client ids with txnType "authenticate";
        // other types add mobile, the type code, bank IIN and, for CW and AP, the amount.
        val finalPAram = mutableMapOf<String, String>()
        finalPAram["aadhaar"] = binding.etAadhaar.text.toString()
        finalPAram["latitude"] = aepsSdkLat
        finalPAram["longitude"] = aepsSdkLong
        finalPAram["merchantLoginId"] = AepsSdkConfig.merchantLoginId
        finalPAram["clientRefId"] = AepsSdkConfig.clientRefId
        if (selectedTxnTYPE == "2FA") {
            finalPAram["txnType"] = "authenticate"
        } else {
            finalPAram["mobile"] = binding.etMobile.text.toString()
            finalPAram["txnType"] = selectedTxnTYPE
            // Removes every ".0" in the IIN text, so for example "607153.0" becomes "607153".
            finalPAram["bankiin"] = BANK_IIN.replace(".0", "")
            if (selectedTxnTYPE == "CW" || selectedTxnTYPE == "AP") {
                finalPAram["amount"] = binding.etAmount.text.toString()
            }
        }
        finalPAram["rdRequest"] = PID_DATA

        binding.apply {
            animationView.clearAnimation()
            animationView.setAnimation(Raw.request_load)
            animationView.playAnimation()
            tvStatus.text = "Processing your request please wait.."
        }


        // Stays empty for 2FA; other types put Aadhaar, client ref id and mobile in it.
        val header = JSONObject()
        if (selectedTxnTYPE != "2FA") {
            header.apply {
                put("aadhaar", binding.etAadhaar.text.toString())
                put("clientRefId", AepsSdkConfig.clientRefId)
                put("mobile", binding.etMobile.text.toString())
            }
        }
        viewModel.submitTransaction(selectedTxnTYPE, finalPAram, header)

    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setBankList(list: List<BankItem>) {
        // A pick puts the bank name in the field and its IIN in BANK_IIN, the value later sent as
        // "bankiin".
        binding.etBank.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selected = parent.getItemAtPosition(position) as BankItem
                binding.etBank.setText(selected.bank)
                BANK_IIN = selected.iin
            }
        val utilAdapter = AutocompleteCustomArrayAdapter(
            this,
            Layout.ipay_aeps_sdk_bank_list_row,
            Id.etBank,
            list
        )
        binding.etBank.setAdapter(utilAdapter)
    }

    private fun deviceList() {
        // Captured by the item binder and click lambda, so it persists across rebinds; row 0
        // starts highlighted.
        var selectedPosition = 0

        val list = ArrayList(listOf(*resources.getStringArray(Attr.device_list)))
        deviceA = DeviceListAdapter(
            list,
            Layout.ipay_aeps_sdk_device_list_item
        ) { view, item, position ->
            val tvName = view.findViewById<TextView>(Id.tvDevice)!!
            tvName.text = item
            if (selectedPosition == position) {
                tvName.applyCurvePrimaryStyle()
            } else {
                tvName.applyPrimaryStyle()
            }

            view.setOnClickListener {
                // Notifying the old row and then the new row redraws both, moving the highlight
                // style.
                deviceA.notifyItemChanged(selectedPosition)
                selectedPosition = position
                deviceA.notifyItemChanged(selectedPosition)
                selectedDevice = item
            }
        }
        binding.rvDevice.adapter = deviceA
        setupFlexLayout(binding.rvDevice)
    }


    /**
     * Resets every type tab to the plain style and shows all four fields, then hides and
     * highlights per type; MS and any unmatched code fall into else.
     */
    private fun txnUISelection() {
        listOf(binding.tvBE, binding.tvCW, binding.tvMS, binding.tvFA, binding.tvAP).forEach {
            it.applyPrimaryStyle()
        }
        listOf(binding.etBank, binding.etAadhaar, binding.etAmount, binding.etMobile).forEach {
            show(it)
        }
        binding.apply {
            hide(tvResponseMsg)

            when (selectedTxnTYPE) {
                "2FA" -> {
                    hide(etBank)
                    hide(etAmount)
                    hide(etMobile)
                    tvFA.applyCurvePrimaryStyle()
                }

                "CW" -> {
                    tvCW.applyCurvePrimaryStyle()
                }

                "BE" -> {
                    hide(etAmount)
                    tvBE.applyCurvePrimaryStyle()
                }

                "AP" -> {
                    tvAP.applyCurvePrimaryStyle()
                }

                else -> {
                    hide(etAmount)
                    tvMS.applyCurvePrimaryStyle()
                }
            }
        }
    }

    private fun scanDevice() {
        // Nothing here handles a false result; the capture view is shown only when the device is
        // reported connected.
        DeviceSdk.checkDeviceConnected(this, selectedDevice) {
            if (it) {
                binding.animationView.setAnimation(Raw.start_scanning)
                binding.animationView.playAnimation()
                show(binding.secCapture)
                hide(binding.secBottom)
                hide(binding.secTxnDetails)

                // The vendor result later returns through onActivityResult with the request code
                // that handleBioResult maps back to a parser.
                when (selectedDevice) {
                    "Mantra" -> DeviceSdk.captureMantra(this)
                    "Morpho" -> DeviceSdk.captureMorpho(this)
                    "SecuGen" -> DeviceSdk.captureSecuGen(this)
                    "Evolute" -> DeviceSdk.captureEvolute(this)
                    "Tatvik" -> DeviceSdk.captureTatvik(this)
                    "StarTek" -> DeviceSdk.captureStarTek(this)
                    else -> showMsg("Something went wrong.Please try again later.")
                }
            }
        }
    }

    /**
     * Every outcome ends here: the response JSON goes to sendBusEvent and the activity finishes.
     */
    private fun returnResponse(response: IPaySDKBaseModel) {
        sendBusEvent(response.toJson())
        finish()
    }

    override fun onBackPressed() {
        // Reports "failed" and finishes before the default back handling runs.
        returnResponse(IPaySDKBaseModel("failed", "Back Pressed"))
        super.onBackPressed()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent for codes 1 to 7 throws at data!!. The exception is caught here,
        // printed, and the form comes back with a message.
        try {
            // 2020 is an image pick for Aadhaar text, 64 goes to ResultParser, 1 is Morpho device
            // info and 2 to 7 are fingerprint PID results; any other code shows "Task Cancelled".
            when (requestCode) {
                2020 -> handleImageResult(data)
                64 -> showToast(ResultParser.parseResult(data))
                1 -> handleMorphoResult(data!!)
                2, 3, 4, 5, 6, 7 -> handleBioResult(requestCode, data!!)
                else -> {
                    showToast("Task Cancelled")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showMsg("Something went wrong.Please try again later.")
        }
    }


    private fun handleImageResult(data: Intent?) {
        val selectedMediaUri = data?.data
        val bitmap = selectedMediaUri?.let { uri ->
            contentResolver.openInputStream(uri)?.use { stream -> BitmapFactory.decodeStream(stream) }
        }
        // A result with no URI, or a stream that cannot be decoded, throws here, and the catch in
        // onActivityResult shows the retry message.
        ditectText(bitmap!!)
    }

    private fun ditectText(bitmap: Bitmap) {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val image = InputImage.fromBitmap(bitmap, 0)

        // Recognition runs asynchronously, so its failure is only printed and falls outside
        // onActivityResult's try.
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                processTextBlock(visionText)
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    private fun handleMorphoResult(data: Intent) {
        val deviceInfo = data.getStringExtra("DEVICE_INFO")
        dataModel = DeviceDataParser().morphoDeviceData(this, deviceInfo)
        // Only "919" and "111" are acted on; for any other code the capture screen stays as it is.
        if (dataModel.errCode == "919") {
            DeviceSdk.showDeviceError(this)
        } else if (dataModel.errCode == "111") {
            hide(binding.secCapture)
            show(binding.secBottom)
            show(binding.secTxnDetails)
        }
    }


    private fun handleBioResult(requestCode: Int, intent: Intent) {
        // Each code selects its vendor parser, and code 2 also takes the dataModel produced by an
        // earlier code 1 Morpho device result.
        dataModel = when (requestCode) {
            2 -> DeviceDataParser().morphoFingerData(this, intent.getStringExtra("PID_DATA"), dataModel)
            3 -> DeviceDataParser().mantraData(intent.getStringExtra("PID_DATA"), this)
            4 -> DeviceDataParser().secugenData(this, intent.getStringExtra("PID_DATA"))
            5 -> DeviceDataParser().tatvikData(this, intent.getStringExtra("PID_DATA"))
            6 -> DeviceDataParser().starTekData(this, intent.getStringExtra("PID_DATA"))
            7 -> DeviceDataParser().EvoluteData(this, intent.getStringExtra("PID_DATA"))
            else -> throw IllegalArgumentException("Invalid requestCode")
        }

        // Only errCode "0" submits; the raw PID_DATA extra, not the parsed model, becomes the
        // rdRequest value.
        if (dataModel.errCode == "0") {
            PID_DATA = intent.getStringExtra("PID_DATA")!!
            callApiWithPidData()
        } else {
            // Builds "code : vendor errMsg appLabel" from the parsed error and the vendor values
            // for this request code.
            showMsg("${dataModel.errCode} : ${DateFormats.getVendorName(requestCode)} ${dataModel.errMsg} ${
                DeviceDataParser.getAppLabel(this, DateFormats.getVendorPackage(requestCode))
            }")
        }
    }
    /**
     * Keeps only digits, so "1234 5678 9012" becomes "123456789012", and fills etAadhaar when that
     * is twelve digits and passes isValidAadhaar.
     */
    private fun getAadhaarData(text: String): Boolean {
        try {
            // Remove all non-numeric characters from the input text
            val cleanedText = text.replace("[^0-9]".toRegex(), "")

            // Check if the cleaned text is a valid Aadhaar number
            if (cleanedText.length == 12 && isValidAadhaar(cleanedText)) {
                binding.etAadhaar.setText(cleanedText)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Tries each whole block before its lines, and a block match stops all scanning.
     */
    private fun processTextBlock(result: Text) {
        for (block in result.textBlocks) {
            val blockText = block.text
            if (getAadhaarData(blockText)) {
                break
            }
            for (line in block.lines) {
                val lineText = line.text
                if (getAadhaarData(lineText)) {
                    // This break leaves only the line loop, so later blocks are still checked and
                    // a later match replaces the Aadhaar already filled in.
                    break
                }
            }
        }
    }
}

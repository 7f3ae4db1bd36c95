/*
 * Shows a transaction receipt built from intent extras: merchant details from preferences, a logo,
 * rows parsed from a JSON "response" string, the amount, the transaction id, and a status
 * animation with a message. onCreate inflates the layout and calls setData, which fills the views
 * and ends in updateStatusUi. The check-status button asks the view model for a fresh status using
 * transactionId and transactionType. The observer then hides that button and reruns updateStatusUi
 * with the lowercased status and an empty message. The lateinit fields are assigned in onCreate
 * and setData and must be set before updateStatusUi or refreshStatus reads them.
 */
package com.app.mfpay.ui.reciept

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.GenericAdapter
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.ui.MainActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.binding.ReceiptRowBinding
import app.ui.binding.TxnReceiptBinding
import utils.StringUtils.formatStatus
import utils.hide
import utils.StringUtils.isEmpty
import utils.StringUtils.isNotEmpty
import utils.StringUtils.isSuccess
import utils.loadImage
import utils.show
import utils.navigateTo
import utils.onClick
import utils.setButtonEnabled
import utils.setTextColorRes
import org.json.JSONArray
import pdf.PdfViewer
import app.view.ViewErrorCallback
import app.preference.PreferenceUtil
import app.document.ErrorInfo
import app.share.ShareUtils.shareImage
import app.share2.ImagePicker
import app.share2.Logger
import app.auth.AepsTxnViewModel

class TransactionReceipt : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so binding must only be used from the main thread;
     * its first use in onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TxnReceiptBinding.inflate(layoutInflater) }
    private lateinit var bundle: Bundle
    private lateinit var viewModel: AepsTxnViewModel
    /**
     * Set from the "txnType" extra in setData, then read by the support check and by
     * refreshStatus.
     */
    private lateinit var transactionType: String
    private lateinit var transactionId: String

    override fun setupListeners() {
        binding.checkStatusButton.onClick {
            refreshStatus()
        }

        // shareView is given invoiceSection, and the uri its callback receives is passed to
        // shareImage with the title "Transaction Invoice".
        binding.shareButton.setOnClickListener{ view ->
            ImagePicker { pdfUri ->
                shareImage(this, "Transaction Invoice", pdfUri)
            }.shareView(binding.invoiceSection, this)
        }

        binding.closeButton.setOnClickListener {
            navigateTo(MainActivity::class.java)
            // finishAffinity also closes the activities below this one that share its affinity, so
            // Back does not return to the receipt.
            finishAffinity()

        }
        binding.pdfButton.setOnClickListener {
            openTransactionPdf()
        }
        binding.backImage.setOnClickListener {
            goBack()
        }
    }

    private fun openTransactionPdf() {
        PdfViewer.builder()
            .startBuilding(this)
            .create()
            .anchor(binding.invoiceSection)
            .fileName("transaction_pdf")
            .title("Transaction")
            .action(PdfViewer.Action.OPEN)
            .execute(object : ViewErrorCallback() {
                override fun onAttach() {}

                override fun onDetach() {}

                override fun reportError(failureResponse: ErrorInfo) {}
            })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AepsTxnViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The !! throws if the activity was started without extras, so callers must always pass a
        // bundle.
        bundle = intent?.extras!!
        setData()
    }

    override fun observeViewModel() {
        bindViewModel(viewModel)

        // Each status-check result hides the button and redraws the status; passing an empty
        // message makes updateStatusUi build the text from the label and status.
        viewModel.baseResult.observe(this) { response ->
            binding.checkStatusButton.hide()
            val state = response.status.lowercase()
            updateStatusUi(state, "")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        val address   = PreferenceUtil.getString2("address")
        val city      = PreferenceUtil.getString2("city")
        val state     = PreferenceUtil.getString2("state")
        val pinCode   = PreferenceUtil.getString2("pincode")
        val shopName  = PreferenceUtil.getString2("shopname")
        val mobile    = PreferenceUtil.getString2("user_mobile")

        binding.address.text = "$address, $city, $state, $pinCode"
        binding.shop.text    = shopName
        binding.merchantNumber.text = mobile

        // Concatenating with "" turns a missing extra into the text "null" rather than null, so
        // isEmpty is never given null here.
        val logo = "" + bundle.getString("logo")
        Logger.log("LOG : $logo")
        if (!isEmpty(logo)) {
            if (logo == "BANK") {
                binding.logoImage.setImageResource(R.drawable.icon_banking)
            } else {
                binding.logoImage.loadImage(logo)
            }
        }


        val response = bundle.getString("response")
        transactionType = "" + bundle.getString("txnType")
        val isSound = bundle.getString("isSound")
        // Throws if the response extra is missing or is not JSON array text; the array is then
        // turned back into a string for Gson.
        val jsonArray = JSONArray(response)
        val listType = TypeToken.getParameterized(List::class.java, BaseModel::class.java)
        val list = Gson().fromJson<List<BaseModel>>(jsonArray.toString(), listType.type)!!
        // Gson builds an ArrayList for a List type, which is why the cast to MutableList succeeds.
        setupTransactionList(list as MutableList<BaseModel>)

        val amount = "" + bundle.getString("amount")
        // The amount is hidden when it is empty or contains "NA", for example "NA"; otherwise it
        // is shown with a rupee sign.
        if (isEmpty(amount) || amount.contains("NA")) {
            binding.topAmount.visibility = View.GONE
        } else {
            binding.topAmount.text = "₹ " + bundle.getString("amount")
            binding.topAmount.show()
        }

        transactionId = "" + bundle.getString("txnId")
        binding.txnId.text = transactionId

        val status = "" + bundle.getString("status")
        // Play the receipt sound for successful transactions unless the caller passed an "isSound" value
        if ((status == "00" || status == "success" || status == "10000") && isEmpty(isSound)) {
            val player = MediaPlayer.create(this, R.raw.reciept_sound)
            player.start()
            // The completion listener releases the player once the sound has finished.
            player.setOnCompletionListener { mp -> releasePlayer(player, mp) }
        }

        val message = "" + bundle.getString("message")
        updateStatusUi(status, message)
    }

    private fun updateStatusUi(status: String, message: String) {
        // Example: status "pending" with type "aeps" enables the button, shows the pending
        // animation and an amber amount, and, with an empty message, shows the label plus the
        // formatted status.
        binding.checkStatusButton.setButtonEnabled(isSupportedTransaction(status, transactionType))

        if (isSuccess(status)) {
            binding.lottieView.setAnimation(R.raw.anim_success)
            binding.message.text = bundle.getString("txnTypeLabel") + " Successful"

            // This override only takes effect when isSuccess accepts "refunded" or "reversed".
            if (status == "refunded" || status == "reversed") {
                binding.message.text = bundle.getString("txnTypeLabel") + " " + formatStatus(status)
            }
            binding.topAmount.setTextColorRes(R.color.green)
        } else {
            when (status) {
                "initiated", "initiate" -> {
                    binding.lottieView.setAnimation(R.raw.payment_pending_file)
                    binding.topAmount.setTextColorRes(R.color.gray_700)
                }
                "pending", "999" -> {
                    binding.lottieView.setAnimation(R.raw.payment_pending_file)
                    binding.topAmount.setTextColorRes(R.color.amber_A400)
                }
                else -> {
                    binding.lottieView.setAnimation(R.raw.anim_failed)
                    binding.topAmount.setTextColorRes(R.color.red_A700)
                    // Only failed statuses recolour the message text; the other branches keep its
                    // current colour.
                    binding.message.setTextColorRes(R.color.red_A700)
                }
            }

            if (isEmpty(message)) {
                binding.message.text = bundle.getString("txnTypeLabel") + " " + formatStatus(status)
            } else {
                binding.message.text = message
            }
        }

        // A repeat count of 1 plays the animation once more after the first run.
        binding.lottieView.repeatCount = 1
        binding.lottieView.playAnimation()
    }

    private fun setupTransactionList(list: MutableList<BaseModel>) {
        val adapter = GenericAdapter<BaseModel>()
        adapter.setItems(list)
        // Each row shows model.status as its label and model.message as its value; the cast relies
        // on the factory below always producing a ReceiptRowBinding.
        adapter.setItemBinder { model, position, viewBinding ->
            val rowBinding = viewBinding as ReceiptRowBinding
            rowBinding.label.text  = model.status
            rowBinding.value.text  = model.message
        }
        adapter.setViewHolderFactory { parent ->
            val inflater = LayoutInflater.from(parent.context)
            ReceiptRowBinding.inflate(inflater, parent, false)
        }
        binding.transactionList.adapter = adapter
    }

    // Status checks are offered only for these transaction types
    private fun isSupportedTransaction(status: String, type: String): Boolean {
        // Example: status "failed" with type "upi" returns false, and an empty status returns
        // false for any type.
        return isNotEmpty(status) && listOf(
            "payout", "aeps", "bbps", "mobile", "dth", "recharge", "matm"
        ).contains(type)
    }

    private fun refreshStatus() {
        // The result arrives asynchronously through the baseResult observer registered in
        // observeViewModel.
        viewModel.checkTxnStatus(transactionId, transactionType)
    }

    /**
     * The completion listener passes the same player as both arguments; releasing it frees the
     * player's resources.
     */
    private fun releasePlayer(mp: MediaPlayer, player: MediaPlayer) {
        mp.release()
    }

}

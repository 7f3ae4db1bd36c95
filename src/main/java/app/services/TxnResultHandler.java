/*
 * Builds bottom sheets and receipt screens for several transaction flows as static helpers that
 * take the calling fragment. The remitter and fund-loading sheets gather input and check it field
 * by field. The first then hands its result to WalletViewModel, and the second passes a JSONObject
 * to a callback the caller supplies. The two receipt methods turn a response JSONObject into a
 * label/value list, serialize it into a Bundle and open TransactionReceipt. The report list opens
 * a report activity chosen by a string key. In the fund dialog the listeners share state through
 * Ref.ObjectRef holders; elsewhere they share only the dialog binding.
 */
package app.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import app.ui.BaseFragment;
import app.ui.BindableSpinnerAdapter;
import app.ui.GenericAdapter;

import app.ui.binding.BankListItemBinding;
import app.ui.binding.BottomFundRequestBinding;
import app.ui.binding.RemitterCheckSheetBinding;
import app.ui.binding.ReportBottomSheetBinding;

import com.app.mfpay.R;
import com.app.mfpay.model.BaseModel;
import com.app.mfpay.model.FundBankModel;
import com.app.mfpay.model.TransferMode;
import com.app.mfpay.ui.LoadWalletQR;
import com.app.mfpay.ui.reciept.TransactionReceipt;
import com.app.mfpay.ui.report.AepsTxnReport;
import com.app.mfpay.ui.report.AepsWalletTxnReport;
import com.app.mfpay.ui.report.BBPSTxnReport;
import com.app.mfpay.ui.report.LoadWalletFundReport;
import com.app.mfpay.ui.report.MainWalletTxnReport;
import com.app.mfpay.ui.report.MatmTxnReport;
import com.app.mfpay.ui.report.PayoutTxnReport;
import com.app.mfpay.ui.report.RechargeTxnReport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import utils.ActivityNavigationKt;
import utils.DateUtils;
import utils.JsonUtils;
import utils.ProductNameFormatter;
import utils.StringUtils;
import utils.ViewUtils;

import app.auth.WalletViewModel;

/**
 * Holds no state; every method builds its views fresh on each call.
 */
public final class TxnResultHandler {

    /**
     * Shows the remitter sheet in one of two modes. When isCusExist is true, the sheet shows
     * secInfo, prefills and locks the mobile m, and Continue registers once all four fields are
     * filled. When it is false, Continue only looks the mobile up through vm.fetchBeneficiary.
     */
    public static final void showRemitterRegistration(BaseFragment fragment, boolean isCusExist, String m, WalletViewModel vm) {
        RemitterCheckSheetBinding dialogBinding = RemitterCheckSheetBinding.inflate(fragment.getLayoutInflater());

        // First resets all four fields to the plain background, then lets ViewUtils.setFocusState
        // restyle the field whose focus changed. Reversing the order would wipe the new field's
        // styling.
        Function2<EditText, Boolean, Unit> focusListener = (editText, hasFocus) -> {
            applyInputStyle(dialogBinding);
            ViewUtils.setFocusState(editText, hasFocus);
            return Unit.INSTANCE;
        };
        // Each field gets its own wrapper so the shared listener receives the EditText that
        // actually changed focus.
        ViewUtils.setFocusChangeListener(dialogBinding.etMobile, hasFocus -> focusListener.invoke(dialogBinding.etMobile, hasFocus));
        ViewUtils.setFocusChangeListener(dialogBinding.etFName, hasFocus -> focusListener.invoke(dialogBinding.etFName, hasFocus));
        ViewUtils.setFocusChangeListener(dialogBinding.etLName, hasFocus -> focusListener.invoke(dialogBinding.etLName, hasFocus));
        ViewUtils.setFocusChangeListener(dialogBinding.etOtp, hasFocus -> focusListener.invoke(dialogBinding.etOtp, hasFocus));

        BottomSheetDialog bottomSheet = new BottomSheetDialog(fragment.requireContext(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheet.setContentView(dialogBinding.getRoot());
        ViewUtils.setVisible(dialogBinding.secInfo, isCusExist);
        // In this mode the mobile number comes from the caller, so the field is disabled and
        // cannot drift from m.
        if (isCusExist) {
            dialogBinding.etMobile.setText(m);
            dialogBinding.tvTitle.setText("Remitter Registration");
            dialogBinding.tvSubtitle.setText("Please enter below details for remitter registration");
            dialogBinding.etMobile.setEnabled(false);
        }
        // With setCancelable(false) below, back presses and outside taps do not close the sheet,
        // so this icon is the user's way out.
        dialogBinding.imgIcon.setOnClickListener(v -> bottomSheet.dismiss());

        // Retry looks the mobile up again but leaves the sheet open, unlike Continue.
        dialogBinding.tvRetry.setOnClickListener(v -> {
            String mobile = ViewUtils.getText(dialogBinding.etMobile);
            // Only the character count is checked: "9876543210" passes, while a 9-character entry
            // shows the toast and makes no call.
            if (mobile.length() != 10) {
                fragment.showToast("Please enter valid number", 2);
                return;
            }
            vm.fetchBeneficiary(mobile);
        });
        bottomSheet.setCancelable(false);
        dialogBinding.btnContinue.setOnClickListener(v -> {
            try {
                String mobile = ViewUtils.getText(dialogBinding.etMobile);
                if (mobile.length() != 10) {
                    fragment.showToast("Please enter valid number", 2);
                    return;
                }
                if (isCusExist) {
                    // If any of the four fields is empty, the tap does nothing and the sheet stays
                    // open.
                    if (StringUtils.areAllFilled(dialogBinding.etMobile,dialogBinding.etFName,dialogBinding.etLName,dialogBinding.etOtp)) {
                        // The sheet is dismissed before the request is built and sent, so it is
                        // already gone when the view model call starts.
                        bottomSheet.dismiss();
                        JSONObject reqObj = new JSONObject();
                        reqObj.put("mobile",mobile);
                        reqObj.put("fName",ViewUtils.getText(dialogBinding.etFName));
                        reqObj.put("lName",ViewUtils.getText(dialogBinding.etLName));
                        reqObj.put("otp",ViewUtils.getText(dialogBinding.etOtp));
                        reqObj.put("mobile",mobile);
                        vm.registerBeneficiary(reqObj,mobile);
                    }
                } else {
                    bottomSheet.dismiss();
                    vm.fetchBeneficiary(mobile);
                }
            } catch (JSONException e) {
                // JSONObject.put declares JSONException, which a click listener cannot throw, so
                // it is rethrown unchecked.
                throw sneakyThrow(e);
            }
        });
        // Shown only after every listener is wired, so no tap can arrive before its handler
        // exists.
        bottomSheet.show();
    }

    /**
     * Puts the same gray bordered background on all four inputs, which clears any focus styling
     * applied earlier.
     */
    private static void styleInputFields(RemitterCheckSheetBinding dialogBinding) {
        List<EditText> editTextList = CollectionsKt.listOf(dialogBinding.etMobile,dialogBinding.etFName, dialogBinding.etLName, dialogBinding.etOtp);
        for (EditText et : editTextList) {
            et.setBackgroundResource(R.drawable.bg_gray_radius_semi_border);
        }
    }

    /**
     * Public entry point for the focus listener in showRemitterRegistration; it only delegates to
     * styleInputFields.
     */
    public static final void applyInputStyle(RemitterCheckSheetBinding dialogBinding) {
        styleInputFields(dialogBinding);
    }

    /**
     * Builds an AEPS receipt. The rows are RRN, Bank, Aadhaar, Mobile, Date Time, an optional
     * Order Ref and, for money-moving types, Balance. The list goes to TransactionReceipt as a
     * JSON string under "response", next to status, label, type, logo, txnId, amount and message.
     */
    public static final void showAepsReceipt(Fragment fragment, JSONObject jsonObj, String status, String message) throws JSONException {
        List<BaseModel> itemList = new ArrayList<>();
        String rrn = JsonUtils.getString(jsonObj, "rrn");
        itemList.add(new BaseModel("RRN No", rrn));
        String bank = JsonUtils.getString(jsonObj, "transactionBank");
        itemList.add(new BaseModel("Bank", bank));
        String aadhaar = JsonUtils.getString(jsonObj, "aadhaarNo");
        itemList.add(new BaseModel("Aadhaar No", aadhaar));
        String mobile = JsonUtils.getString(jsonObj, "mobileNo");
        itemList.add(new BaseModel("Mobile No", mobile));
        // The time shown is the device clock at the moment the receipt is built, not a time from
        // the response.
        String dateTime = DateUtils.getShowingDateFormat4().format(new Date());
        itemList.add(new BaseModel("Date Time", dateTime));
        // Order Ref is added only when the key exists, so the row list has five or six entries
        // before any Balance row.
        if (jsonObj.has("orderRefId")) {
            String orderRef = JsonUtils.getString(jsonObj, "orderRefId");
            itemList.add(new BaseModel("Order Ref", orderRef));
        }
        Bundle dataBundle = new Bundle();
        String transactionType = JsonUtils.getString(jsonObj, "transactionType");
        String st = StringUtils.txnTypeLabel(transactionType);
        dataBundle.putString("status", status);
        dataBundle.putString("txnTypeLabel", st);
        dataBundle.putString("txnType", "aeps");
        dataBundle.putString("logo", "AEPS");
        String txnId = JsonUtils.getString(jsonObj, "clientRefId");
        dataBundle.putString("txnId", txnId);
        // For "BAL" or "BE" the headline amount is the account balance and no Balance row is
        // added. For any other type the amount is transactionAmount and the balance becomes an
        // extra row.
        boolean isBal = Intrinsics.areEqual(transactionType, "BAL");
        if (!(isBal || Intrinsics.areEqual(transactionType, "BE"))) {
            String amount = JsonUtils.getString(jsonObj, "transactionAmount");
            dataBundle.putString("amount", amount);
            String balance = JsonUtils.getString(jsonObj, "bankAccountBalance");
            itemList.add(new BaseModel("Balance", balance));
        } else {
            String amount = JsonUtils.getString(jsonObj, "bankAccountBalance");
            dataBundle.putString("amount", amount);
        }
        dataBundle.putString("message", message);
        // The rows travel as one serialized string, so TransactionReceipt must parse them back as
        // a list of BaseModel.
        dataBundle.putString("response", JsonUtils.toJson(itemList));
        ActivityNavigationKt.openActivity(fragment, TransactionReceipt.class, dataBundle);
    }

    /**
     * Builds a micro-ATM receipt the same way as showAepsReceipt but with this response's keys.
     * Card No, Card Type and Invoice rows appear only when their keys exist. The message comes
     * from the response's "bankmessage" instead of a parameter.
     */
    public static final void showMatmReceipt(Fragment fragment, JSONObject jsonObj, String status) throws JSONException {
        List<BaseModel> itemList = new ArrayList<>();
        String rrn = JsonUtils.getString(jsonObj, "rrnno");
        itemList.add(new BaseModel("RRN No", rrn));
        // This row shows the response's txnId, while the Bundle's txnId further down comes from
        // clientRefId.
        String txnId = JsonUtils.getString(jsonObj, "txnId");
        itemList.add(new BaseModel("Txn Id", txnId));
        String merchant = JsonUtils.getString(jsonObj, "merchantCode");
        itemList.add(new BaseModel("Merchant Code", merchant));
        if (jsonObj.has("cardno")) {
            String card = JsonUtils.getString(jsonObj, "cardno");
            itemList.add(new BaseModel("Card No", card));
        }
        if (jsonObj.has("cardtype")) {
            String cardType = JsonUtils.getString(jsonObj, "cardtype");
            itemList.add(new BaseModel("Card Type", cardType));
        }
        String dateTime = DateUtils.getShowingDateFormat4().format(new Date());
        itemList.add(new BaseModel("Date Time", dateTime));
        String bank = JsonUtils.getString(jsonObj, "bankname");
        itemList.add(new BaseModel("Bank", bank));
        if (jsonObj.has("invoiceno")) {
            String invocie = JsonUtils.getString(jsonObj, "invoiceno");
            itemList.add(new BaseModel("Invocie NO", invocie));
        }
        Bundle dataBundle = new Bundle();
        String transType = JsonUtils.getString(jsonObj, "transType");
        String str = StringUtils.txnTypeLabel(transType);
        dataBundle.putString("status", status);
        dataBundle.putString("txnTypeLabel", str);
        dataBundle.putString("txnType", "matm");
        dataBundle.putString("logo", "BANK");
        String txnId2 = JsonUtils.getString(jsonObj, "clientRefId");
        dataBundle.putString("txnId", txnId2);
        // Same split as the AEPS receipt. For "BAL" or "BE", bankamount is the headline amount;
        // otherwise txnAmount is the amount and bankamount is listed as Balance.
        boolean isBal = Intrinsics.areEqual(transType, "BAL");
        if (!(isBal || Intrinsics.areEqual(transType, "BE"))) {
            String amount = JsonUtils.getString(jsonObj, "txnAmount");
            dataBundle.putString("amount", amount);
            String amount2 = JsonUtils.getString(jsonObj, "bankamount");
            itemList.add(new BaseModel("Balance", amount2));
        } else {
            String bankamount = JsonUtils.getString(jsonObj, "bankamount");
            dataBundle.putString("amount", bankamount);
        }
        String msg = JsonUtils.getString(jsonObj, "bankmessage");
        dataBundle.putString("message", msg);
        dataBundle.putString("response", JsonUtils.toJson(itemList));
        ActivityNavigationKt.openActivity(fragment, TransactionReceipt.class, dataBundle);
    }

    /**
     * Shows the fund-request sheet. data.getFirst() feeds the bank spinner and data.getSecond()
     * the mode spinner, and qrUrl is the base for QR image links. onClick receives the request
     * JSON only after every check passes and the sheet has closed.
     */
    public static final void showLoadFundDialog(BaseFragment fragment, Pair<? extends List<FundBankModel>, ? extends List<TransferMode>> data, String qrUrl, Function1<? super JSONObject, Unit> onClick) {
        // Mutable holders shared with the listeners below
        Ref.ObjectRef<String> selectedFundBankId = new Ref.ObjectRef<>();
        // Each holder starts as "", so a list with no selection fails the empty checks in Continue
        // instead of sending a null.
        selectedFundBankId.element = "";
        Ref.ObjectRef<String> selectedFundMode = new Ref.ObjectRef<>();
        selectedFundMode.element = "";
        Ref.ObjectRef<String> selectedAccountNo = new Ref.ObjectRef<>();
        selectedAccountNo.element = "";
        Ref.ObjectRef<String> details = new Ref.ObjectRef<>();
        details.element = "";
        Ref.ObjectRef<String> qrImageEndPoint = new Ref.ObjectRef<>();
        qrImageEndPoint.element = "";
        BottomFundRequestBinding dialogBinding = BottomFundRequestBinding.inflate(fragment.getLayoutInflater());
        BottomSheetDialog bottomSheet = new BottomSheetDialog(fragment.requireContext(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheet.setContentView(dialogBinding.getRoot());
        dialogBinding.btnCancel.setOnClickListener(v -> bottomSheet.dismiss());
        RelativeLayout relativeLayout = dialogBinding.secBankDetails;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "dialogBinding.secBankDetails");
        // Bank details stay hidden until a bank is selected, either by the user or by the
        // preselection further down.
        ViewUtils.hide(relativeLayout);
        Context context2 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
        BindableSpinnerAdapter adapter = new BindableSpinnerAdapter(context2, data.getFirst(), BankRowInflater.INSTANCE, BankRowBinder.INSTANCE);
        dialogBinding.etBank.setAdapter(adapter);
        AppCompatSpinner appCompatSpinner = dialogBinding.etBank;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "dialogBinding.etBank");
        // Called with the spinner position, which indexes data.getFirst() directly; the adapter
        // was built from that same list, so positions match.
        ViewUtils.setOnItemSelected(appCompatSpinner, bankIndex -> {
            FundBankModel selectedBank = data.getFirst().get(bankIndex);
            selectedFundBankId.element = String.valueOf(selectedBank.getId());
            RelativeLayout relativeLayout2 = dialogBinding.secBankDetails;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "dialogBinding.secBankDetails");
            ViewUtils.show(relativeLayout2);
            // This text has Account, Ifsc and Branch lines; the preselection below adds a Name
            // line. The same text is passed to LoadWalletQR as accountDetails.
            details.element = "Account: " + selectedBank.getAccount() + "\nIfsc: " + selectedBank.getIfsc() + "\nBranch: " + selectedBank.getBranch();
            dialogBinding.tvAccountDetails.setText(details.element);
            // String concatenation turns the account value into a String, whatever its type.
            selectedAccountNo.element = "" + selectedBank.getAccount();
            ImageView imageView = dialogBinding.imgQR;
            Intrinsics.checkNotNullExpressionValue(imageView, "dialogBinding.imgQR");
            // The QR icon shows only when the bank has a non-empty fund_qr, so the tap handler at
            // imgQR is reachable only for such banks.
            ViewUtils.setVisible(imageView, !StringUtils.isEmpty(selectedBank.getFund_qr()));
            qrImageEndPoint.element = "" + selectedBank.getFund_qr();
            return Unit.INSTANCE;
        });
        // Reads the holder at tap time, so it copies the account of whichever bank is selected
        // then.
        dialogBinding.imgCopy.setOnClickListener(v -> ProductNameFormatter.copyToClipboard(fragment, selectedAccountNo.element, "Account no. copied"));
        Context context3 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
        BindableSpinnerAdapter adapter2 = new BindableSpinnerAdapter(context3, data.getSecond(), ModeRowInflater.INSTANCE, ModeRowBinder.INSTANCE);
        dialogBinding.etMode.setAdapter(adapter2);
        AppCompatSpinner appCompatSpinner2 = dialogBinding.etMode;
        ViewUtils.setOnItemSelected(appCompatSpinner2, modeIndex -> {
            // The mode's name, not an id, is stored; it is sent unchanged as payMode.
            selectedFundMode.element = String.valueOf(data.getSecond().get(modeIndex).getName());
            return Unit.INSTANCE;
        });
        // Presets the first mode so payMode has a value even if no selection callback fires. With
        // an empty list the holder stays "" and Continue shows "Please select Mode".
        if (!data.getSecond().isEmpty()) {
            selectedFundMode.element = "" + data.getSecond().get(0).getName();
        }
        // Presets the first bank in the same way, filling the id, details, account and QR state
        // that the selection listener would otherwise set. With no banks the details stay hidden
        // and Continue shows "Please select Bank".
        if (!data.getFirst().isEmpty()) {
            selectedFundBankId.element = "" + data.getFirst().get(0).getId();
            FundBankModel selectedBank = data.getFirst().get(0);
            RelativeLayout relativeLayout2 = dialogBinding.secBankDetails;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "dialogBinding.secBankDetails");
            ViewUtils.show(relativeLayout2);
            details.element = "Account: " + selectedBank.getAccount() + "\nIfsc: " + selectedBank.getIfsc() + "\nBranch: " + selectedBank.getBranch() + "\nName: " + selectedBank.getName();
            dialogBinding.tvAccountDetails.setText(details.element);
            selectedAccountNo.element = "" + selectedBank.getAccount();
            ImageView imageView = dialogBinding.imgQR;
            Intrinsics.checkNotNullExpressionValue(imageView, "dialogBinding.imgQR");
            ViewUtils.setVisible(imageView, !StringUtils.isEmpty(selectedBank.getFund_qr()));
            qrImageEndPoint.element = "" + selectedBank.getFund_qr();
        }
        // Closes the sheet and opens the QR screen. The link joins the base and the endpoint with
        // a slash, e.g. base "host/qr" and endpoint "x.png" give "host/qr/x.png".
        dialogBinding.imgQR.setOnClickListener(v -> {
            bottomSheet.dismiss();
            Intent intent = new Intent(fragment.requireActivity(), LoadWalletQR.class);
            intent.putExtra("accountDetails", details.element);
            String qrLink = qrUrl + "/" + qrImageEndPoint.element;
            intent.putExtra("qrUrl", qrLink);
            fragment.startActivity(intent);
        });
        dialogBinding.etPayDate.setOnClickListener(v -> {
            Context context4 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
            EditText editText = dialogBinding.etPayDate;
            Intrinsics.checkNotNullExpressionValue(editText, "dialogBinding.etPayDate");
            // The picker writes the chosen date into etPayDate as text; Continue later reads it
            // back and reformats it.
            DateUtils.showDatePicker(context4, editText);
        });
        dialogBinding.btnContinue.setOnClickListener(v -> {
            try {
                // Checks run in a fixed order: bank, mode, ref no, pay date, remark, amount. Only
                // the first failure shows a toast, and the sheet stays open until all pass.
                if (StringUtils.isEmpty(selectedFundBankId.element)) {
                    fragment.showToast("Please select Bank", 2);
                } else if (StringUtils.isEmpty(selectedFundMode.element)) {
                    fragment.showToast("Please select Mode", 2);
                } else {
                    EditText editText = dialogBinding.etRefNo;
                    Intrinsics.checkNotNullExpressionValue(editText, "dialogBinding.etRefNo");
                    if (ViewUtils.isEmpty(editText)) {
                        fragment.showToast("Please enter ref no", 2);
                    } else {
                        EditText editText2 = dialogBinding.etPayDate;
                        Intrinsics.checkNotNullExpressionValue(editText2, "dialogBinding.etPayDate");
                        if (ViewUtils.isEmpty(editText2)) {
                            fragment.showToast("Please enter pay date", 2);
                        } else {
                            EditText editText3 = dialogBinding.etRemark;
                            Intrinsics.checkNotNullExpressionValue(editText3, "dialogBinding.etRemark");
                            if (ViewUtils.isEmpty(editText3)) {
                                fragment.showToast("Please enter remark", 2);
                            } else {
                                AppCompatEditText appCompatEditText = dialogBinding.etAmount;
                                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "dialogBinding.etAmount");
                                if (ViewUtils.isEmpty(appCompatEditText)) {
                                    fragment.showToast("Please enter amount", 2);
                                } else {
                                    // Dismissed before the request is built, so onClick always
                                    // runs with the sheet already closed.
                                    bottomSheet.dismiss();
                                    JSONObject requestData = new JSONObject();
                                    requestData.put("fundBankId", selectedFundBankId.element);
                                    requestData.put("payMode", selectedFundMode.element);
                                    AppCompatEditText appCompatEditText2 = dialogBinding.etAmount;
                                    Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "dialogBinding.etAmount");
                                    requestData.put("amount", ViewUtils.getText(appCompatEditText2));
                                    EditText editText4 = dialogBinding.etRefNo;
                                    Intrinsics.checkNotNullExpressionValue(editText4, "dialogBinding.etRefNo");
                                    requestData.put("refNo", ViewUtils.getText(editText4));
                                    EditText editText5 = dialogBinding.etRemark;
                                    Intrinsics.checkNotNullExpressionValue(editText5, "dialogBinding.etRemark");
                                    requestData.put("remarks", ViewUtils.getText(editText5));
                                    SimpleDateFormat inputDateFormat = DateUtils.getInputDateFormat();
                                    SimpleDateFormat outputDateFormat = DateUtils.getOutputDateFormat();
                                    EditText editText6 = dialogBinding.etPayDate;
                                    Intrinsics.checkNotNullExpressionValue(editText6, "dialogBinding.etPayDate");
                                    // The picked date is reparsed with the input format and
                                    // rewritten in the output format that the request expects.
                                    String date = DateUtils.convertDate(inputDateFormat, outputDateFormat, ViewUtils.getText(editText6));
                                    requestData.put("payDate", date);
                                    onClick.invoke(requestData);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        });
        // Not cancelable: the sheet closes only through btnCancel, the QR icon or a Continue that
        // passes every check.
        bottomSheet.setCancelable(false);
        bottomSheet.show();
    }

    /**
     * Lists the report types in a sheet; each BaseModel holds a key as status and a display label
     * as message. Tapping a row closes the sheet and opens the matching report activity, passing
     * the key as "type" and the label as "label".
     */
    public static final void showReportList(Fragment fragment) {
        List<BaseModel> itemList = new ArrayList<>();
        itemList.add(new BaseModel("aepsStatement", "Aeps Statement"));
        itemList.add(new BaseModel("aepsWalletStatement", "Aeps Wallet Statement"));
        itemList.add(new BaseModel("rechargeStatement", "Recharge Statement"));
        itemList.add(new BaseModel("billPayStatement", "Bill Pay Statement"));
        itemList.add(new BaseModel("matmStatement", "MicroATM Statement"));
        itemList.add(new BaseModel("payoutStatement", "Payout Statement"));
        itemList.add(new BaseModel("mainWalletStatement", "Main Wallet Statement"));
        itemList.add(new BaseModel("commissionWalletStatement", "Commission Wallet Statement"));
        itemList.add(new BaseModel("loadWalletRequest", "Load Wallet Request"));
        ReportBottomSheetBinding dialogBinding = ReportBottomSheetBinding.inflate(fragment.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        dialog.setCancelable(false);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.imgBack.setOnClickListener(v -> dialog.dismiss());

        GenericAdapter<BaseModel> adapter = new GenericAdapter<>();
        adapter.setItems(itemList);
        adapter.setItemBinder((item, position, viewBinding) -> {
            // The cast holds because the view holder factory set below always inflates
            // BankListItemBinding.
            BankListItemBinding itemBinding = (BankListItemBinding) viewBinding;
            // The label is set as a hint, not as text, so it shows in the row's hint style.
            itemBinding.bankName.setHint(item.getMessage());
            itemBinding.getRoot().setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent;
                // "aepsStatement" has no case of its own and reaches AepsTxnReport through
                // default, as would any unknown key. Both wallet keys open MainWalletTxnReport,
                // e.g. "commissionWalletStatement" opens it with type "commissionWalletStatement"
                // and label "Commission Wallet Statement".
                switch (item.getStatus()) {
                    case "aepsWalletStatement":
                        intent = new Intent(fragment.requireActivity(), AepsWalletTxnReport.class);
                        break;
                    case "rechargeStatement":
                        intent = new Intent(fragment.requireActivity(), RechargeTxnReport.class);
                        break;
                    case "billPayStatement":
                        intent = new Intent(fragment.requireActivity(), BBPSTxnReport.class);
                        break;

                    case "matmStatement":
                        intent = new Intent(fragment.requireActivity(), MatmTxnReport.class);
                        break;
                    case "payoutStatement":
                        intent = new Intent(fragment.requireActivity(), PayoutTxnReport.class);
                        break;
                    case "mainWalletStatement":
                        intent = new Intent(fragment.requireActivity(), MainWalletTxnReport.class);
                        break;
                    case "commissionWalletStatement":
                        intent = new Intent(fragment.requireActivity(), MainWalletTxnReport.class);
                        break;
                    case "loadWalletRequest":
                        intent = new Intent(fragment.requireActivity(), LoadWalletFundReport.class);
                        break;
                    default:
                        intent = new Intent(fragment.requireActivity(), AepsTxnReport.class);
                }
                intent.putExtra("type", item.getStatus());
                intent.putExtra("label", item.getMessage());
                fragment.startActivity(intent);
            });
            return Unit.INSTANCE;
        });
        // Must match the cast in the item binder; a factory inflating another binding would make
        // that cast fail.
        adapter.setViewHolderFactory(BankListItemInflater.INSTANCE);
        dialogBinding.rvReportList.setAdapter(adapter);
        dialog.show();
    }

    // Rethrows a checked exception unchanged from a listener that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers let T be inferred as RuntimeException, so no throws clause is needed, and the
        // erased cast lets the original checked exception escape unchanged. The RuntimeException
        // return type lets callers write "throw sneakyThrow(e)" so the compiler sees the path end.
        throw (T) thrown;
    }
}

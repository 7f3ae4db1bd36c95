/*
 * Handles the reply to a request sent by TransactionViewModel.submitTransaction and routes it to
 * one of that view model's outputs. The type given at construction picks the branch. For "2FA", a
 * SUCCESS status posts the message to messageData, and any other status goes to onError. For any
 * other type, a SUCCESS status posts the reply data as a JSONObject to invoiceData; otherwise the
 * message, paired with the original invoice, goes to paymentData.
 */
package app.aeps;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.Unit;

import welsabex.mobile.sdk.data.IPaySDKBaseModel;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.TabLauncher;

final class TransactionCallback extends Lambda implements Function1 {
    /**
     * Compared with "2FA" exactly, so "2fa" or null takes the transaction branch.
     */
    final String type;
    final TransactionViewModel viewModel;
    /**
     * The invoice sent with the request, handed back unchanged with a failure message on
     * paymentData.
     */
    final JSONObject invoice;

    @Override
    public Object invoke(Object obj) {
        handleResponse((IPaySDKBaseModel) obj);
        return Unit.INSTANCE;
    }

    TransactionCallback(String str, TransactionViewModel transactionViewModel, JSONObject jSONObject) {
        super(1);
        this.type = str;
        this.viewModel = transactionViewModel;
        this.invoice = jSONObject;
    }

    public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
        try {
            Object areEqual;
            if (Intrinsics.areEqual(this.type, "2FA")) {
                if (iPaySDKBaseModel != null) {
                    areEqual = iPaySDKBaseModel.getStatus();
                } else {
                    areEqual = null;
                }
                // Intrinsics.areEqual is null-safe, so a null response or null status counts as
                // failure.
                if (Intrinsics.areEqual(areEqual, "SUCCESS")) {
                    MutableLiveData<String> messageData = this.viewModel.getMessageData();
                    StringBuilder append = new StringBuilder().append("");
                    if (iPaySDKBaseModel != null) {
                        areEqual = iPaySDKBaseModel.getMessage();
                    } else {
                        areEqual = null;
                    }
                    messageData.setValue(append.append(areEqual).toString());
                } else {
                    TransactionViewModel transactionViewModel = this.viewModel;
                    if (iPaySDKBaseModel != null) {
                        areEqual = iPaySDKBaseModel.getMessage();
                    } else {
                        areEqual = null;
                    }
                    // String.valueOf gives "null" when there is no message.
                    transactionViewModel.onError(String.valueOf(areEqual));
                }
            } else {
                if (iPaySDKBaseModel != null) {
                    areEqual = iPaySDKBaseModel.getStatus();
                } else {
                    areEqual = null;
                }
                if (Intrinsics.areEqual(areEqual, "SUCCESS")) {
                    // getData is called without a null check because reaching this line requires
                    // status SUCCESS, which a null response cannot have.
                    JSONObject jSONObject = new JSONObject(TabLauncher.toJson2(iPaySDKBaseModel.getData()));
                    this.viewModel.getInvoiceData().setValue(jSONObject);
                } else {
                    this.viewModel.getPaymentData().setValue(new Pair<>("" + (iPaySDKBaseModel != null ? iPaySDKBaseModel.getMessage() : null), this.invoice));
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}

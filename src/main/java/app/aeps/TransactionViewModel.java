/*
 * Holds the AEPS transaction screen state. submitTransaction posts to the 2FA or transaction
 * endpoint, and TransactionCallback routes the reply into messageData, invoiceData, paymentData or
 * onError. fetchBanks loads the bank list into banks. Results arrive later on the LiveData exposed
 * by the getters; they are written with setValue, so this happens on the main thread.
 */
package app.aeps;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Pair;
import kotlin.Unit;

import welsabex.mobile.sdk.data.BankItem;
import welsabex.mobile.sdk.data.IPaySDKBaseModel;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.BaseAepsViewModel;

import util.TabLauncher;

public final class TransactionViewModel extends BaseAepsViewModel {
    private final MutableLiveData<List<BankItem>> banks = new MutableLiveData();
    private final MutableLiveData<String> messageData = new MutableLiveData();
    private final MutableLiveData<JSONObject> invoiceData = new MutableLiveData();
    /**
     * The first element is the failure message, the second the invoice JSON from the request.
     */
    private final MutableLiveData<Pair<String, JSONObject>> paymentData = new MutableLiveData();

    public final MutableLiveData<List<BankItem>> getBanks() {
        return banks;
    }

    public final MutableLiveData<String> getMessageData() {
        return messageData;
    }

    public final MutableLiveData<Pair<String, JSONObject>> getPaymentData() {
        return paymentData;
    }

    public final MutableLiveData<JSONObject> getInvoiceData() {
        return invoiceData;
    }

    public final void submitTransaction(String type, Map<String, String> map, JSONObject invocie) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(invocie, "invocie");
        // Only the exact string "2FA" selects sdk/v1/aeps/2fa. For example, "2fa" or "TXN" both go
        // to sdk/v1/aeps/txn, and the callback still receives the original type.
        post("sdk/v1/aeps/" + (Intrinsics.areEqual(type, "2FA") ? "2fa" : "txn"), map, false, new TransactionCallback(type, this, invocie));
    }

    public final void fetchBanks() {
        final class BanksCallback extends Lambda implements Function1 {
            @SuppressWarnings("unchecked")
            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                MutableLiveData<List<BankItem>> banksData = TransactionViewModel.this.getBanks();
                String toJson2 = TabLauncher.toJson2(iPaySDKBaseModel != null ? iPaySDKBaseModel.getData() : null);
                TypeToken<?> parameterized = TypeToken.getParameterized(List.class, BankItem.class);
                // Uses a default Gson instead of TabLauncher.gson2. The parameterized TypeToken
                // gives Gson the element type, so items become BankItem objects rather than maps.
                Object fromJson = new Gson().fromJson(toJson2, parameterized.getType());
                // JSON null data decodes to null, and this call throws instead of posting it.
                Intrinsics.checkNotNull(fromJson);
                banksData.setValue((List<BankItem>) fromJson);
            }

            BanksCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((IPaySDKBaseModel) obj);
                return Unit.INSTANCE;
            }
        }
        BaseAepsViewModel.get$default(this, "v1/common/bank", null, new BanksCallback(), 2, (Object) null);
    }
}

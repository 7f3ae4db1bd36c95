/*
 * Fills one bank spinner row by writing the FundBankModel's name into the row's bankName view.
 * showLoadFundDialog pairs it with BankRowInflater for the bank spinner.
 */
package app.services;

import com.app.mfpay.model.FundBankModel;

import app.ui.binding.BankListItemBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class BankRowBinder extends Lambda<Unit> implements Function2<FundBankModel, BankListItemBinding, Unit> {
    public static final BankRowBinder INSTANCE = new BankRowBinder();

    BankRowBinder() {
        super(2);
    }

    public final Unit invoke(FundBankModel item, BankListItemBinding binding) {
        // Only the name is shown in the row; account, IFSC and branch appear in the dialog's
        // details section instead.
        binding.bankName.setText(item.getName());
        return Unit.INSTANCE;
    }
}

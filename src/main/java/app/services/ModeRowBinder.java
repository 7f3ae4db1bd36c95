/*
 * Fills one transfer-mode spinner row by putting the TransferMode's name into the shared bank row
 * layout's bankName view. showLoadFundDialog uses it with ModeRowInflater.
 */
package app.services;

import com.app.mfpay.model.TransferMode;

import app.ui.binding.BankListItemBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ModeRowBinder extends Lambda<Unit> implements Function2<TransferMode, BankListItemBinding, Unit> {
    public static final ModeRowBinder INSTANCE = new ModeRowBinder();

    ModeRowBinder() {
        super(2);
    }

    public final Unit invoke(TransferMode item, BankListItemBinding binding) {
        // The mode's name is also the value that showLoadFundDialog sends as payMode.
        binding.bankName.setText(item.getName());
        return Unit.INSTANCE;
    }
}

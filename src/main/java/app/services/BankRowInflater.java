/*
 * Inflates one bank spinner row with the LayoutInflater the spinner adapter supplies. It is paired
 * with BankRowBinder inside showLoadFundDialog.
 */
package app.services;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BankListItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class BankRowInflater extends Lambda<BankListItemBinding> implements Function2<LayoutInflater, ViewGroup, BankListItemBinding> {
    public static final BankRowInflater INSTANCE = new BankRowInflater();

    BankRowInflater() {
        super(2);
    }

    public final BankListItemBinding invoke(LayoutInflater inflater, ViewGroup parent) {
        // false keeps the row detached so the adapter, not the inflater, adds it to the parent.
        return BankListItemBinding.inflate(inflater, parent, false);
    }
}

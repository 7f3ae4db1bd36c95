/*
 * Inflates one bank list row from a parent ViewGroup. It takes the LayoutInflater from the
 * parent's context, so callers pass only the parent. showReportList uses it as the row factory.
 */
package app.services;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BankListItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class BankListItemInflater extends Lambda<BankListItemBinding> implements Function1<ViewGroup, BankListItemBinding> {
    public static final BankListItemInflater INSTANCE = new BankListItemInflater();

    BankListItemInflater() {
        super(1);
    }

    public final BankListItemBinding invoke(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false gives the row the parent's layout params without attaching it; the list
        // adapter attaches the row itself.
        return BankListItemBinding.inflate(inflater, parent, false);
    }
}

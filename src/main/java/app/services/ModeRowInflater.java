/*
 * Inflates a row for the transfer-mode spinner. It reuses the bank row layout, so both spinners in
 * the fund dialog share one row look.
 */
package app.services;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BankListItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ModeRowInflater extends Lambda<BankListItemBinding> implements Function2<LayoutInflater, ViewGroup, BankListItemBinding> {
    public static final ModeRowInflater INSTANCE = new ModeRowInflater();

    ModeRowInflater() {
        super(2);
    }

    public final BankListItemBinding invoke(LayoutInflater inflater, ViewGroup parent) {
        // The row is not attached here; the spinner adapter adds it to the parent.
        return BankListItemBinding.inflate(inflater, parent, false);
    }
}

/*
 * Labels one entry in an attribute section's nested list and sets its name. The label is the
 * section prefix when that is non-empty, otherwise the entry's 1-based position followed by a dot.
 */
package com.app.mfpay.ui.affliate;

import com.app.mfpay.model.GoalBenefitsItem;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.AffiliateProductSubItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class SubItemBinder extends Lambda<Unit> implements Function3<GoalBenefitsItem, Integer, ViewBinding, Unit> {
    final String prefix;



    public final void bindItem(GoalBenefitsItem item, int position, ViewBinding viewBinding) {
        AffiliateProductSubItemBinding subItemBinding = (AffiliateProductSubItemBinding) viewBinding;

        // Number the entry unless its name already carries that number
        String numbering = position + 1 + ".";
        // The match can fall anywhere in the name: at position 0, a name such as 1. Open account
        // contains 1. so the number is dropped.
        if (StringsKt.contains((CharSequence) ("" + item.getName()), (CharSequence) numbering, false)) {
            numbering = "";
        }
        // A non-empty prefix always wins, so every entry of a Benefits section shows that
        // section's symbol rather than a number.
        subItemBinding.tvPrefix.setText(prefix.length() != 0 ? prefix : numbering);
        subItemBinding.tvName.setText(item.getName());
    }

    SubItemBinder(String prefix) {
        super(3);
        this.prefix = prefix;
    }

    @Override
    public Unit invoke(GoalBenefitsItem item, Integer position, ViewBinding viewBinding) {
        bindItem(item, position, viewBinding);
        return Unit.INSTANCE;
    }
}

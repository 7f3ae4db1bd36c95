/*
 * Inflates a recharge-type row binding for a parent view. showRechargeTypes uses the shared
 * INSTANCE as its adapter's view-holder factory, and the type row binder casts to this binding to
 * set the title and highlight background.
 */
package app.recharge.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RechargePlanTypeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RechargeTypeItemFactory extends Lambda<RechargePlanTypeBinding> implements Function1<ViewGroup, RechargePlanTypeBinding> {
    public static final RechargeTypeItemFactory INSTANCE = new RechargeTypeItemFactory();

    @Override // kotlin.jvm.functions.Function1
    public final RechargePlanTypeBinding invoke(ViewGroup it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LayoutInflater inflater = LayoutInflater.from(it.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        // false keeps the row detached: the parent only sizes it, and RecyclerView adds the view
        // when it lays out the list.
        RechargePlanTypeBinding binding = RechargePlanTypeBinding.inflate(inflater, it, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it.viewBinding(ItemRecha…PlanTypeBinding::inflate)");
        return binding;
    }

    RechargeTypeItemFactory() {
        // super(1) records the arity of this one-argument function.
        super(1);
    }
}

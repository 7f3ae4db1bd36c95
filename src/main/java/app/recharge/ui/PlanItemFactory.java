/*
 * Inflates a plan list row binding for a parent view. showPlans sets the single INSTANCE as its
 * adapter's view-holder factory, and the plan row binder then casts to this type to fill in the
 * amount, validity and description.
 */
package app.recharge.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PlanListItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlanItemFactory extends Lambda<PlanListItemBinding> implements Function1<ViewGroup, PlanListItemBinding> {
    public static final PlanItemFactory INSTANCE = new PlanItemFactory();

    @Override // kotlin.jvm.functions.Function1
    public final PlanListItemBinding invoke(ViewGroup it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LayoutInflater inflater = LayoutInflater.from(it.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        // The parent is passed only for layout params; attachToRoot false lets RecyclerView attach
        // the row itself.
        PlanListItemBinding binding = PlanListItemBinding.inflate(inflater, it, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it.viewBinding(ItemPlanListItemBinding::inflate)");
        return binding;
    }

    PlanItemFactory() {
        super(1);
    }
}

/*
 * Creates the bottom-sheet list row binding for a parent view. The single INSTANCE serves as the
 * operator sheet's view-holder factory, and that sheet's row binder casts each row it receives to
 * this binding type.
 */
package app.recharge.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BottomDialogItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OperatorItemFactory extends Lambda<BottomDialogItemBinding> implements Function1<ViewGroup, BottomDialogItemBinding> {
    public static final OperatorItemFactory INSTANCE = new OperatorItemFactory();

    @Override // kotlin.jvm.functions.Function1
    public final BottomDialogItemBinding invoke(ViewGroup it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LayoutInflater inflater = LayoutInflater.from(it.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        // Passing false leaves the row unattached, because RecyclerView attaches item views on its
        // own and would reject a view that already has a parent.
        BottomDialogItemBinding binding = BottomDialogItemBinding.inflate(inflater, it, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it.viewBinding(ItemBotto…alogListBinding::inflate)");

        return binding;
    }

    OperatorItemFactory() {
        super(1);
    }
}

/*
 * Shows pickers for recharge data: operator and circle lists open in a bottom sheet dialog, while
 * recharge types and plans fill a RecyclerView that the caller passes in. Each entry point builds
 * a GenericAdapter and gives it the item list, a row binder and the matching row factory, then
 * attaches it. The binder fills each recycled row and sets a click listener that hands the item to
 * the caller's callback. Recharge types also keep one selected position shared by all their rows,
 * so only that row is highlighted.
 */
package app.recharge.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.GenericAdapter;

import com.app.mfpay.R;
import com.app.mfpay.model.CircleModel;
import com.app.mfpay.model.OperatorModel;
import com.app.mfpay.model.RechargePlanModel;
import com.app.mfpay.model.RechargePlanTypeModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.BottomSheetListBinding;
import app.ui.binding.BottomDialogItemBinding;
import app.ui.binding.PlanListItemBinding;
import app.ui.binding.RechargePlanTypeBinding;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.ViewUtils;

public final class RechargeListsKt {
    /**
     * Builds and shows a new dialog on every call, with nothing cached; tapping a row passes that
     * operator to click.
     */
    public static final void showOperatorSheet(Activity activity, List<OperatorModel> itemList, final Function1<? super OperatorModel, Unit> click) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(click, "click");
        final BottomSheetListBinding binding = BottomSheetListBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomCurvedSheetDialogTheme);
        dialog.setContentView(binding.getRoot());
        binding.title.setText("Select Operator");
        // Closing through the icon dismisses the sheet without calling click, so the caller gets
        // no selection.
        binding.closeImage.setOnClickListener(view -> dismissOperatorSheet(dialog, view));
        GenericAdapter adapter = new GenericAdapter();
        adapter.setItems(itemList);
        // binds one operator row: (item, position, row binding)
        final class OperatorBinder extends Lambda implements Function3 {
            OperatorBinder() {
                super(3);
            }

            @Override // kotlin.jvm.functions.Function3
            public Object invoke(Object item, Object position, Object rowBinding) {
                // The adapter passes untyped arguments: the item must be an OperatorModel and the
                // position arrives boxed as a Number, so a list of another type fails here with a
                // ClassCastException.
                bindItem((OperatorModel) item, ((Number) position).intValue(), (ViewBinding) rowBinding);
                return Unit.INSTANCE;
            }

            public final void bindItem(final OperatorModel item, int position, ViewBinding viewBinding) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
                // The cast holds because OperatorItemFactory inflates this binding type for every
                // row of this adapter.
                BottomDialogItemBinding bindingRow = (BottomDialogItemBinding) viewBinding;
                bindingRow.tvTitle.setText(item.getName());
                ImageView imgLogo = bindingRow.imgLogo;
                Intrinsics.checkNotNullExpressionValue(imgLogo, "bindingRow.imgLogo");
                // RecyclerView reuses rows, so the logo view is reset before the logo for this
                // item is loaded into it.
                ViewUtils.resetImage(imgLogo);
                ImageView logoView = bindingRow.imgLogo;
                Intrinsics.checkNotNullExpressionValue(logoView, "bindingRow.imgLogo");
                ViewUtils.loadImage(logoView, item.getLogo());
                // The listener is replaced on every bind, so a reused row reports the item it
                // currently shows.
                bindingRow.getRoot().setOnClickListener((view) -> selectOperator(click, item, dialog, view));
            }

            private static final void selectOperator(Function1 click, OperatorModel item, BottomSheetDialog bottomSheet, View it) {
                Intrinsics.checkNotNullParameter(click, "click");
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                // click runs while the sheet is still showing; the dismiss comes after it.
                click.invoke(item);
                bottomSheet.dismiss();
            }
        }
        adapter.setItemBinder(new OperatorBinder());
        // The binder and the factory must agree on the row binding type, because the binder casts
        // whatever the factory inflated.
        adapter.setViewHolderFactory(OperatorItemFactory.INSTANCE);
        binding.dataList.setAdapter(adapter);
        dialog.show();
    }

    private static final void dismissOperatorSheet(BottomSheetDialog bottomSheet, View it) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        bottomSheet.dismiss();
    }

    /**
     * Uses the same sheet layout as the operator picker, with a different title and rows that show
     * only the circle name and no logo.
     */
    public static final void showCircleSheet(Activity activity, List<CircleModel> itemList, final Function1<? super CircleModel, Unit> click) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(click, "click");
        final BottomSheetListBinding binding = BottomSheetListBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomCurvedSheetDialogTheme);
        dialog.setContentView(binding.getRoot());
        GenericAdapter adapter = new GenericAdapter();
        adapter.setItems(itemList);
        binding.title.setText("Select Circle");
        binding.closeImage.setOnClickListener(v -> dismissCircleSheet(dialog, v));

        // binds one circle row: (item, position, row binding)
        final class CircleBinder extends Lambda implements Function3 {
            CircleBinder() {
                super(3);
            }

            @Override // kotlin.jvm.functions.Function3
            public Object invoke(Object item, Object position, Object rowBinding) {
                // As with operators, items must be CircleModel and rows must be the binding that
                // CircleItemFactory inflates.
                bindItem((CircleModel) item, ((Number) position).intValue(), (ViewBinding) rowBinding);
                return Unit.INSTANCE;
            }

            public final void bindItem(final CircleModel item, int position, ViewBinding viewBinding) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
                BottomDialogItemBinding rowBinding = (BottomDialogItemBinding) viewBinding;
                rowBinding.tvTitle.setText(item.getName());
                rowBinding.getRoot().setOnClickListener((view) -> selectCircle(dialog, click, item, view));
            }

            private static final void selectCircle(BottomSheetDialog bottomSheet, Function1 click, CircleModel item, View it) {
                Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                Intrinsics.checkNotNullParameter(click, "click");
                Intrinsics.checkNotNullParameter(item, "item");
                // Unlike the operator sheet, the dialog is dismissed before click runs, so the
                // callback sees it already closing.
                bottomSheet.dismiss();
                click.invoke(item);
            }
        }
        adapter.setItemBinder(new CircleBinder());
        adapter.setViewHolderFactory(CircleItemFactory.INSTANCE);
        binding.dataList.setAdapter(adapter);
        dialog.show();
    }

    private static final void dismissCircleSheet(BottomSheetDialog bottomSheet, View it) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        bottomSheet.dismiss();
    }

    /**
     * Fills rv with recharge-type rows in place, without a dialog. rv gets a new adapter, which
     * replaces any adapter it had, and one row at a time is highlighted as selected.
     */
    public static final void showRechargeTypes(final List<RechargePlanTypeModel> itemList, RecyclerView rv, final Function1<? super RechargePlanTypeModel, Unit> click) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(click, "click");
        // position of the highlighted recharge type
        final IntRef selectedPos = new IntRef();
        final GenericAdapter catAdapter = new GenericAdapter();
        catAdapter.setItems(itemList);
        final class RechargeTypeBinder extends Lambda implements Function3 {
            RechargeTypeBinder() {
                super(3);
            }

            @Override // kotlin.jvm.functions.Function3
            public Object invoke(Object item, Object position, Object rowBinding) {
                // Items must be RechargePlanTypeModel, and rows come from RechargeTypeItemFactory,
                // which matches the cast below.
                bindItem((RechargePlanTypeModel) item, ((Number) position).intValue(), (ViewBinding) rowBinding);
                return Unit.INSTANCE;
            }

            public final void bindItem(final RechargePlanTypeModel item, final int pos, ViewBinding viewBinding) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
                RechargePlanTypeBinding binding = (RechargePlanTypeBinding) viewBinding;
                binding.tvTitle.setText(item.getRechargeType());
                // Both branches set the background, so a reused row never keeps the highlight from
                // an item it showed before.
                if (selectedPos.element == pos) {
                    binding.container.setBackgroundResource(R.drawable.bg_primary_radius_semi_border);
                } else {
                    binding.container.setBackgroundResource(R.color.white);
                }
                // pos is captured at bind time and becomes the new selection when this row is
                // tapped.
                binding.getRoot().setOnClickListener((view) -> selectRechargeType(catAdapter, selectedPos, pos, click, item, view));
            }

            private static final void selectRechargeType(GenericAdapter catAdapter, IntRef selectedPos, int pos, Function1 click, RechargePlanTypeModel item, View it) {
                Intrinsics.checkNotNullParameter(catAdapter, "catAdapter");
                Intrinsics.checkNotNullParameter(selectedPos, "selectedPos");
                Intrinsics.checkNotNullParameter(click, "click");
                Intrinsics.checkNotNullParameter(item, "item");
                // Only the old and new rows are rebound. Example: with 0 selected, tapping row 2
                // notifies row 0, sets the selection to 2, then notifies row 2. Row 0 turns white
                // and row 2 gets the bordered background. Tapping the row that is already selected
                // notifies it twice.
                catAdapter.notifyItemChanged(selectedPos.element);
                selectedPos.element = pos;
                catAdapter.notifyItemChanged(pos);
                // click runs after the highlight has moved, and it fires again even when the type
                // that is already selected is tapped.
                click.invoke(item);
            }
        }
        catAdapter.setItemBinder(new RechargeTypeBinder());
        catAdapter.setViewHolderFactory(RechargeTypeItemFactory.INSTANCE);
        rv.setAdapter(catAdapter);
    }

    /**
     * Fills rv with plan rows; unlike recharge types, plans keep no selection and no row is
     * highlighted.
     */
    public static final void showPlans(List<RechargePlanModel> serviceItemList, RecyclerView rv, final Function1<? super RechargePlanModel, Unit> click) {
        Intrinsics.checkNotNullParameter(serviceItemList, "serviceItemList");
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(click, "click");
        GenericAdapter adapter = new GenericAdapter();
        adapter.setItems(serviceItemList);
        final class PlanBinder extends Lambda implements Function3 {
            PlanBinder() {
                super(3);
            }

            @Override // kotlin.jvm.functions.Function3
            public Object invoke(Object item, Object position, Object rowBinding) {
                bindItem((RechargePlanModel) item, ((Number) position).intValue(), (ViewBinding) rowBinding);
                return Unit.INSTANCE;
            }

            public final void bindItem(final RechargePlanModel item, int position, ViewBinding viewBinding) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
                PlanListItemBinding binding = (PlanListItemBinding) viewBinding;
                // The amount is joined as text after the currency sign U+20B9, so whatever
                // getAmount returns is turned into a string here.
                binding.tvPlanAmount.setText("\u20b9" + item.getAmount());
                binding.tvValidity.setText(item.getValidity());
                binding.tvPlanDesc.setText(item.getLongDesc());
                binding.getRoot().setOnClickListener((view) -> selectPlan(click, item, view));
            }

            private static final void selectPlan(Function1 click, RechargePlanModel item, View it) {
                Intrinsics.checkNotNullParameter(click, "click");
                Intrinsics.checkNotNullParameter(item, "item");
                // Selecting a plan only forwards it to click; the list stays as it is and nothing
                // is dismissed.
                click.invoke(item);
            }
        }
        adapter.setItemBinder(new PlanBinder());
        // PlanItemFactory inflates the PlanListItemBinding that the binder casts each row to.
        adapter.setViewHolderFactory(PlanItemFactory.INSTANCE);
        rv.setAdapter(adapter);
    }
}

/*
 * Binds a LinearLayout sheet layout to three children found beneath its root: a close image, a
 * RecyclerView and a title. bind checks all three in order and throws with the resource name of
 * the first missing id. Both inflate overloads go through bind, so each instance has all three
 * fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/** View binding for {@code layout_bottom_sheet_list_with_search.xml}. */
public final class BottomSheetListBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView closeImage;
    public final RecyclerView dataList;
    public final TextView title;

    private BottomSheetListBinding(LinearLayout rootView, ImageView closeImage, RecyclerView dataList, TextView title) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.dataList = dataList;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups run in the order imgClose, rvData, tvTitle. If imgClose is missing, the other
     * two are never looked up and the message names imgClose. The root must be a LinearLayout for
     * the final cast.
     */
    @NonNull
    public static BottomSheetListBinding bind(@NonNull View view) {
        int id;
        // On any null lookup, control leaves this block with id still holding the failed id.
        missingId: {
            id = R.id.imgClose;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage == null) break missingId;

            id = R.id.rvData;
            RecyclerView dataList = ViewBindings.findChildViewById(view, id);
            if (dataList == null) break missingId;

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;

            return new BottomSheetListBinding((LinearLayout) view, closeImage, dataList, title);
        }
        // Reports the failure by resource name rather than by the raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is used only for layout parameters during inflation. Attaching is done afterwards,
     * and only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_sheet_list_with_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

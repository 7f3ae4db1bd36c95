/*
 * Binds the customer fragment layout, whose root view is itself a SwipeRefreshLayout, holding two
 * lists, an earnings section and three labels. The inflate overloads create that root and pass it
 * to bind. bind finds five children by ID and takes the refresh layout from the root itself. As a
 * result, rootView and swipeRefresh always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * View binding for {@link R.layout#fragment_customer}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   rvCustomerType  → {@link #rvCustomerType}
 *   rvList          → {@link #rvList}
 *   secEarn         → {@link #secEarn}
 *   tvAmount        → {@link #tvAmount}
 *   tvAmount2       → {@link #tvAmount2}
 *   tvNoData        → {@link #tvNoData}
 *
 * {@link #swipeRefresh} is the root view itself.
 */
public final class CustomerFragmentBinding implements ViewBinding {

    /**
     * Typed as SwipeRefreshLayout because the layout's root is that class; getRoot returns it with
     * that type.
     */
    private final SwipeRefreshLayout rootView;

    public final RecyclerView rvCustomerType;
    public final RecyclerView rvList;
    public final LinearLayout secEarn;
    /**
     * Same instance as rootView, offered as a named field so callers can set refresh listeners
     * without going through getRoot.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvAmount;
    public final TextView tvAmount2;
    public final TextView tvNoData;

    /**
     * Receives the root twice, once as rootView and once as swipeRefresh, and stores both
     * unchanged.
     */
    private CustomerFragmentBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView rvCustomerType,
            @NonNull RecyclerView rvList,
            @NonNull LinearLayout secEarn,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvAmount,
            @NonNull TextView tvAmount2,
            @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.rvCustomerType = rvCustomerType;
        this.rvList = rvList;
        this.secEarn = secEarn;
        this.swipeRefresh = swipeRefresh;
        this.tvAmount = tvAmount;
        this.tvAmount2 = tvAmount2;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the refresh layout itself, which bind then
        // casts; any attaching is done below.
        View root = inflater.inflate(R.layout.fragment_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing child ID in lookup order; a root that
     * is not a SwipeRefreshLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static CustomerFragmentBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.rvCustomerType;
        RecyclerView rvCustomerType = ViewBindings.findChildViewById(rootView, id);
        if (rvCustomerType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvList;
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secEarn;
        LinearLayout secEarn = ViewBindings.findChildViewById(rootView, id);
        if (secEarn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The refresh layout is the root of this layout, so it is not looked up by ID.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

        id = R.id.tvAmount;
        TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvAmount2;
        TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvNoData;
        TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
        if (tvNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The same root reference fills both the rootView and swipeRefresh parameters.
        return new CustomerFragmentBinding(
                swipeRefresh,
                rvCustomerType,
                rvList,
                secEarn,
                swipeRefresh,
                tvAmount,
                tvAmount2,
                tvNoData);
    }
}

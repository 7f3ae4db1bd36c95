/*
 * Generic RecyclerView adapter that builds rows from two caller-set functions. viewHolderFactory
 * creates a ViewBinding for a parent, and itemBinder fills that binding from an item, its adapter
 * position and the binding itself. Both must be set before the RecyclerView creates holders, or
 * onCreateViewHolder throws. Optional attach and detach listeners receive each holder as it enters
 * or leaves the window.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class GenericAdapter<T> extends RecyclerView.Adapter <GenericAdapter.ItemViewHolder <T>> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<T> items = new ArrayList<>();
    private Function3 <? super T, ? super Integer, ? super ViewBinding, Unit> itemBinder;
    private Function1 <? super ViewGroup, ? extends ViewBinding> viewHolderFactory;
    private Function1 <? super ItemViewHolder <T>, Unit> onDetachListener;
    private Function1 <? super ItemViewHolder <T>, Unit> onAttachListener;

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List <T> items) {
        // Keeps the caller's list object itself, so later edits to it go unannounced until the
        // next setItems. notifyDataSetChanged redraws every row, and a null list makes
        // getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder <T> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder <T> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A null factory, a factory returning null or a null itemBinder all end in checkNotNull
        // throwing NullPointerException.
        Function1 <? super ViewGroup, ? extends ViewBinding> factory = viewHolderFactory;
        ItemViewHolder <T> tItemViewHolder = null;
        if (factory != null) {
            ViewBinding invoke = factory.invoke(parent);
            if (invoke != null) {
                Function3 <? super T, ? super Integer, ? super ViewBinding, Unit> qVIewBinder = itemBinder;
                Intrinsics.checkNotNull(qVIewBinder);
                tItemViewHolder = new ItemViewHolder <>(invoke, qVIewBinder);
            }
        }
        Intrinsics.checkNotNull(tItemViewHolder);
        return tItemViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder <T> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Function1 <? super ItemViewHolder <T>, Unit> listener = onAttachListener;
        if (listener != null) {
            listener.invoke(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder <T> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Function1 <? super ItemViewHolder <T>, Unit> listener = onDetachListener;
        if (listener != null) {
            listener.invoke(holder);
        }
    }

    public final void setItemBinder(Function3 <? super T, ? super Integer, ? super ViewBinding, Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public final void setViewHolderFactory(Function1 <? super ViewGroup, ? extends ViewBinding> viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemCount() {
        Intrinsics.checkNotNull(items);
        return items.size();
    }

    public static final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        private final ViewBinding binding;
        private final Function3 <T, Integer, ViewBinding, Unit> expression;

        public ItemViewHolder(
                ViewBinding binding,
                Function3 <? super T, ? super Integer, ? super ViewBinding, Unit> experssion) {
            // The binding's root becomes the holder's item view, so each holder owns exactly one
            // binding.
            super(binding.getRoot());
            this.binding = binding;
            this.expression = (Function3 <T, Integer, ViewBinding, Unit>) experssion;
        }

        public final void bind(final T item) {
            // The position passed is what getAdapterPosition reports at bind time, not
            // onBindViewHolder's position argument.
            expression.invoke(item, getAdapterPosition(), this.binding);
        }

    }
}

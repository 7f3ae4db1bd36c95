package app.ui;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import e1.ViewBinding;

import e9.Unit;

import java.util.ArrayList;
import java.util.List;

import q9.Function1;
import q9.q_2;

import r9.Intrinsics;

/**
 * RecyclerView adapter whose row layout and binding are supplied as functions; both the factory
 * and the binder must be set before the first row is created.
 */
public final class GenericAdapter<T> extends RecyclerView.Adapter <GenericAdapter.ItemViewHolder <T>> {

    private List<T> items = new ArrayList<>();
    private q_2 <? super T, ? super Integer, ? super ViewBinding, e9.Unit> itemBinder;
    private Function1 <? super ViewGroup, ? extends ViewBinding> viewHolderFactory;
    private Function1 <? super ItemViewHolder <T>, e9.Unit> onDetachListener;
    private Function1 <? super ItemViewHolder <T>, e9.Unit> onAttachListener;

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List <T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder <T> holder, int position) {
        Intrinsics.f(holder, "holder");
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder <T> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.f(parent, "parent");
        // A missing factory, a null binding from it, or a missing binder all end in the null check
        // below failing, so rows cannot be created without them.
        Function1 <? super ViewGroup, ? extends ViewBinding> factory = viewHolderFactory;
        ItemViewHolder <T> tItemViewHolder = null;
        if (factory != null) {
            ViewBinding invoke = factory.invoke(parent);
            if (invoke != null) {
                q_2 <? super T, ? super Integer, ? super ViewBinding, e9.Unit> qVIewBinder = itemBinder;
                Intrinsics.c(qVIewBinder);
                tItemViewHolder = new ItemViewHolder <>(invoke, qVIewBinder);
            }
        }
        Intrinsics.c(tItemViewHolder);
        return tItemViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder <T> holder) {
        Intrinsics.f(holder, "holder");
        Function1 <? super ItemViewHolder <T>, e9.Unit> listener = onAttachListener;
        if (listener != null) {
            listener.invoke(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder <T> holder) {
        Intrinsics.f(holder, "holder");
        Function1 <? super ItemViewHolder <T>, e9.Unit> listener = onDetachListener;
        if (listener != null) {
            listener.invoke(holder);
        }
    }

    public final void setItemBinder(q_2 <? super T, ? super Integer, ? super ViewBinding, e9.Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public final void setViewHolderFactory(Function1 <? super ViewGroup, ? extends ViewBinding> viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemCount() {
        Intrinsics.c(items);
        return items.size();
    }

    /**
     * Holds one row's binding and calls the binder with item, position and binding on each bind.
     */
    public static final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        private final ViewBinding binding;
        private final q_2 <T, Integer, ViewBinding, e9.Unit> expression;

        public ItemViewHolder(
                ViewBinding binding,
                q_2 <? super T, ? super Integer, ? super ViewBinding, e9.Unit> experssion) {
            super(binding.a());
            this.binding = binding;
            this.expression = (q_2 <T, Integer, ViewBinding, e9.Unit>) experssion;
        }

        public final void bind(final T item) {
            // The position is read at bind time, so it reflects where the row currently sits in
            // the adapter.
            expression.a(item, getAdapterPosition(), this.binding);
        }

    }
}

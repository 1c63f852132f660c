/*
 * Keeps the items in a plain list and maps each item's view class to a view type on demand.
 * getItemViewType registers the class, onCreateViewHolder builds a row from it through
 * AdapterUtils, and onBindViewHolder hands the row to the item.
 */
package dk.brarono.library.collections.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are made from each item's view class and bound through
 * {@link ViewModel#bind}. add, remove and clear do not notify; callers notify afterwards.
 */
public class RecyclerAdapter<T extends ViewModel> extends RecyclerView.Adapter<AdapterUtils.SimpleViewHolder> {

    /**
     * getItems returns this list itself, so changes made through it also send no notification.
     */
    private List<T> items = new ArrayList<>();
    /**
     * View type N is the class at index N; entries are only ever added.
     */
    private List<Class<? extends View>> viewClasses = new ArrayList<>();

    public RecyclerAdapter(Context context) {
    }

    public void add(T item) {
        items.add(item);
    }

    public void add(int position, T item) {
        items.add(position, item);
    }

    public void remove(T item) {
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Based on object identity, so two equal items still get distinct ids.
        return System.identityHashCode(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends View> viewClass = items.get(position).getViewClass();
        if (!viewClasses.contains(viewClass)) {
            viewClasses.add(viewClass);
        }
        // Classes get types in order of first appearance: items with views A, B, A give types 0,
        // 1, 0.
        return viewClasses.indexOf(viewClass);
    }

    @Override
    public AdapterUtils.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView asks getItemViewType before creating a holder, so the class for viewType is
        // already registered.
        return AdapterUtils.createViewHolder(parent, viewClasses.get(viewType));
    }

    @Override
    public void onBindViewHolder(AdapterUtils.SimpleViewHolder holder, int position) {
        items.get(position).bind(holder.itemView);
    }
}

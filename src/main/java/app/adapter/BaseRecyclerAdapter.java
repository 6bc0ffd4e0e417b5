/*
 * Base adapter that leaves subclasses only a row layout and a bind step; onBindViewHolder hands
 * each position straight to bindItem.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's base adapter: each row is inflated from getItemLayout() and bound by bindItem.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getItemLayout();

    public abstract void bindItem(VH holder, int position);

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row is inflated from the one layout, not attached to the
        // parent, and wrapped in a plain RecyclerViewHolder.
        return (VH) new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }
}

/*
 * Chainable setters for a row's views, each looking its view up by id on every call. Click tags
 * are keyed by the clicked view's own id. So one listener can read the row back with
 * view.getTag(view.getId()), whether it was set on a child or on the whole row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row; each setter acts on the row's view of the given id. Click setters keep the
 * row's position as a tag keyed by the clicked view's own id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
        return this;
    }

    /**
     * The position is stored under viewId, the same id the view was found by. This lets one
     * listener shared by many rows tell which row was clicked.
     */
    public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener, int position) {
        View view = itemView.findViewById(viewId);
        view.setTag(viewId, position);
        view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setItemClickListener(View.OnClickListener listener, int position) {
        itemView.setTag(itemView.getId(), position);
        itemView.setOnClickListener(listener);
        return this;
    }
}

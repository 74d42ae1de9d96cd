/*
 * Stand-in for swipeablerv's StandardSWAdapter (io.huannguyen.swipeablerv, not served here): a
 * RecyclerView adapter over a list it shares with its caller (mItems). A swipe on a row (see
 * SWRecyclerView.setupSwipeToDismiss) removes the item from mItems, notifies the removal and tells
 * the SWItemRemovalListener that the item was removed, then that the removal is final (this
 * stand-in offers no undo).
 */
package io.huannguyen.swipeablerv.adapter;

import androidx.recyclerview.widget.RecyclerView;

import io.huannguyen.swipeablerv.SWItemRemovalListener;

import java.util.List;

public abstract class StandardSWAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mItems;
    private SWItemRemovalListener<T> itemRemovalListener;

    public StandardSWAdapter(List<T> items) {
        mItems = items;
    }

    public void setItemRemovalListener(SWItemRemovalListener<T> listener) {
        itemRemovalListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /** Removes the swiped row at an adapter position. */
    public void onItemSwiped(int position) {
        if (position < 0 || position >= mItems.size()) return;
        T item = mItems.remove(position);
        notifyItemRemoved(position);
        if (itemRemovalListener != null) {
            itemRemovalListener.onItemTemporarilyRemoved(item, position);
            itemRemovalListener.onItemPermanentlyRemoved(item);
        }
    }
}

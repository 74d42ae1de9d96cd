/*
 * Stand-in for swipeablerv's SWRecyclerView (io.huannguyen.swipeablerv, not served here): a
 * RecyclerView whose rows can be swiped away in the given directions; a swiped row is handed to
 * its StandardSWAdapter, which removes it.
 */
package io.huannguyen.swipeablerv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.huannguyen.swipeablerv.adapter.StandardSWAdapter;

public class SWRecyclerView extends RecyclerView {
    private ItemTouchHelper itemTouchHelper;

    public SWRecyclerView(Context context) {
        super(context);
    }

    public SWRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setupSwipeToDismiss(StandardSWAdapter<?> adapter, int swipeDirections) {
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, swipeDirections) {
            @Override
            public boolean onMove(RecyclerView rv, ViewHolder from, ViewHolder to) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                adapter.onItemSwiped(viewHolder.getBindingAdapterPosition());
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }
}

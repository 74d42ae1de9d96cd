/*
 * Swipe callback for the notification list that moves only the foreground view of item rows,
 * leaving the rest of the row in place beneath it. Each drawing hook returns early for holders
 * that are not MViewHolder, so header rows are neither drawn as moved nor reported. A finished
 * swipe on an item row is passed to the listener with the holder's adapter position, and the
 * listener decides what happens to the row.
 */
package br.com.brisavo.notifications;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Selection is applied to the foreground view instead of the whole row; a null holder
        // arrives when the interaction ends.
        if (viewHolder != null && viewHolder instanceof NotificationsItemAdapter.MViewHolder) {
            ViewGroup foregroundView = ((NotificationsItemAdapter.MViewHolder) viewHolder).notificacaoItemView;
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof NotificationsItemAdapter.MViewHolder)) {
            return;
        }

        final ViewGroup foregroundView = ((NotificationsItemAdapter.MViewHolder) viewHolder).notificacaoItemView;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof NotificationsItemAdapter.MViewHolder)) {
            return;
        }

        ViewGroup foregroundView = ((NotificationsItemAdapter.MViewHolder) viewHolder).notificacaoItemView;
        // Resets the foreground's translation once the swipe or drag ends.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof NotificationsItemAdapter.MViewHolder)) {
            return;
        }

        final ViewGroup foregroundView = ((NotificationsItemAdapter.MViewHolder) viewHolder).notificacaoItemView;
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof NotificationsItemAdapter.MViewHolder) {
            // getAdapterPosition can be RecyclerView.NO_POSITION if the holder is no longer bound
            // to a row.
            listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}

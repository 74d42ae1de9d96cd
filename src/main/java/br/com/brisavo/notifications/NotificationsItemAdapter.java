/*
 * Shows a month-grouped notification list in which header rows carry a label and item rows wrap a
 * NotificationUser. The constructor counts unread item rows and copies that count into the
 * "numNotificacoes" preference and the launcher badge. A successful mark-as-read does the same.
 * removeItem instead decrements the stored count by one. Tapping an item row marks it read through
 * the "markAsRead" cloud function and opens the details screen. removeItem and restoreItem change
 * the shared list and notify the RecyclerView so its positions stay in step.
 */
package br.com.brisavo.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.model.Notification;
import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.notifications.notifications_details.NotificationsDetailsActivity;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.PassNotificationInfo;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class NotificationsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Shared with the caller and changed in place by removeItem and restoreItem; header rows and
     * item rows are interleaved in display order.
     */
    private final List<NotificationsByMonth> listaNotificacoes;
    private final Context context;
    private SharedPreferences sharedPreferences;

    public NotificationsItemAdapter(List<NotificationsByMonth> listaNotificacoes, Context context) {
        this.listaNotificacoes = listaNotificacoes;
        this.context = context;

        // The count is recomputed by a full scan each time it is read here; with zero unread rows
        // the badge is removed instead of showing 0.
        if (getUnreadNotifications() == 0) {
            ShortcutBadger.removeCount(context);
        } else {
            ShortcutBadger.applyCount(context, getUnreadNotifications());
        }

        Log.d("UnreadNotification:", getUnreadNotifications() + "");

        // Stores the same unread total under "numNotificacoes"; commit writes synchronously before
        // the constructor returns, and removeItem later reads this value to decrement it.
        sharedPreferences = context.getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("numNotificacoes", getUnreadNotifications());
        editor.commit();
    }

    /**
     * Counts item rows whose NotificationUser is not read, skipping headers; for two headers,
     * three read items and two unread items it returns 2, and an empty list gives 0.
     */
    private int getUnreadNotifications() {
        int unreadNotifications = 0;
        for (int i = 0; i < listaNotificacoes.size(); i++) {
            NotificationsByMonth notificationsByMonth = listaNotificacoes.get(i);
            if (!notificationsByMonth.isHeader() && !notificationsByMonth.getNotificationUser().getRead()) {
                unreadNotifications++;
            }
        }

        return unreadNotifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only yields these two values, so one branch always matches and the
        // returned holder is not null.
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(R.layout.notificacao_item_header, parent, false);
            viewHolder = new MViewHolderHeader(itemView);
        } else if (viewType == TYPE_ITEM) {
            itemView = inflater.inflate(R.layout.notificacao_item, parent, false);
            viewHolder = new MViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row object is captured so the click callback can find its current position later
        // with indexOf, even after other rows have moved.
        final NotificationsByMonth notificacaoAtivaAux = listaNotificacoes.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                MViewHolderHeader viewHolderHeader = (MViewHolderHeader) holder;
                viewHolderHeader.notificacaoItemHeaderTextView.setText(notificacaoAtivaAux.getHeader());
                break;
            case TYPE_ITEM:
                // Item rows are expected to hold a NotificationUser with a non-null Notification,
                // since both are dereferenced below.
                final NotificationUser userNotificacaoAtiva = notificacaoAtivaAux.getNotificationUser();
                final Notification notificacaoAtiva = userNotificacaoAtiva.getNotification();
                userNotificacaoAtiva.getObjectId();

                // Only a non-empty URL is loaded, into a view shown again in case a recycled holder
                // had hidden it; otherwise the image view is hidden.
                if (notificacaoAtiva.getImage() != null && !notificacaoAtiva.getImage().isEmpty()) {
                    ((MViewHolder) holder).notificacaoItemImageView.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load(notificacaoAtiva.getImage())
                            .placeholder(R.drawable.notificacao_empty)
                            .error(R.drawable.notificacao_empty)
                            .into(((MViewHolder) holder).notificacaoItemImageView);
                } else {
                    ((MViewHolder) holder).notificacaoItemImageView.setVisibility(View.GONE);
                }

                ((MViewHolder) holder).notificacaoItemImageViewEnvelopeAberto.setVisibility(View.GONE);
                ((MViewHolder) holder).notificacaoItemImageViewEnvelopeFechado.setVisibility(View.GONE);
                // Both envelopes are hidden first because holders are recycled; then exactly one
                // is shown, open for read rows and closed for unread ones.
                if (userNotificacaoAtiva.getRead()) {
                    ((MViewHolder) holder).notificacaoItemImageViewEnvelopeAberto.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) holder).notificacaoItemImageViewEnvelopeFechado.setVisibility(View.VISIBLE);
                }

                ((MViewHolder) holder).notificacaoItemTextViewTitulo.setText(notificacaoAtiva.getTitle());
                ((MViewHolder) holder).notificacaoItemTextViewConteudo.setText(notificacaoAtiva.getMessage());

                ((MViewHolder) holder).notificacaoItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cloud call runs in the background and the details screen below is
                        // started without waiting for it, so the row is redrawn as read only once
                        // the callback succeeds.
                        if (!userNotificacaoAtiva.getRead()) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("userNotificationId", userNotificacaoAtiva.getObjectId());
                            ParseCloud.callFunctionInBackground("markAsRead", params, new FunctionCallback<Object>() {
                                @Override
                                public void done(Object object, ParseException e) {
                                    if (e == null) {
                                        // Marks this row's own NotificationUser, so rows removed
                                        // or restored since binding cannot make it mark another.
                                        userNotificacaoAtiva.setRead(true);

                                        // Recounts over the whole list rather than decrementing,
                                        // so the preference and badge match the list after this
                                        // row flips to read.
                                        int pending = getUnreadNotifications();
                                        sharedPreferences = context.getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putInt("numNotificacoes", pending);
                                        editor.commit();

                                        if (pending == 0) {
                                            ShortcutBadger.removeCount(context);
                                        } else {
                                            ShortcutBadger.applyCount(context, pending);
                                        }

                                        // Rebinds the row at its current position so the open
                                        // envelope is shown.
                                        notifyItemChanged(listaNotificacoes.indexOf(notificacaoAtivaAux));
                                    } else {
                                        // On failure the row keeps its unread state and the error
                                        // message is shown as a toast.
                                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                                    }
                                }
                            });
                        }

                        // The details screen gets the NotificationUser's objectId plus the
                        // notification's image, link, message and title; context must be an
                        // Activity, as it is cast for startActivityForResult with request code 0.
                        Intent i = new Intent(context, NotificationsDetailsActivity.class);
                        i.putExtra("notificacaoId", userNotificacaoAtiva.getObjectId());
                        i.putExtra("notificacaoImage", notificacaoAtiva.getImage());
                        i.putExtra("notificacaoLink", notificacaoAtiva.getLink());
                        i.putExtra("notificacaoMessage", notificacaoAtiva.getMessage());
                        i.putExtra("notificacaoTitulo", notificacaoAtiva.getTitle());

                        // Data de envio
                        Calendar calendar = Calendar.getInstance();
                        // Formats createdAt as day/month/year with two-digit day and month; for
                        // day 7 and Calendar.MONTH 8 the parts are "07" and "09".
                        calendar.setTime(notificacaoAtiva.getCreatedAt());
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String dayString = (day < 10) ? "0" + day : "" + day;
                        int month = calendar.get(Calendar.MONTH);
                        // Month starts at zero
                        month += 1;
                        String monthString = (month < 10) ? "0" + month : "" + month;
                        int year = calendar.get(Calendar.YEAR);
                        i.putExtra("notificacaoData", dayString + "/" + monthString + "/" + year);
                        if (notificacaoAtiva.getImage() == null || notificacaoAtiva.getImage().isEmpty()) {
                            i.putExtra("notificacaoImage", notificacaoAtiva.getImage());
                        }

                        ((Activity) context).startActivityForResult(i, 0);
                    }
                });

                ClickGuard.guard(((MViewHolder) holder).notificacaoItemView);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header flag of each NotificationsByMonth alone decides the row type.
        if (listaNotificacoes.get(position).isHeader()) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return listaNotificacoes != null ? listaNotificacoes.size() : 0;
    }

    /**
     * Deletes the server record of the item at position via "deleteUserNotification"; the list
     * changes only after the call succeeds, and the listener gets exactly one of its two
     * callbacks. The position must point at an item row, since its NotificationUser is read.
     */
    public void removeItem(final int position, final NotificationsItemAdapter.onFinishedListenerDelete listener) {
        final NotificationsByMonth item = listaNotificacoes.get(position);
        String userNotificationId = item.getNotificationUser().getObjectId();
        HashMap<String, String> params = new HashMap<>();
        params.put("userNotificationId", userNotificationId);
        ParseCloud.callFunctionInBackground("deleteUserNotification", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, ParseException e) {
                if (e == null) {
                    // Only an unread deletion lowers the stored count: a stored 3 becomes 2 and
                    // the badge shows 2, while a stored 1 or 0 takes the else branch and stores 0.
                    if (!item.getNotificationUser().getRead()) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
                        long currentNum = sharedPreferences.getInt("numNotificacoes", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (currentNum - 1 > 0) {
                            editor.putInt("numNotificacoes", ((int) currentNum - 1));
                            ShortcutBadger.applyCount(context, ((int) currentNum - 1));
                        } else {
                            editor.putInt("numNotificacoes", 0);
                            ShortcutBadger.applyCount(context, 0);
                        }
                        editor.commit();

                        // The event is posted as sticky, so subscribers that register later still
                        // receive it.
                        EventBus.getDefault().postSticky(new PassNotificationInfo(true));
                    }

                    // The row is looked up again here, so rows removed or restored in the
                    // meantime cannot make this remove a different row.
                    int current = listaNotificacoes.indexOf(item);
                    listaNotificacoes.remove(current);
                    notifyItemRemoved(current);
                    // The cloud result is cast to String, so the function is expected to return a
                    // message string.
                    listener.successDelete((String) object);
                } else {
                    listener.errorDelete(e.getMessage());
                }
            }
        });
    }

    /**
     * Returns true when no item rows remain, including for an empty list.
     */
    public boolean isAllHeader() {
        for (int i = 0; i < listaNotificacoes.size(); i++) {
            if (!listaNotificacoes.get(i).isHeader()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Inserts at the given index, which must lie between 0 and the current size; the stored unread
     * count and badge are not changed here.
     */
    public void restoreItem(NotificationsByMonth item, int position) {
        listaNotificacoes.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Holder for item rows; notificacaoItemView is the foreground that RecyclerItemTouchHelper
     * moves during a swipe.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup notificacaoItemExcluiLayout;
        final ImageView notificacaoItemImageView;
        final ImageView notificacaoItemImageViewEnvelopeAberto;
        final ImageView notificacaoItemImageViewEnvelopeFechado;
        final TextView notificacaoItemTextViewConteudo;
        final TextView notificacaoItemTextViewTitulo;
        final ViewGroup notificacaoItemView;

        MViewHolder(View itemView) {
            super(itemView);
            notificacaoItemImageView = itemView.findViewById(R.id.notificacaoItemImageView);
            notificacaoItemImageViewEnvelopeFechado = itemView.findViewById(R.id.notificacaoItemImageViewEnvelopeFechado);
            notificacaoItemImageViewEnvelopeAberto = itemView.findViewById(R.id.notificacaoItemImageViewEnvelopeAberto);
            notificacaoItemTextViewTitulo = itemView.findViewById(R.id.notificacaoItemTextViewTitulo);
            notificacaoItemTextViewConteudo = itemView.findViewById(R.id.notificacaoItemTextViewConteudo);
            notificacaoItemView = itemView.findViewById(R.id.notificacaoItemView);
            notificacaoItemExcluiLayout = itemView.findViewById(R.id.notificacaoItemExcluiLayout);
        }
    }

    /**
     * Holder for month header rows, holding only the label text view.
     */
    class MViewHolderHeader extends RecyclerView.ViewHolder {
        final TextView notificacaoItemHeaderTextView;

        MViewHolderHeader(View itemView) {
            super(itemView);
            notificacaoItemHeaderTextView = itemView.findViewById(R.id.notificacaoItemHeaderTextView);
        }
    }

    /**
     * Receives the outcome of removeItem from the Parse callback: successDelete with the cloud
     * result string, errorDelete with the exception message.
     */
    public interface onFinishedListenerDelete {
        void successDelete(String userMessage);

        void errorDelete(String userMessage);
    }
}

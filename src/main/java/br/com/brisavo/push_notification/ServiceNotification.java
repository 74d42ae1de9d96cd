/*
 * Turns Firebase data messages into a system notification. A message with a non-empty data map is
 * converted to JSON, and its nested data and text strings are parsed for a title, a message and an
 * optional notification id. Before posting, an unread counter in shared preferences is
 * incremented, a sticky event announces the new notification and the launcher badge is set to the
 * count. Tapping the notification opens a three-activity stack that ends on the notification
 * details. Malformed JSON only prints a stack trace and posts nothing.
 */
package br.com.brisavo.push_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.brisavo.R;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.notifications.NotificationsActivity;
import br.com.brisavo.notifications.notifications_details.NotificationsDetailsActivity;
import br.com.brisavo.utils.PassNotificationInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNotification extends FirebaseMessagingService {

    private static final String TAG = "firebase_notifications";
    private static final String CHANNEL_ID_MESSAGE = "channelIdMessage";
    private static final String CHANNEL_DESCRIPTION = "channelDescription";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: " + remoteMessage.getFrom());

        // Messages whose data map is empty are ignored.
        if (!remoteMessage.getData().isEmpty()) {
            sendNotification(new JSONObject(remoteMessage.getData()));
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }

    private void sendNotification(JSONObject payload) {
        try {

            // The payload's data value is itself a JSON string whose text field is another JSON
            // string. A missing key or bad JSON throws and is handled by the catch below.
            JSONObject jsonObjectData = new JSONObject(payload.getString("data"));
            JSONObject jsonObjectText = new JSONObject(jsonObjectData.getString("text"));

            String msgTitle = jsonObjectText.getString("title");
            String msgText = jsonObjectText.getString("message");


            Intent detailsIntent = new Intent(this, NotificationsDetailsActivity.class);
            detailsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The id extra is added only when objectId is present and not null; otherwise the
            // details screen opens without it.
            if (!jsonObjectText.isNull("objectId") && jsonObjectText.has("objectId")) {
                String pushNotificationId = jsonObjectText.getString("objectId");
                detailsIntent.putExtra("pushNotificacaoId", pushNotificationId);
            }
            Intent notificationsIntent = new Intent(this, NotificationsActivity.class);
            notificationsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            SharedPreferences prefsnew = this.getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
            // The count starts at 0 when nothing is stored, so the first message stores and shows
            // 1.
            int num = prefsnew.getInt("numNotificacoes", 0);
            SharedPreferences.Editor editor = prefsnew.edit();
            editor.putInt("numNotificacoes", ++num);
            // commit writes synchronously, so the stored count is saved before the badge is set.
            editor.commit();
            // Sticky posting keeps the event for subscribers that register afterwards.
            EventBus.getDefault().postSticky(new PassNotificationInfo(true));
            ShortcutBadger.applyCount(this, num);

            Intent chooseProfileIntent = new Intent(this, ChooseProfileActivity.class);
            chooseProfileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // Activities stack in array order, so going back from details leads to the
            // notifications list and then to profile choice. The request code is a fixed constant,
            // and FLAG_UPDATE_CURRENT replaces the extras of the earlier pending intent.
            PendingIntent pendingIntent = PendingIntent.getActivities(this, android.R.attr.id,
                    new Intent[]{chooseProfileIntent, notificationsIntent, detailsIntent}, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            createNotificationChannel();

            // High priority and the default sound apply on devices before API 26; on newer ones
            // the channel's default importance governs.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID_MESSAGE)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentText(msgText)
                            .setContentTitle(msgTitle)
                            .setColor(getResources().getColor(R.color.colorPrimary))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Posting with the same fixed id each time replaces the previous notification instead
            // of adding another.
            notificationManager.notify(android.R.attr.id, notificationBuilder.build());


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values has no effect, so this
            // can run on every message.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id also serves as its user-visible name.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_MESSAGE, CHANNEL_ID_MESSAGE, importance);
            channel.setDescription(CHANNEL_DESCRIPTION);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

}

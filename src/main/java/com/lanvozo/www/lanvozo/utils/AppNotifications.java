package com.lanvozo.www.lanvozo.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanvozo.www.lanvozo.OfferActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.models.MessageNotification;

public class AppNotifications {

    /**
     * Bed offer and approval notifications are posted with this id and the offer or form id as
     * their tag, so each offer has its own notification.
     */
    public static final int BED_OFFER_NOTIFICATION_ID = 1;

    /**
     * Pushed offer messages are posted on the first channel, or on the second, which has no sound,
     * when the settings ask to vibrate only.
     */
    private static final String MESSAGE_CHANNEL_ID = "offer_messages";
    private static final String MESSAGE_VIBRATE_CHANNEL_ID = "offer_messages_vibrate";

    /**
     * Shows a pushed message under its offer's id; tapping it opens that offer in OfferActivity.
     */
    public static void showBedOfferNotification(Context context, MessageNotification message, boolean vibrateOnly) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = vibrateOnly ? MESSAGE_VIBRATE_CHANNEL_ID : MESSAGE_CHANNEL_ID;
        // Notification channels exist only from Android 8.0 on. Creating a channel whose id
        // already exists changes nothing about its sound, so vibrate-only needs its own channel
        // rather than an edit of the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    vibrateOnly ? "Offer messages (vibrate only)" : "Offer messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound makes every post on this channel silent. From Android 8.0 on, the
            // channel, not setDefaults, decides sound and vibration.
            if (vibrateOnly)
                channel.setSound(null, null);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }

        Intent open = new Intent(context, OfferActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK makes
        // the tapped offer the only screen in its task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        open.putExtra(OfferActivity.EXTRA_OFFER_ID, message.getOfferId());
        open.putExtra(OfferActivity.EXTRA_HOME_ID, message.getHomeId());
        open.putExtra(OfferActivity.EXTRA_FROM_PUSH, "1");
        // The request code comes from the offer id, so each offer keeps its own PendingIntent.
        // With one shared code, FLAG_UPDATE_CURRENT would overwrite the extras of other offers'
        // notifications. IMMUTABLE is required on Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(context, message.getOfferId().hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setDefaults takes effect only below Android 8.0, where no channel exists.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setDefaults(vibrateOnly ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_ALL)
                .build();
        // A second message for the same offer replaces that offer's notification instead of adding
        // another.
        manager.notify(message.getOfferId(), BED_OFFER_NOTIFICATION_ID, notification);
    }

    /**
     * The key must be the tag the notification was posted with, the offer or form id, or nothing
     * is cancelled.
     */
    public static void clearBedOfferNotification(Context context, String key) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(key, BED_OFFER_NOTIFICATION_ID);
    }
}

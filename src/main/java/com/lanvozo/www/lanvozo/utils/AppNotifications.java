package com.lanvozo.www.lanvozo.utils;

import android.app.NotificationManager;
import android.content.Context;

public class AppNotifications {

    /**
     * Bed offer and approval notifications are posted with this id and the offer or form id as
     * their tag, so each offer has its own notification.
     */
    public static final int BED_OFFER_NOTIFICATION_ID = 1;

    public static void clearBedOfferNotification(Context context, String key) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(key, BED_OFFER_NOTIFICATION_ID);
    }
}

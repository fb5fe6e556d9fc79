package com.lanvozo.www.lanvozo.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.AppSettings;
import com.lanvozo.www.lanvozo.LanvoZoApp;
import com.lanvozo.www.lanvozo.Prefs;
import com.lanvozo.www.lanvozo.events.NewNotificationEvent;
import com.lanvozo.www.lanvozo.models.MessageNotification;
import com.lanvozo.www.lanvozo.utils.AppNotifications;
import com.lanvozo.www.lanvozo.utils.FirebaseProcs;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.quickblox.chat.model.QBChatMessage;
import com.staticbloc.events.Events;

import javax.inject.Inject;

import roboguice.RoboGuice;

/**
 * Receives the pushed offer chat messages. Each one is shown as its offer's notification, unless
 * the settings turn message notifications off or the offer is on screen, and is posted on the event bus so an open offer
 * list counts it, or reloads when the offer is new to it.
 */
public class CensusFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The property that marks the event's message as a system message; its value is not read.
     */
    private static final String PUSHED_MESSAGE_TYPE = "push";

    // Both are listed in AnnotationDatabaseImpl; acct is not read here.
    @Inject
    LanvoZoApp app;
    @Inject
    Account acct;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is not built by RoboGuice, so its fields are injected here. app must be set
        // before onMessageReceived uses it.
        RoboGuice.getInjector(getApplication()).injectMembers(this);
    }

    /**
     * The message's data keys are the fields of MessageNotification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Gson gson = new Gson();
        // The data map goes through JSON so Gson can map each key onto a MessageNotification
        // field. Keys with no matching field are dropped.
        MessageNotification notification = gson.fromJson(gson.toJson(remoteMessage.getData()), MessageNotification.class);
        ITPLog.Log(ITPLog.INFO, "CensusFirebaseMessagingService: message for offer " + notification.getOfferId());

        AppSettings appSettings = RoboGuice.getInjector(app).getInstance(AppSettings.class);
        // the offer on screen shows the message itself
        if (appSettings.isMessageNotification() && !notification.getOfferId().equals(app.getCurrentDisplayedOffer()))
            AppNotifications.showBedOfferNotification(app, notification, appSettings.isVibrateOnly());

        // No body is set. Only these three properties carry the offer and its home.
        QBChatMessage message = new QBChatMessage();
        message.setProperty("notification_type", PUSHED_MESSAGE_TYPE);
        message.setProperty("bed_offer_id", notification.getOfferId());
        message.setProperty("bed_offer_home_id", notification.getHomeId());
        // Posted whether or not a notification was shown, so an open offer list still counts the
        // message.
        Events.getDefault().post(new NewNotificationEvent(message));
    }

    /**
     * A new token replaces the registered one.
     */
    @Override
    public void onNewToken(String token) {
        // Only re-registers when Prefs says registration already happened. Otherwise the new token
        // is not sent from here.
        if (Prefs.isRegistered())
            new FirebaseProcs(app).register();
    }
}

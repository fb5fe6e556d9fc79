/*
 * Feeds pushed messages straight to a freshly created CensusFirebaseMessagingService. The tests
 * check the notification it posts, tagged with the offer ID under BED_OFFER_NOTIFICATION_ID, and
 * the reload of an open OfferListActivity, which must keep its filter. They also check that
 * opening the offer from the notification cancels it, and that the message-notification and
 * vibrate-only settings are honoured. A last test sends a boot broadcast and checks that the
 * resulting login carries this install's push token. Any activity a test builds is kept in screen
 * so tearDown can destroy it before the server stops.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvozo.www.lanvozo.Injection.AppSettings;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.services.CensusFirebaseMessagingService;
import com.lanvozo.www.lanvozo.utils.AppNotifications;
import com.staticbloc.events.Events;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * One listed offer, 101. NEW_OFFER is appended to this in a test to stand for a second offer,
     * 105.
     */
    static final String OFFERS = "[{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\","
            + "\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"SalesManUserID\":7,"
            + "\"patientID\":\"501\",\"HomeID\":\"1\"}]";
    static final String NEW_OFFER = "{\"OfferID\":\"105\",\"offerType\":\"OFFER\",\"hospitalName\":\"St. Mary\","
            + "\"PatientFirstName\":\"Eve\",\"PatientLastName\":\"Hart\",\"createdate\":\"03/11/2024\",\"SalesManUserID\":7,"
            + "\"patientID\":\"505\",\"HomeID\":\"1\"}";
    /**
     * The getOfferInfo answer for offer 101. Its chatDialogID "offer-101" matches the dialog_id
     * that push sets.
     */
    static final String OFFER = "{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\","
            + "\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"DOB\":\"01/02/1940\","
            + "\"chatDialogID\":\"offer-101\",\"OtherChatUserID\":901}";

    private final TestBackEnd backEnd = new TestBackEnd();
    /**
     * Null when a test builds no activity.
     */
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        TestBackEnd.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null)
            screen.pause().stop().destroy();
        backEnd.stop();
    }

    /**
     * The settings object taken from the app's RoboGuice injector, which the tests change before
     * pushing.
     */
    private static AppSettings settings() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(AppSettings.class);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Looks up the notification by tag, the offer ID, and the fixed ID. The result is null when
     * none is posted, which the cancel test relies on.
     */
    private static Notification shown(String offerID) {
        return shadowOf(notifications()).getNotification(offerID, AppNotifications.BED_OFFER_NOTIFICATION_ID);
    }

    /**
     * Builds the data map a pushed message carries. home_id matches the home that signedIn
     * selects, and dialog_id follows the "offer-" plus offer ID form.
     */
    private static void push(String offerID) {
        Bundle data = new Bundle();
        data.putString("offer_id", offerID);
        data.putString("home_id", TestBackEnd.HOME_ID);
        data.putString("dialog_id", "offer-" + offerID);
        data.putString("title", "General Hospital");
        data.putString("body", "Is the bed still free?");
        data.putString("unread_message_count", "1");
        // A new service is built and created for each push, and onMessageReceived runs right away
        // on the test thread.
        Robolectric.buildService(CensusFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void pushedMessageShowsItsOfferNotificationAndReloadsTheOpenList() {
        backEnd.answer("getBedOfferList", OFFERS);
        screen = Robolectric.buildActivity(OfferListActivity.class).setup();
        OfferListActivity list = (OfferListActivity) screen.get();
        TestBackEnd.waitFor(() -> list.offerListView.getAdapter() != null
                && list.offerListView.getAdapter().getItemCount() == 1);
        // OFFERS ends in "}]" once, so the replace turns it into a two-element array holding
        // offers 101 and 105.
        backEnd.answer("getBedOfferList", OFFERS.replace("}]", "}," + NEW_OFFER + "]"));

        push("105");

        Notification n = shown("105");
        assertNotNull(n);
        assertEquals("General Hospital", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Is the bed still free?", n.extras.getString(Notification.EXTRA_TEXT));
        // The open list must reload itself, going from 1 row to 2.
        TestBackEnd.waitFor(() -> list.offerListView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pushForAListedOfferKeepsTheListFiltered() {
        // The four offers from OfferListActivityTest, of which the filter at position 1 leaves 2.
        backEnd.answer("getBedOfferList", OfferListActivityTest.OFFERS);
        screen = Robolectric.buildActivity(OfferListActivity.class).setup();
        OfferListActivity list = (OfferListActivity) screen.get();
        TestBackEnd.waitFor(() -> list.offerListView.getAdapter() != null
                && list.offerListView.getAdapter().getItemCount() == 4);
        list.drpListFilter.setSelection(1); // Offers
        TestBackEnd.waitFor(() -> list.offerListView.getAdapter().getItemCount() == 2);

        push("101");
        // Idling applies any reload the push started; the count staying at 2 shows the filter is
        // still applied afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.offerListView.getAdapter().getItemCount());
    }

    @Test
    public void openingTheNotifiedOfferCancelsItsNotification() {
        backEnd.answer("getOfferInfo", OFFER);
        backEnd.answer("getChatHistoryByOffer", "[]");
        // TestBackEnd.stop takes this same manager off the event bus after the test.
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ChatDialogManager.class).init();
        push("101");
        // The saved intent inside the notification's contentIntent is the one a tap would launch;
        // the offer screen is built from it.
        Intent open = shadowOf(shown("101").contentIntent).getSavedIntent();
        assertEquals("101", open.getStringExtra(OfferActivity.EXTRA_OFFER_ID));

        screen = Robolectric.buildActivity(OfferActivity.class, open).setup();

        // Building the offer screen must remove the notification for offer 101.
        assertNull(shown("101"));
    }

    @Test
    public void messageNotificationsOffShowNothing() {
        settings().setMessageNotification(false);

        push("101");

        // Zero notifications means the push was dropped entirely, not just made quiet.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void vibrateOnlyPostsOnASilentChannel() {
        settings().setVibrateOnly(true);

        push("101");

        // The notification is still posted, but on a channel whose sound is null.
        assertNull(notifications().getNotificationChannel(shown("101").getChannelId()).getSound());
    }

    @Test
    public void bootOfARegisteredInstallRegistersItsPushToken() {
        // The login answer gives a new session, "session-2".
        backEnd.answer("login", "{\"accountNum\":\"1001\",\"token\":\"token-1\",\"session\":\"session-2\"}");
        Prefs.registered();
        settings().setStartWithPhone(true);
        String[] token = new String[1];
        // Reads the same FirebaseMessaging singleton the app uses. Its Task calls the listener at
        // once, so token[0] is set before the broadcast. The array is there because the lambda can
        // only write into an effectively final holder.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t -> token[0] = t);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        TestBackEnd.waitFor(() -> backEnd.bodyOf("login") != null);
        String body = backEnd.bodyOf("login");
        assertTrue(body.contains("\"pushType\":\"Firebase\""));
        assertTrue(body.contains("\"pushToken\":\"" + token[0] + "\""));
        // PWToken must be the account token that signedIn stored.
        assertTrue(body.contains("\"PWToken\":\"token-1\""));
    }
}

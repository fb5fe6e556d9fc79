/*
 * Robolectric tests of OfferListActivity against a TestBackEnd that answers getBedOfferList with
 * four offers and callProcedure with the drawer menu. loaded() waits until both the offer list and
 * all eight drawer entries are shown. row() forces a RecyclerView layout so view holders exist.
 * The tests cover the per-type counts and the hospital dropdown, the type and hospital filters,
 * chat join and leave events that edit an offer's occupant ids, the setting that limits the list
 * to the user's own offers, opening an offer, and every drawer command.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.AppSettings;
import com.lanvozo.www.lanvozo.adapters.OfferListAdapter;
import com.lanvozo.www.lanvozo.events.GroupChatJoinEvent;
import com.lanvozo.www.lanvozo.events.GroupChatLeaveEvent;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.quickblox.chat.model.QBChatMessage;
import com.staticbloc.events.Events;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class OfferListActivityTest {
    /**
     * Four offers: two of type OFFER (101, 103), one APPROVAL (102, the only one with a FormID),
     * and one ADMITTED (104). Two are at each of two hospitals. 101 and 104 belong to
     * SalesManUserID 7, the other two to 8. Hence an offer count of 2, an approval count of 1, and
     * three dropdown entries for the two distinct hospitals.
     */
    static final String OFFERS = "["
            + "{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\",\"PatientFirstName\":\"Ann\","
            + "\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"SalesManUserID\":7,\"patientID\":\"501\",\"HomeID\":\"1\","
            + "\"unreadMessages\":2,\"isOutOfArea\":1,\"SocialWorkerName\":\"Jo Park\",\"SocialWorkerPhone\":\"5551234\"},"
            + "{\"OfferID\":\"102\",\"offerType\":\"APPROVAL\",\"hospitalName\":\"General Hospital\",\"PatientFirstName\":\"Bob\","
            + "\"PatientLastName\":\"Ray\",\"createdate\":\"03/08/2024\",\"SalesManUserID\":8,\"FormID\":\"9001\",\"patientID\":\"502\",\"HomeID\":\"1\"},"
            + "{\"OfferID\":\"103\",\"offerType\":\"OFFER\",\"hospitalName\":\"St. Mary\",\"PatientFirstName\":\"Cy\","
            + "\"PatientLastName\":\"Fox\",\"createdate\":\"03/09/2024\",\"SalesManUserID\":8,\"patientID\":\"503\",\"HomeID\":\"1\"},"
            + "{\"OfferID\":\"104\",\"offerType\":\"ADMITTED\",\"hospitalName\":\"St. Mary\",\"PatientFirstName\":\"Di\","
            + "\"PatientLastName\":\"Orr\",\"createdate\":\"03/10/2024\",\"SalesManUserID\":7,\"patientID\":\"504\",\"HomeID\":\"1\"}]";

    /**
     * The index in this array is each command's drawer position, and the drawer tests look
     * positions up here.
     */
    static final String[] COMMANDS = {"home", "settings", "hospitalized", "amCensus", "pmCensus", "breakdown", "bedhold", "report"};

    /**
     * Each entry's position is its index and its icon is the lower-cased command. The items are
     * wrapped in the same Response/jsonData envelope as other procedure replies.
     */
    static String menu() {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < COMMANDS.length; i++) {
            items.append(i == 0 ? "" : ",").append(String.format(
                    "{\"display\":\"%s\",\"position\":%d,\"icon\":\"%s\",\"command\":\"%s\"}",
                    COMMANDS[i], i, COMMANDS[i].toLowerCase(), COMMANDS[i]));
        }
        return "{\"Response\":\"OK\",\"jsonData\":[" + items + "]}";
    }

    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        backEnd.answer("getBedOfferList", OFFERS);
        backEnd.answer("callProcedure", menu());
        TestBackEnd.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    private OfferListActivity loaded(int offers) {
        OfferListActivity act = Robolectric.buildActivity(OfferListActivity.class).setup().get();
        // The drawer is filled by a separate callProcedure reply, so the wait checks both lists
        // before any test touches either.
        TestBackEnd.waitFor(() -> act.offerListView.getAdapter() != null
                && act.offerListView.getAdapter().getItemCount() == offers
                && act.drawerList.getAdapter().getCount() == COMMANDS.length);
        return act;
    }

    private TextView row(OfferListActivity act, int position, int id) {
        RecyclerView list = act.offerListView;
        list.measure(0, 0);
        // Each call lays the list out inside a 1000×2000 box so the holder at the given position
        // is bound.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void loadShowsTheOffersAndTheirCounts() {
        OfferListActivity act = loaded(4);

        assertEquals("Ann Lee", text(row(act, 0, R.id.txtPatient)));
        assertEquals("General Hospital", text(row(act, 0, R.id.txtHospital)));
        assertEquals("2", text(row(act, 0, R.id.new_message_count)));
        assertEquals("2", text(act.txtTotalOfferCount));
        assertEquals("1", text(act.txtTotalApprovalCount));
        assertEquals(3, act.drpHospital.getCount());
        assertTrue(backEnd.bodyOf("getBedOfferList").contains("\"homeID\":\"1\""));
        // The offer-list request carries home 1 and user 7 from the signed-in account.
        assertTrue(backEnd.bodyOf("getBedOfferList").contains("\"userID\":\"7\""));
    }

    @Test
    public void typeAndHospitalFiltersNarrowTheListAndCounts() {
        OfferListActivity act = loaded(4);

        act.drpListFilter.setSelection(1); // Offers
        // Filtering to Offers leaves 101 and 103. The approval count drops to 0, because the
        // counts follow the filtered list.
        TestBackEnd.waitFor(() -> act.offerListView.getAdapter().getItemCount() == 2);
        assertEquals("2", text(act.txtTotalOfferCount));
        assertEquals("0", text(act.txtTotalApprovalCount));

        act.drpHospital.setSelection(2); // St. Mary
        // Combined with the Offers filter, St. Mary leaves only offer 103, since the other St.
        // Mary offer, 104, is ADMITTED.
        TestBackEnd.waitFor(() -> act.offerListView.getAdapter().getItemCount() == 1);
        assertEquals("Cy Fox", text(row(act, 0, R.id.txtPatient)));
        assertEquals("1", text(act.txtTotalOfferCount));
    }

    /**
     * Posts a join or leave event for dialog offer-101 on the default event bus, then idles the
     * main looper so the event is handled before the caller asserts.
     */
    private static void groupChat(boolean join, int senderId) {
        QBChatMessage msg = new QBChatMessage();
        msg.setDialogId("offer-101");
        msg.setSenderId(senderId);
        msg.setRecipientId(0);
        ChatMessageEntry entry = new ChatMessageEntry(msg);
        Events.getDefault().post(join ? new GroupChatJoinEvent(entry) : new GroupChatLeaveEvent(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupChatJoinAndLeaveKeepTheOffersOccupantIds() {
        // With the list request answered by 500, no offers are loaded. Events arriving at that
        // point must pass without effect or failure.
        backEnd.refuse("getBedOfferList", 500);
        OfferListActivity act = Robolectric.buildActivity(OfferListActivity.class).setup().get();
        // before any offer list has loaded
        groupChat(true, 1);
        groupChat(false, 1);

        // The reloaded list gives offer 101 the matching chatDialogID and one occupant, "12".
        backEnd.answer("getBedOfferList", OFFERS.replace("\"OfferID\":\"101\",",
                "\"OfferID\":\"101\",\"chatDialogID\":\"offer-101\",\"chatOccupantIDs\":\"12\","));
        act.reload();
        TestBackEnd.waitFor(() -> act.offerListView.getAdapter() != null && act.offerListView.getAdapter().getItemCount() == 4);
        OfferListAdapter offers = (OfferListAdapter) act.offerListView.getAdapter();

        groupChat(true, 1);
        // A join appends the sender to the comma-separated ids ("12" → "12,1"), and the matching
        // leave removes it again ("12").
        assertEquals("12,1", offers.getItem(0).getChatOccupantIDs());
        groupChat(false, 1);
        assertEquals("12", offers.getItem(0).getChatOccupantIDs());
    }

    @Test
    public void myDealsSettingKeepsOnlyTheUsersOffers() {
        // With show-all off, only offers whose SalesManUserID equals the signed-in user 7 remain:
        // 101 and 104, in list order.
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(AppSettings.class)
                .setShowAllMarketerOffers(false);

        OfferListActivity act = loaded(2);

        assertEquals("Ann Lee", text(row(act, 0, R.id.txtPatient)));
        assertEquals("Di Orr", text(row(act, 1, R.id.txtPatient)));
    }

    @Test
    public void tappingAnOfferOpensItInOfferActivity() {
        OfferListActivity act = loaded(4);

        // Called only for its layout pass, so the holder at position 1 exists before its row is
        // clicked.
        row(act, 1, R.id.txtPatient);
        act.offerListView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.offerRow).performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra(OfferActivity.EXTRA_OFFER_ID));
        assertEquals("APPROVAL", open.getStringExtra(OfferActivity.EXTRA_OFFER_TYPE));
        // Offer 102's extras carry its type, FormID, patient id and home id, besides the offer id.
        assertEquals("9001", open.getStringExtra(OfferActivity.EXTRA_FORM_ID));
        assertEquals("502", open.getStringExtra(OfferActivity.EXTRA_PATIENT_ID));
        assertEquals("1", open.getStringExtra(OfferActivity.EXTRA_HOME_ID));
        assertTrue(act.isFinishing());
    }

    @Test
    public void drawerCommandsOpenTheirScreens() {
        String[][] expected = {
                {"settings", AppSettingsActivity.class.getName(), null, null},
                {"hospitalized", PatientListActivity.class.getName(), PatientListActivity.EXTRA_PATIENT_STATUS, "dischargedHosp"},
                {"amCensus", CensusActivity.class.getName(), CensusActivity.EXTRA_CENSUS_TYPE, "AM"},
                {"pmCensus", CensusActivity.class.getName(), CensusActivity.EXTRA_CENSUS_TYPE, "PM"},
                {"breakdown", CensusActivity.class.getName(), CensusActivity.EXTRA_CENSUS_TYPE, "BREAKDOWN"},
                {"bedhold", PatientListActivity.class.getName(), PatientListActivity.EXTRA_PATIENT_STATUS, "bedHold"}};
        for (String[] e : expected) {
            // Each navigating command finishes the screen, so every case builds and loads a fresh
            // one.
            OfferListActivity act = loaded(4);
            ListView drawer = act.drawerList;
            int position = java.util.Arrays.asList(COMMANDS).indexOf(e[0]);
            // performItemClick is given the position as both the position and the row id.
            drawer.performItemClick(null, position, position);

            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The command name is the assertion message, so a failure names the drawer entry.
            assertEquals(e[0], e[1], next.getComponent().getClassName());
            if (e[2] != null)
                assertEquals(e[0], e[3], next.getStringExtra(e[2]));
            assertTrue(e[0], act.isFinishing());
        }

        // The report command uploads a log and shows a toast instead of navigating. The screen
        // stays open and no activity is started.
        OfferListActivity act = loaded(4);
        int report = java.util.Arrays.asList(COMMANDS).indexOf("report");
        act.drawerList.performItemClick(null, report, report);
        TestBackEnd.waitFor(() -> backEnd.bodyOf("uploadLog") != null);
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of OfferActivity opened on offer 101. setUp registers the offer and
 * chat-history replies, signs in, and initialises the injected ChatDialogManager before any screen
 * is built. open() waits until the chat list holds the two history messages. Later steps send a
 * message, tick the contacted box, or use the long-press menu on a message. Request bodies are
 * JSON whose "params" field is itself a JSON string, so params() decodes twice. shownMessages()
 * lays the RecyclerView out by hand, because rows only get view holders after a layout pass.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.adapters.ChatMessageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {
    /**
     * Offer reply. createdate is expected back reformatted with a short month name. chatDialogID
     * matches the dialogId used by every history message.
     */
    static final String OFFER = "{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\","
            + "\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"DOB\":\"01/02/1940\","
            + "\"SocialWorkerName\":\"Jo Park\",\"Room\":\"101A\",\"chatDialogID\":\"offer-101\",\"OtherChatUserID\":901}";
    /**
     * Two history messages sent 60 seconds apart (1700000060 − 1700000000), incoming then
     * outgoing. Their display order is asserted.
     */
    static final String HISTORY = "[" + message("m-1", 1700000000, "Is the bed still free?", "INCOMING") + ","
            + message("m-2", 1700000060, "Yes, room 101A", "OUTGOING") + "]";
    /**
     * Generic success reply with an empty jsonData array, used for the write calls.
     */
    static final String OK = "{\"Response\":\"OK\",\"jsonData\":[]}";

    private final TestBackEnd backEnd = new TestBackEnd();
    private OfferActivity act;
    private RecyclerView list;

    /**
     * The body is spliced unescaped into JSON, so it must not contain double quotes or
     * backslashes.
     */
    static String message(String id, long sent, String body, String direction) {
        return String.format("{\"messageId\":\"%s\",\"dialogId\":\"offer-101\",\"offerId\":\"101\",\"senderId\":901,"
                + "\"dateSent\":%d,\"body\":\"%s\",\"isRead\":1,\"directionStr\":\"%s\",\"opponentName\":\"Jo Park\"}",
                id, sent, body, direction);
    }

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        backEnd.answer("getOfferInfo", OFFER);
        backEnd.answer("getChatHistoryByOffer", HISTORY);
        TestBackEnd.signedIn();
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ChatDialogManager.class).init();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    /**
     * Opens offer 101 and waits until its chat history is shown.
     */
    private void open() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfferActivity.class)
                .putExtra(OfferActivity.EXTRA_OFFER_ID, "101").putExtra(OfferActivity.EXTRA_OFFER_TYPE, "OFFER");
        act = Robolectric.buildActivity(OfferActivity.class, open).setup().get();
        list = act.findViewById(R.id.messages_container);
        // The wait ends at exactly two items, the size of HISTORY, so the history has been applied
        // before any test step runs.
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * The message texts as the chat's rows show them, without the padding after the text.
     */
    private List<String> shownMessages() {
        // A measure and layout with a fixed 1000×4000 box makes the RecyclerView bind rows.
        // findViewHolderForAdapterPosition returns null for rows that were never laid out. The
        // height leaves room for the three messages these tests show at most.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ChatMessageAdapter.MessageViewHolder row = (ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(i);
            // Rows pad the text with non-breaking spaces (U+00A0), which are stripped before
            // comparing.
            shown.add(row.txtMessage.getText().toString().replace("\u00A0", ""));
        }
        return shown;
    }

    private static JsonObject params(String body) {
        // The outer body is parsed first, then its "params" string is parsed a second time as its
        // own JSON object.
        return JsonParser.parseString(JsonParser.parseString(body).getAsJsonObject().get("params").getAsString()).getAsJsonObject();
    }

    @Test
    public void openedOfferShowsItsInfoAndChatHistory() {
        open();

        assertEquals("General Hospital", text(R.id.txtOfferHospital));
        assertEquals("Ann Lee", text(R.id.txtOfferPatientName));
        assertEquals("01/02/1940", text(R.id.txtOfferDOB));
        assertEquals("Jo Park", text(R.id.txtOfferSocialWorker));
        assertEquals("Mar 07, 2024", text(R.id.txtOfferDate));
        assertEquals(List.of("Is the bed still free?", "Yes, room 101A"), shownMessages());
        // getOfferInfo sends offerID as the string "101".
        assertEquals("101", params(backEnd.bodyOf("getOfferInfo")).get("offerID").getAsString());
        assertEquals("101", params(backEnd.bodyOf("getChatHistoryByOffer")).get("offerID").getAsString());
    }

    @Test
    public void offerWithoutADateOfBirthStillOpens() {
        // Removing the DOB pair together with its trailing comma keeps the reply valid JSON.
        backEnd.answer("getOfferInfo", OFFER.replace("\"DOB\":\"01/02/1940\",", ""));

        open();

        assertEquals("", text(R.id.txtOfferDOB));
        assertEquals("Ann Lee", text(R.id.txtOfferPatientName));
    }

    @Test
    public void sentMessageIsSavedWithQuotesDoubledAndShownInTheChat() {
        backEnd.answer("UpdateChatHistory", OK);
        open();

        ((TextView) act.findViewById(R.id.message_edit)).setText("Ann's bed is ready");
        act.findViewById(R.id.chat_send_message).performClick();

        TestBackEnd.waitFor(() -> backEnd.bodyOf("UpdateChatHistory") != null);
        JsonObject sent = params(backEnd.bodyOf("UpdateChatHistory"));
        // A single quote is sent doubled ("''"), while the shown row and the cleared edit box work
        // with the text as typed.
        assertEquals("Ann''s bed is ready", sent.get("message").getAsString());
        // UpdateChatHistory sends offerID as a number, unlike the string sent to getOfferInfo.
        assertEquals(101, sent.get("offerID").getAsInt());
        assertEquals("OUT", sent.get("direction").getAsString());
        assertEquals(List.of("Is the bed still free?", "Yes, room 101A", "Ann's bed is ready"), shownMessages());
        assertEquals("", text(R.id.message_edit));
    }

    @Test
    public void tickingContactedUpdatesTheOfferAndReloadsTheChatOnce() {
        backEnd.answer("callProcedure", OK);
        open();
        // A reload is detected by the list getting a new adapter instance, so the old one is kept
        // for comparison.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // HISTORY contains a single "]", at its end, so this replacement appends a third message
        // to the array.
        backEnd.answer("getChatHistoryByOffer", HISTORY.replace("]",
                "," + message("m-3", 1700000120, "Thanks, family informed", "INCOMING") + "]"));

        CheckBox contacted = act.findViewById(R.id.chkContacted);
        // The box is marked pressed before the click, as it would be during a real touch.
        contacted.setPressed(true);
        contacted.performClick();

        // The wait needs both a new adapter and a non-empty list, because the reload replaces the
        // adapter.
        TestBackEnd.waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() > 0);
        // callProcedure bodies name the stored procedure in a top-level "proc" field, with its
        // arguments in "params".
        JsonObject call = JsonParser.parseString(backEnd.bodyOf("callProcedure")).getAsJsonObject();
        assertEquals("updateOffer", call.get("proc").getAsString());
        JsonObject update = params(backEnd.bodyOf("callProcedure"));
        assertEquals("101", update.get("offerID").getAsString());
        assertEquals(1, update.get("contactedFamily").getAsInt());
        assertTrue(contacted.isChecked());
        assertEquals(List.of("Is the bed still free?", "Yes, room 101A", "Thanks, family informed"), shownMessages());
    }

    /**
     * Long-presses the second message and chooses the given item of its menu.
     */
    private void choose(int item) {
        // Laying the list out first ensures the holder at position 1 exists before its long click.
        shownMessages();
        ((ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(1)).holder.performLongClick();
        // The long press opens a popup whose content is a ListView of MenuItem entries. The item
        // is found by id, not by position.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == item)
                items.performItemClick(null, i, 0);
        }
    }

    @Test
    public void longPressMenuResendsTheMessageAndEmailsItsText() {
        backEnd.answer("UpdateChatHistory", OK);
        open();

        choose(R.id.action_resend_message);
        TestBackEnd.waitFor(() -> backEnd.bodyOf("UpdateChatHistory") != null);
        JsonObject resent = params(backEnd.bodyOf("UpdateChatHistory"));
        // Position 1 is message m-2, so the resend carries that id and its original text.
        assertEquals("m-2", resent.get("messageId").getAsString());
        assertEquals("Yes, room 101A", resent.get("message").getAsString());

        choose(R.id.action_email_message);
        // The email chooser is started from the activity, so it is read from the activity's queue
        // and not from the application's.
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Yes, room 101A", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}

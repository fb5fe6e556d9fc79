/*
 * Tests chat attachments in OfferActivity against a TestBackEnd that answers with the offer info
 * and a chat history of one incoming message carrying one attachment. Tapping the attachment
 * preview starts a download, announced by a toast, and each test waits until the attachment leaves
 * its init state. The tests then check a saved, finished file that opens through a content URI,
 * and the error state after a refused download or an unwritable folder. A voice note test covers
 * play starting a download and then playback, pause and resume, replay after the end, and the
 * player's release when the screen is destroyed.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.adapters.ChatMessageAdapter;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.FileAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloadTest {
    /**
     * Offer info answer: its chatDialogID matches the history message's dialogId, and
     * OtherChatUserID matches that message's senderId.
     */
    static final String OFFER = "{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\","
            + "\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"DOB\":\"01/02/1940\","
            + "\"chatDialogID\":\"offer-101\",\"OtherChatUserID\":901}";
    /**
     * One incoming message whose attachments field is itself a JSON string, hence the double
     * escaping; its url is the path the tests answer the file under.
     */
    static final String HISTORY = "[{\"messageId\":\"m-1\",\"dialogId\":\"offer-101\",\"offerId\":\"101\",\"senderId\":901,"
            + "\"dateSent\":1700000000,\"body\":\"[NEW ATTACHMENT IMAGE]\",\"isRead\":1,\"directionStr\":\"INCOMING\","
            + "\"opponentName\":\"Jo Park\",\"attachments\":\"{\\\"messageId\\\":\\\"m-1\\\",\\\"dialogId\\\":\\\"offer-101\\\","
            + "\\\"contentType\\\":\\\"image/png\\\",\\\"url\\\":\\\"files/scan.png\\\"}\"}]";
    /**
     * The file's contents; only its bytes and its length matter to the asserts.
     */
    static final String FILE = "scan of the discharge summary";

    /**
     * The same message turned into a voice note: the body tag, content type and url are replaced,
     * so the download path becomes files/note.wav.
     */
    static final String VOICE_NOTE = HISTORY.replace("[NEW ATTACHMENT IMAGE]", "[NEW ATTACHMENT VOICENOTE]")
            .replace("image/png", "audio/wav").replace("files/scan.png", "files/note.wav");

    private final TestBackEnd backEnd = new TestBackEnd();
    /**
     * Set by tapAttachment to the chat's message once its download has ended.
     */
    private ChatMessageEntry row;
    /**
     * Kept so the voice note test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<OfferActivity> screen;

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        backEnd.answer("getOfferInfo", OFFER);
        backEnd.answer("getChatHistoryByOffer", HISTORY);
        TestBackEnd.signedIn();
        // The chat dialog manager is initialised once the account is signed in and before any
        // screen opens.
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ChatDialogManager.class).init();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    /**
     * Measures and lays out the list by hand, since RecyclerView binds no holders until then, and
     * returns the first row's attachment overlay. It is called again after changes so the holder
     * it reaches is current.
     */
    private static View attachmentOf(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0)).attachmentPreviewOverlay;
    }

    /**
     * Opens the offer and waits until its chat shows its one message.
     */
    private RecyclerView open() {
        // Only the offer id and offer type are passed in the intent.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfferActivity.class)
                .putExtra(OfferActivity.EXTRA_OFFER_ID, "101").putExtra(OfferActivity.EXTRA_OFFER_TYPE, "OFFER");
        screen = Robolectric.buildActivity(OfferActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.messages_container);
        // The history arrives from a network call, so the test waits until the adapter holds
        // exactly one message.
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Opens the offer's chat, taps its one attachment and waits until the download has ended;
     * row is then the attachment's message as the chat shows it.
     */
    private RecyclerView tapAttachment() {
        RecyclerView list = open();

        attachmentOf(list).performClick();

        // The toast is the visible sign that the tap started a download.
        assertEquals("Start Downloading...", ShadowToast.getTextOfLatestToast());
        ChatMessageAdapter adapter = (ChatMessageAdapter) list.getAdapter();
        // isInit turns false once the download has ended, whether it finished or failed; each test
        // then checks which.
        TestBackEnd.waitFor(() -> !adapter.getItem(0).getFileAttachment().isInit());
        row = adapter.getItem(0);
        return list;
    }

    @Test
    public void tappedAttachmentIsSavedShownFinishedAndOpensOnTheNextTap() throws Exception {
        // The attachment's url answers with the file text as its body.
        backEnd.answer("files/scan.png", FILE);
        // as on a device, the public folders lie in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());

        RecyclerView list = tapAttachment();

        FileAttachment file = row.getFileAttachment();
        // getOriginalUri holds a plain file path here, so it goes straight into File.
        File saved = new File(file.getOriginalUri());
        assertTrue(file.isFinished());
        // The file lands in an ITP folder under the public Pictures directory, with the downloaded
        // bytes unchanged.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ITP"), saved.getParentFile());
        assertArrayEquals(FILE.getBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals("Jo Park", row.getOpponentName());

        // A second tap on a finished attachment opens it instead of downloading again. It sends a
        // VIEW intent with a content URI and read permission granted, and the provider behind that
        // URI reports the saved file's name and size.
        attachmentOf(list).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shown = RuntimeEnvironment.getApplication().getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(shown.moveToFirst());
            assertEquals(saved.getName(), shown.getString(shown.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(FILE.length(), shown.getLong(shown.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void failedDownloadSetsTheErrorState() {
        // The attachment's url answers 404, so the download fails.
        backEnd.refuse("files/scan.png", 404);

        tapAttachment();

        assertTrue(row.getFileAttachment().isError());
    }

    @Test
    public void attachmentThatCannotBeSavedSetsTheErrorState() throws Exception {
        backEnd.answer("files/scan.png", FILE);
        // mkdirs makes sure Pictures exists, so a plain file named ITP can be created there and
        // block the folder the download needs.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // a file stands where the ITP folder belongs
        assertTrue(new File(pictures, "ITP").createNewFile());

        tapAttachment();

        assertTrue(row.getFileAttachment().isError());
    }

    @Test
    public void playOnAVoiceNoteNotOnTheDeviceDownloadsItAndThenPlaysIt() {
        backEnd.answer("getChatHistoryByOffer", VOICE_NOTE);
        backEnd.answer("files/note.wav", FILE);
        // A one-slot array lets the lambda hand out the player the screen creates.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        RecyclerView list = open();
        // Lays out the list so the row's holder is bound before its play button is used.
        attachmentOf(list);
        ChatMessageAdapter.MessageViewHolder holder = (ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0);

        // Play on a voice note not yet on the device starts its download rather than playback.
        holder.audioPlayerPlay.performClick();

        ChatMessageAdapter adapter = (ChatMessageAdapter) list.getAdapter();
        TestBackEnd.waitFor(() -> !adapter.getItem(0).getFileAttachment().isInit());
        FileAttachment file = adapter.getItem(0).getFileAttachment();
        assertTrue(file.isFinished());
        Uri saved = Uri.fromFile(new File(file.getOriginalUri()));
        assertTrue(new File(file.getOriginalUri()).isFile());
        // Robolectric's MediaPlayer needs media info registered for a data source before it can
        // prepare it; here the note is 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), saved),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        // Rebinds the row after the download so the click reaches a current holder.
        attachmentOf(list);
        ((ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0)).audioPlayerPlay.performClick();

        assertNotNull(player[0]);
        assertTrue(player[0].isPlaying());
        // The player must play the saved local file, not the remote url.
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), saved), shadowOf(player[0]).getDataSource());

        // pause, then play goes on where it stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Fetches the holder again after the layout, since the earlier one may no longer be bound
        // to row 0.
        attachmentOf(list);
        holder = (ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0);
        holder.audioPlayerPause.performClick();
        holder.audioPlayerPlay.performClick();
        assertTrue(player[0].isPlaying());
        // One second of looper time advanced the player, so resuming must continue from at least
        // 1000 ms, not restart at 0.
        assertTrue(player[0].getCurrentPosition() >= 1000);

        // played to its end, play starts it again
        shadowOf(player[0]).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Another 2.5 s takes the position past the 3000 ms length, so playback completes;
        // EMULATE, set just above, makes the shadow react to calls in a wrong state as a device
        // would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        holder.audioPlayerPlay.performClick();
        assertTrue(player[0].isPlaying());

        // leaving the screen releases the player
        screen.pause().stop().destroy();
        // Destroying the screen must release the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }
}

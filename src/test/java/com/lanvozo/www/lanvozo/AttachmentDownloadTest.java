package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.adapters.ChatMessageAdapter;
import com.lanvozo.www.lanvozo.models.FileAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloadTest {
    static final String OFFER = "{\"OfferID\":\"101\",\"offerType\":\"OFFER\",\"hospitalName\":\"General Hospital\","
            + "\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"createdate\":\"03/07/2024\",\"DOB\":\"01/02/1940\","
            + "\"chatDialogID\":\"offer-101\",\"OtherChatUserID\":901}";
    static final String HISTORY = "[{\"messageId\":\"m-1\",\"dialogId\":\"offer-101\",\"offerId\":\"101\",\"senderId\":901,"
            + "\"dateSent\":1700000000,\"body\":\"[NEW ATTACHMENT IMAGE]\",\"isRead\":1,\"directionStr\":\"INCOMING\","
            + "\"opponentName\":\"Jo Park\",\"attachments\":\"{\\\"messageId\\\":\\\"m-1\\\",\\\"dialogId\\\":\\\"offer-101\\\","
            + "\\\"contentType\\\":\\\"image/png\\\",\\\"url\\\":\\\"files/scan.png\\\"}\"}]";
    static final String FILE = "not really a png";

    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        backEnd.answer("getOfferInfo", OFFER);
        backEnd.answer("getChatHistoryByOffer", HISTORY);
        backEnd.answer("files/scan.png", FILE);
        TestBackEnd.signedIn();
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ChatDialogManager.class).init();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    @Test
    public void tappedAttachmentIsDownloadedSavedAndShownFinished() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfferActivity.class)
                .putExtra(OfferActivity.EXTRA_OFFER_ID, "101").putExtra(OfferActivity.EXTRA_OFFER_TYPE, "OFFER");
        OfferActivity act = Robolectric.buildActivity(OfferActivity.class, open).setup().get();
        RecyclerView list = act.findViewById(R.id.messages_container);
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ChatMessageAdapter adapter = (ChatMessageAdapter) list.getAdapter();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        ((ChatMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0)).attachmentPreviewOverlay.performClick();

        assertEquals("Start Downloading...", ShadowToast.getTextOfLatestToast());
        TestBackEnd.waitFor(() -> adapter.getItem(0).getFileAttachment().isFinished());
        FileAttachment saved = adapter.getItem(0).getFileAttachment();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ITP");
        assertEquals(dir, new File(saved.getOriginalUri()).getParentFile());
        assertArrayEquals(FILE.getBytes(), Files.readAllBytes(new File(saved.getOriginalUri()).toPath()));
        assertEquals("Jo Park", adapter.getItem(0).getOpponentName());
    }
}

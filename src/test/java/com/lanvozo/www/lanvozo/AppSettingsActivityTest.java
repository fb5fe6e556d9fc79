/*
 * Tests the settings screen against a TestBackEnd that is started before each test and stopped
 * after it, with an account already signed in. Screens start the way the app starts them: the
 * static starter records an intent, and that intent builds the activity. The tests check that
 * settings set by clicks are stored and shown again, and that switching account goes through
 * LoginActivity's home list to the offer list with the picked home. They also check that back
 * leads to the offer list.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvozo.www.lanvozo.Injection.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        TestBackEnd.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    /**
     * The next intent the application was asked to start, taken off Robolectric's queue; null when
     * there is none.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Goes through StartAppSettingsActivity so the test uses the intent that method builds, then
     * creates, starts and resumes the screen.
     */
    private AppSettingsActivity start() {
        AppSettingsActivity.StartAppSettingsActivity(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AppSettingsActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void settingsAreKeptAcrossARestart() {
        AppSettingsActivity act = start();
        // Each click flips one setting; the asserts below expect notifications off, vibrate-only
        // on, and the my-deals choice checked, which unchecks show-all-marketers.
        act.view.switchNotification.performClick();
        act.view.chkVibrateOnly.performClick();
        act.view.rdoShowMyDeals.performClick();
        assertFalse(act.view.rdoShowAllMarketers.isChecked());

        // A new process reads the settings back from the stored preferences.
        AppSettings restarted = AppSettings.getAppSettings(new Gson());
        assertFalse(restarted.isMessageNotification());
        assertTrue(restarted.isVibrateOnly());
        assertFalse(restarted.isShowAllMarketerOffers());

        // A fresh screen must show the stored values on its controls.
        AppSettingsActivity again = start();
        assertFalse(((CompoundButton) again.view.switchNotification).isChecked());
        assertTrue(again.view.chkVibrateOnly.isChecked());
        assertTrue(again.view.rdoShowMyDeals.isChecked());
    }

    @Test
    public void switchAccountOffersTheHomesAndOpensThePickedOne() {
        // Two homes for the home list; the test picks the second one, home 2 with user 9.
        backEnd.answer("getHomeList", "[{\"homeID\":1,\"userID\":7,\"facilityName\":\"Maple Court\",\"homeZone\":\"NY\"},"
                + "{\"homeID\":2,\"userID\":9,\"facilityName\":\"Oak Manor\",\"homeZone\":\"NJ\"}]");
        AppSettingsActivity settings = start();
        settings.view.btnSettingSwitchAccount.performClick();
        // Switching account finishes the settings screen, and the LoginActivity is built from the
        // intent started next.
        assertTrue(settings.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        // The home list fragment appears only after the list arrives from the back end, so the
        // test waits for it, then idles the main looper so the list gets its rows.
        TestBackEnd.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("homeListFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView homes = login.getSupportFragmentManager().findFragmentByTag("homeListFragment")
                .getView().findViewById(R.id.account_list);
        // A RecyclerView creates no view holders until it is measured and laid out, so this is
        // done by hand before position 1 is looked up.
        homes.measure(0, 0);
        homes.layout(0, 0, 1000, 1000);
        homes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.acctLine).performClick();

        assertEquals(OfferListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The picked home's ids become the saved account's home id and user id, stored as strings.
        assertEquals("2", TestBackEnd.account().getHomeID());
        assertEquals("9", TestBackEnd.account().getUserID());
    }

    @Test
    public void backReturnsToTheOfferList() {
        AppSettingsActivity act = start();

        // Back is expected to start OfferListActivity and finish the settings screen.
        act.onBackPressed();

        assertEquals(OfferListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}

/*
 * Robolectric tests of LoginActivity against a TestBackEnd that is started and stopped around each
 * test. The flows covered are the first-run disclosure dialog, which hides the form until it is
 * answered; a form submit that logs in, loads the home list and opens OfferListActivity; a refused
 * login that keeps the user on the form; a saved session that skips the form; and the registration
 * flag that forces the form despite a session. fillAndSubmit marks the disclosure accepted first,
 * so the form is visible when it is filled.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.fragments.ProminentDisclosure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        backEnd.start();
    }

    @After
    public void tearDown() throws Exception {
        // showRegistration is static state. It is reset here so a test that sets it cannot leak
        // into later tests.
        Account.showRegistration(false);
        backEnd.stop();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private LoginActivity fillAndSubmit(String password) {
        // Without this stored status the screen shows the disclosure dialog and keeps the form
        // GONE, as freshInstallShowsTheDisclosureFirst shows.
        Prefs.putString(ProminentDisclosure.DISCLOSURE_STATUS, "ACCEPTED");
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.loginForm).getVisibility());
        ((EditText) act.findViewById(R.id.txtAccountNum)).setText("1001");
        ((EditText) act.findViewById(R.id.txtEmail)).setText("nurse@maple.example");
        ((EditText) act.findViewById(R.id.txtPassword)).setText(password);
        act.findViewById(R.id.btnLogin).performClick();
        return act;
    }

    @Test
    public void signInSetsTheOnlyHomeAndOpensTheOfferList() {
        backEnd.answer("login", "{\"accountNum\":\"1001\",\"username\":\"nurse\",\"email\":\"nurse@maple.example\","
                + "\"token\":\"token-9\",\"session\":\"session-9\",\"isBusiness\":1,\"isAccountBillable\":1}");
        backEnd.answer("getHomeList", "[{\"homeID\":1,\"userID\":7,\"facilityName\":\"Maple Court\",\"homeZone\":\"NY\"}]");

        LoginActivity act = fillAndSubmit("secret");
        // The screen finishes only after both the login call and the home-list call have
        // completed.
        TestBackEnd.waitFor(act::isFinishing);

        assertEquals(OfferListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(backEnd.bodyOf("login").contains("\"pw\":\"secret\""));
        // The home-list request carries the token from the login reply, so the two calls must run
        // in that order.
        assertTrue(backEnd.bodyOf("getHomeList").contains("\"pwToken\":\"token-9\""));
        Account acct = TestBackEnd.account();
        assertEquals("session-9", acct.getSession());
        // With a single home in the list, that entry becomes the current home without any choice:
        // home 1, user 7.
        assertEquals("1", acct.getHomeID());
        assertEquals("7", acct.getUserID());
        assertEquals("Maple Court", acct.getCurrentHome().getFacilityName());
    }

    @Test
    public void refusedPasswordShowsTheRefusalAndStays() {
        // The back end answers login with HTTP 401.
        backEnd.refuse("login", 401);

        LoginActivity act = fillAndSubmit("wrong");
        TextView message = act.findViewById(R.id.txtLoginMessage);
        TestBackEnd.waitFor(() -> message.getVisibility() == View.VISIBLE);

        assertTrue(message.getText().toString().startsWith("Login failed"));
        // A refused login starts no activity, leaves the account needing login, and never requests
        // the home list.
        assertNull(nextStarted());
        assertTrue(TestBackEnd.account().needsLogin());
        assertNull(backEnd.bodyOf("getHomeList"));
    }

    @Test
    public void savedSessionGoesStraightToTheOfferList() {
        // With a session already saved and no disclosure status stored, setup alone finishes the
        // screen and opens the offer list.
        TestBackEnd.signedIn();

        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(act.isFinishing());
        assertEquals(OfferListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newAccountFlagShowsTheFormDespiteASession() {
        TestBackEnd.signedIn();
        // The registration flag wins over the saved session.
        Account.showRegistration(true);

        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(View.VISIBLE, act.findViewById(R.id.loginForm).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void freshInstallShowsTheDisclosureFirst() {
        // No disclosure status is stored, so the disclosure dialog is shown under the tag
        // "ProminentDisclosureFragment" and the form stays hidden.
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment disclosure = (DialogFragment) act.getSupportFragmentManager()
                .findFragmentByTag("ProminentDisclosureFragment");
        assertEquals(View.GONE, act.findViewById(R.id.loginForm).getVisibility());

        // Denying access still reveals the form and stores a status. The test checks only that a
        // status is present, not its value.
        disclosure.getDialog().findViewById(R.id.btnDenyAccess).performClick();
        // The main looper is idled so the work posted by the click runs before visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, act.findViewById(R.id.loginForm).getVisibility());
        assertTrue(Prefs.contains(ProminentDisclosure.DISCLOSURE_STATUS));
    }
}

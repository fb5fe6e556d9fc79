/*
 * Runs the patient edit popup, opened from a row's edit button on PatientListActivity. The first
 * test checks that saving posts updateCensusPatient with the patient's two IDs and the edited
 * note, closes the popup, and reloads the list with the new note. The second test rebuilds the
 * activity while the popup is open and checks that the popup the system restores still saves the
 * same patient. act and list are set by each test before openPopup reads them.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PatientPopupTest {
    /**
     * A format template whose %s is the note. This lets a test set the note the list returns
     * before the save and a different one after it. PatientID 7105 and CensusPatientID 88-7105 are
     * what the save call must echo.
     */
    static final String PATIENTS = "[{\"PatientID\":\"7105\",\"CensusPatientID\":\"88-7105\",\"PatientFullName\":\"Lee, Ann\","
            + "\"DOB\":\"01/02/1940\",\"Gender\":\"F\",\"Room\":\"101A\",\"BedType\":\"Regular\",\"Hospital\":\"General Hospital\","
            + "\"dischargeDoctor\":\"Dr. Stone\",\"lessThan15Days\":1,\"censusPatientNote\":\"%s\"}]";

    private final TestBackEnd backEnd = new TestBackEnd();
    private PatientListActivity act;
    private ListView list;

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
     * Taps the edit button of the list's first patient and returns the popup that opens.
     */
    private DialogFragment openPopup() {
        ListAdapter rows = list.getAdapter();
        // Builds a fresh view for row 0 and clicks its button. The click shows the popup through
        // the activity's fragment manager.
        rows.getView(0, null, list).findViewById(R.id.btnEditPatient).performClick();
        // Idling commits the fragment transaction, so the tag lookup below finds the popup. The
        // lookup gives null if nothing was shown under "PatientPopup".
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PatientPopup");
    }

    @Test
    public void savedNoteIsPostedAndTheReloadedListCarriesIt() {
        backEnd.answer("getCtlPatientList", String.format(PATIENTS, "Back Friday"));
        // An OK response with empty jsonData is all the save call needs to succeed.
        backEnd.answer("callProcedure", "{\"Response\":\"OK\",\"jsonData\":[]}");
        PatientListActivity.StartPatientListActivity(RuntimeEnvironment.getApplication(), "dischargedHosp");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        act = Robolectric.buildActivity(PatientListActivity.class, intent).setup().get();
        list = act.findViewById(R.id.listPatients);
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        DialogFragment popup = openPopup();
        assertEquals("Lee, Ann", ((TextView) popup.requireView().findViewById(R.id.lblPatientName)).getText().toString());
        EditText note = popup.requireView().findViewById(R.id.txtNote);
        assertEquals("Back Friday", note.getText().toString());
        // The current adapter is kept so a reload can be detected by a change of object.
        ListAdapter before = list.getAdapter();
        // The next list answer is swapped in before saving, so the reload after the save returns
        // the new note.
        backEnd.answer("getCtlPatientList", String.format(PATIENTS, "Call daughter before return"));

        note.setText("Call daughter before return");
        popup.requireView().findViewById(R.id.btnSavePatient).performClick();

        // A new adapter instance means the list reloaded after the save.
        TestBackEnd.waitFor(() -> list.getAdapter() != before);
        // A further idle lets the popup's dismissal finish before the assertion that it is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("PatientPopup"));
        // The body is JSON whose params field is itself a JSON string, so it is parsed twice.
        JsonObject call = JsonParser.parseString(backEnd.bodyOf("callProcedure")).getAsJsonObject();
        assertEquals("updateCensusPatient", call.get("proc").getAsString());
        JsonObject params = JsonParser.parseString(call.get("params").getAsString()).getAsJsonObject();
        assertEquals("7105", params.get("patientID").getAsString());
        assertEquals("88-7105", params.get("censusPatientID").getAsString());
        assertEquals("Call daughter before return", params.get("note").getAsString());
        // The popup is reopened from the reloaded adapter, so the note it shows comes from the
        // second list answer.
        EditText reopened = openPopup().requireView().findViewById(R.id.txtNote);
        assertEquals("Call daughter before return", reopened.getText().toString());
    }

    @Test
    public void aPopupTheSystemRecreatesStillSavesItsPatient() {
        backEnd.answer("getCtlPatientList", String.format(PATIENTS, "Back Friday"));
        backEnd.answer("callProcedure", "{\"Response\":\"OK\",\"jsonData\":[]}");
        PatientListActivity.StartPatientListActivity(RuntimeEnvironment.getApplication(), "dischargedHosp");
        ActivityController<PatientListActivity> screen = Robolectric.buildActivity(PatientListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        act = screen.get();
        list = act.findViewById(R.id.listPatients);
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        openPopup();

        // recreate destroys and rebuilds the activity. The popup is not reopened; the one the
        // fragment manager restores under its tag must still know its patient.
        act = screen.recreate().get();
        // Idling lets the restored fragment create its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PatientPopup");
        popup.requireView().findViewById(R.id.btnSavePatient).performClick();

        // This test waits only for the save call, not for a list reload.
        TestBackEnd.waitFor(() -> backEnd.bodyOf("callProcedure") != null);
        JsonObject call = JsonParser.parseString(backEnd.bodyOf("callProcedure")).getAsJsonObject();
        JsonObject params = JsonParser.parseString(call.get("params").getAsString()).getAsJsonObject();
        assertEquals("7105", params.get("patientID").getAsString());
        // The note was never edited, so the original note is what gets saved.
        assertEquals("Back Friday", params.get("note").getAsString());
    }
}

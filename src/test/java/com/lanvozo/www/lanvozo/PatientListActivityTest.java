/*
 * Runs PatientListActivity against TestBackEnd under Robolectric. Each test sets the JSON that
 * getCtlPatientList returns, asks the activity's static starter for its intent, builds the
 * activity from that intent, and polls until the list adapter holds the expected rows. The tests
 * check the contents of a row and that the request names the list type. They also check that only
 * patients with lessThan15Days set are highlighted, and that a destroyed screen keeps its adapter
 * when a refresh broadcast arrives.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvozo.www.lanvozo.fragments.PatientListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PatientListActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, answers and
     * recorded bodies.
     */
    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        backEnd.start();
        // Seeds the account with a session, home 1 and user 7 before any screen is built.
        TestBackEnd.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    @Test
    public void bedHoldListShowsThePatientsOnBedHold() {
        // Two rows are returned. The second has no style key and lessThan15Days 0, and it is the
        // one the assertions read, at index 1.
        backEnd.answer("getCtlPatientList", "["
                + "{\"PatientFullName\":\"Lee, Ann\",\"DOB\":\"01/02/1940\",\"Gender\":\"F\",\"Room\":\"101A\",\"BedType\":\"Regular\","
                + "\"Hospital\":\"General Hospital\",\"BedHoldDays\":\"3\",\"lessThan15Days\":1,\"style\":\"lessThan15Days\"},"
                + "{\"PatientFullName\":\"Ray, Bob\",\"DOB\":\"05/06/1938\",\"Gender\":\"M\",\"Room\":\"102B\",\"BedType\":\"Vent\","
                + "\"Hospital\":\"St. Mary\",\"BedHoldDays\":\"12\",\"lessThan15Days\":0}]");
        // Under Robolectric the starter launches nothing; the intent is only recorded.
        // getNextStartedActivity takes it back so that its extras, including the "bedHold" type,
        // reach the activity built below.
        PatientListActivity.StartPatientListActivity(RuntimeEnvironment.getApplication(), "bedHold");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PatientListActivity act = Robolectric.buildActivity(PatientListActivity.class, intent).setup().get();
        ListView list = act.findViewById(R.id.listPatients);
        // The list loads over the network. waitFor keeps idling the main looper until both rows
        // are bound, and fails the test after 10 seconds.
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ray, Bob", ((TextView) row.findViewById(R.id.txtPatientName)).getText().toString());
        assertEquals("St. Mary", ((TextView) row.findViewById(R.id.txtHospital)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.txtPatientBedHoldDay)).getText().toString());
        // The type handed to the starter must travel in the request body.
        assertTrue(backEnd.bodyOf("getCtlPatientList").contains("\"type\":\"bedHold\""));
    }

    /**
     * Holds only the fields the highlight test needs: the first patient has lessThan15Days 1 and
     * the second has 0.
     */
    static final String HOSPITALIZED = "["
            + "{\"PatientFullName\":\"Lee, Ann\",\"Hospital\":\"General Hospital\",\"lessThan15Days\":1},"
            + "{\"PatientFullName\":\"Ray, Bob\",\"Hospital\":\"St. Mary\",\"lessThan15Days\":0}]";

    /**
     * Returns the controller rather than the activity, so a caller can drive the lifecycle.
     */
    private ActivityController<PatientListActivity> hospitalized() {
        backEnd.answer("getCtlPatientList", HOSPITALIZED);
        PatientListActivity.StartPatientListActivity(RuntimeEnvironment.getApplication(), "dischargedHosp");
        ActivityController<PatientListActivity> screen = Robolectric.buildActivity(PatientListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ListView list = screen.get().findViewById(R.id.listPatients);
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return screen;
    }

    @Test
    public void onlyPatientsBackWithin15DaysAreHighlighted() {
        ListView list = hospitalized().get().findViewById(R.id.listPatients);

        // Row 0 has lessThan15Days 1, so its container should carry the highlight colour.
        View row = list.getAdapter().getView(0, null, list);
        View container = row.findViewById(R.id.patient_list_line_container);
        assertEquals(Color.parseColor("#eaaaff"), ((ColorDrawable) container.getBackground()).getColor());
        // Passes the highlighted row back as convertView for row 1. A recycled row must therefore
        // lose the highlight when it is bound to a patient with lessThan15Days 0.
        list.getAdapter().getView(1, row, list);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) container.getBackground()).getColor());
    }

    @Test
    public void aClosedListNoLongerReloadsOnRefresh() throws Exception {
        ActivityController<PatientListActivity> screen = hospitalized();
        ListView list = screen.get().findViewById(R.id.listPatients);
        ListAdapter shown = list.getAdapter();

        // The screen is destroyed before the broadcast, so a receiver still registered would be
        // the only way a reload could happen.
        screen.pause().stop().destroy();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(PatientListFragment.REFRESH_PATIENT_LIST));
        // The looper is idled, then the test sleeps 500 ms to give any reload time to come back
        // from the server, then idles again to apply it.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Compares by identity: a reload would have installed a different adapter object.
        assertSame(shown, list.getAdapter());
    }
}

/*
 * Robolectric tests of CensusActivity, run against a TestBackEnd that is started before each test,
 * given replies for getCensusData and getCensusPatient, and stopped after it. Each test opens the
 * screen through the same static starter the app uses and builds the activity from the intent that
 * call produced. Because data arrives off the main thread, tests wait on a view that is filled
 * last before they assert. Assertions cover the shown text and the request bodies the back end
 * recorded: the census type sent, and the census id taken from the first reply and passed to the
 * second.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CensusActivityTest {
    /**
     * Census reply. totFilledIncBedHold 83 is totFilled 80 plus cntBedHold 3. The AM test expects
     * 83 and "= 83", and the breakdown test expects 80 and "(+Bed Hold: 3)". censusID "77" is the
     * value the patient request must echo.
     */
    static final String CENSUS = "{\"censusID\":\"77\",\"censusType\":\"am\",\"homeName\":\"Maple Court\","
            + "\"censusDate\":\"03/11/2024\",\"totFilled\":80,\"cntBedHold\":3,\"totFilledIncBedHold\":83,"
            + "\"totHMO\":10,\"totMedicaid\":40,\"totMedicare\":20,\"totPrivatePay\":6,\"otherPay\":4,"
            + "\"MCR\":12,\"MCD\":30,\"MLTC\":5,\"va\":1,\"comm\":2,\"isnp\":0,\"hospicePay\":1,\"workersCompPay\":0,"
            + "\"totEmptyBeds\":7,\"emptyBeds\":4,\"emptyVentBeds\":1,\"emptySpecialBeds\":1,\"emptyPrivBeds\":1,"
            + "\"totFilledPct\":\"92%\",\"emptyBedPct\":\"8%\",\"medicarePct\":\"25%\",\"ventBeds\":2,"
            + "\"ventedCnt\":\"1\",\"ventedPct\":\"50%\",\"ventedMedicareCnt\":\"1\",\"ventedMedicarePct\":\"100%\","
            + "\"bedHoldEnabled\":1,\"prevSubmitter\":\"Pat Kim\",\"notes\":\"Two admissions expected\"}";

    /**
     * Four patient rows: one SchedDischarge, two Overnight (one regular bed, one vent bed) and one
     * BedHold. The AM test expects a scheduled-discharge count of 1 and waits for a hospital total
     * of 2, which matches the two Overnight rows.
     */
    static final String CENSUS_PATIENTS = "["
            + "{\"PatientFirstName\":\"Ann\",\"PatientLastName\":\"Lee\",\"TranType\":\"SchedDischarge\",\"PaySourceName\":\"Medicare\",\"Room\":\"101A\"},"
            + "{\"PatientFirstName\":\"Bob\",\"PatientLastName\":\"Ray\",\"TranType\":\"Overnight\",\"PaySourceName\":\"Medicaid\",\"BedType\":\"Regular\"},"
            + "{\"PatientFirstName\":\"Cy\",\"PatientLastName\":\"Fox\",\"TranType\":\"Overnight\",\"PaySourceName\":\"HMO\",\"BedType\":\"Vent\"},"
            + "{\"PatientFirstName\":\"Di\",\"PatientLastName\":\"Orr\",\"TranType\":\"BedHold\",\"PaySourceName\":\"Private\",\"BedType\":\"Regular\"}]";

    private final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        // The server is started before replies are registered. signedIn runs before any screen is
        // built, so every test opens with an account in place.
        backEnd.start();
        backEnd.answer("getCensusData", CENSUS);
        backEnd.answer("getCensusPatient", CENSUS_PATIENTS);
        TestBackEnd.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backEnd.stop();
    }

    /**
     * Starts the screen the way the drawer does, from the application context with no census id.
     */
    private CensusActivity start(String type) {
        CensusActivity.StartCensusActivity(RuntimeEnvironment.getApplication(), null, type);
        // The starter was given the application context, so the intent is read from the
        // application's started-activity queue, not from an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, so the starter must add it on this path.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the census requests begin here.
        return Robolectric.buildActivity(CensusActivity.class, intent).setup().get();
    }

    private static String text(CensusActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void amCensusShowsTheCensusAndItsPatientCounts() {
        CensusActivity act = start("AM");
        // The hospital total comes from the patient reply. That request carries the censusID read
        // from the census reply, so once this text shows, both replies have been applied.
        TestBackEnd.waitFor(() -> text(act, R.id.txtTotalHospital).equals("2"));

        assertEquals("Maple Court", text(act, R.id.txtFacilityName));
        assertEquals("83", text(act, R.id.txtAMCensus));
        assertEquals("= 83", text(act, R.id.txtTotalAMCensus));
        assertEquals("40", text(act, R.id.txtTotalMedicaid));
        assertEquals("92%", text(act, R.id.txtCensusPct));
        assertEquals("1", text(act, R.id.txtTotalScheduledDischarged));
        // The type travels in the request body exactly as passed to the starter, in upper case.
        assertTrue(backEnd.bodyOf("getCensusData").contains("\"type\":\"AM\""));
        assertTrue(backEnd.bodyOf("getCensusPatient").contains("\"censusID\":\"77\""));
    }

    @Test
    public void leavingTheAmCensusBeforeItsPatientsArriveIsQuiet() throws Exception {
        // Holding the patient reply for 300 ms lets the screen be destroyed while that request is
        // still in flight.
        backEnd.delay("getCensusPatient", 300);
        CensusActivity.StartCensusActivity(RuntimeEnvironment.getApplication(), null, "AM");
        ActivityController<CensusActivity> screen = Robolectric.buildActivity(CensusActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Only the census reply is awaited here; the patient reply is still pending.
        TestBackEnd.waitFor(() -> text(screen.get(), R.id.txtFacilityName).equals("Maple Court"));

        screen.pause().stop().destroy();
        // Sleeping 1000 ms outlasts the 300 ms delay, so the patient reply has come back. Idling
        // the main looper then runs any work it posted to the destroyed screen. The test passes
        // only if none of that throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // The assertion confirms the delayed request was actually sent, so the quiet teardown was
        // really exercised.
        assertNotNull(backEnd.bodyOf("getCensusPatient"));
    }

    @Test
    public void payorBreakdownShowsEachPaySource() {
        CensusActivity act = start("BREAKDOWN");
        // On the breakdown screen, txtTotal shows the total including bed holds (83), while
        // txtCensusTotal shows the filled count without them (80).
        TestBackEnd.waitFor(() -> text(act, R.id.txtTotal).equals("83"));

        assertEquals("12", text(act, R.id.txtMCR));
        assertEquals("30", text(act, R.id.txtMCD));
        assertEquals("10", text(act, R.id.txtHMO));
        assertEquals("80", text(act, R.id.txtCensusTotal));
        assertEquals("(+Bed Hold: 3)", text(act, R.id.txtBedHold));
        assertEquals("AM CENSUS: ", text(act, R.id.txtCensusType));
    }

    @Test
    public void backReturnsToTheOfferList() {
        CensusActivity act = start("BREAKDOWN");

        // Back does not simply pop the screen: it starts OfferListActivity and finishes this one,
        // as the next two assertions check.
        act.onBackPressed();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}

/*
 * Robolectric test of CensusActivity's PM screen against an OkHttp MockWebServer, which it sets up
 * directly. The dispatcher answers a census request only when the body asks for type PM, and a
 * patient request only when the body carries censusID 77. Any other request gets a 404, so a
 * wrongly built request leaves the screen empty. The server's address reaches the app through the
 * lanvozo.api.url system property. The test polls the main looper until the last list is filled,
 * then checks the totals, the vented-section visibility and the single row each PM list shows.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PMCensusTest {

    /**
     * 83 is totFilled 80 plus cntBedHold 3. ventBeds 0 goes with the vented section being GONE.
     */
    private static final String CENSUS = "{\"censusID\":\"77\",\"censusType\":\"pm\",\"homeName\":\"Oak Home\","
            + "\"censusDate\":\"05/02/2024\",\"totFilled\":80,\"cntBedHold\":3,\"totFilledIncBedHold\":83,"
            + "\"totHospitalized\":2,\"bedOffers\":6,\"pendingBedOffers\":4,\"prevSubmitter\":\"Ann Lee\","
            + "\"totFilledPct\":\"87%\",\"ventBeds\":0,\"bedHoldEnabled\":1,\"notes\":\"Quiet day\"}";

    /**
     * One patient row per transaction type. The expected bed-hold total is 3 while the bed-hold
     * list holds one row, so that total is not the row count.
     */
    private static final String PATIENTS = "["
            + row("Admission", "Amy", "\"PaySourceName\":\"Medicare\",\"BedType\":\"Regular\"") + ","
            + row("Discharge", "Dan", "\"PaySourceName\":\"Medicaid\",\"DischargeDisplayReason\":\"Home\",\"Room\":\"12A\"") + ","
            + row("RoomChange", "Rita", "\"OriginalVal\":\"3B\",\"Room\":\"4C\"") + ","
            + row("PayorChange", "Paul", "\"OriginalVal\":\"Medicare\",\"PaySourceName\":\"Medicaid\"") + ","
            + row("BedHold", "Bea", "\"PaySourceName\":\"HMO\",\"BedType\":\"Vent\"") + ","
            + row("SchedDischarge", "Sam", "\"Room\":\"9\"") + "]";

    /**
     * The extra fields are spliced in as raw JSON members, so they must already be well-formed
     * key/value pairs.
     */
    private static String row(String tranType, String firstName, String fields) {
        return "{\"TranType\":\"" + tranType + "\",\"PatientFirstName\":\"" + firstName
                + "\",\"PatientLastName\":\"Test\"," + fields + "}";
    }

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request body can be read only once, so it is read here and then used by both
                // checks.
                String body = request.getBody().readUtf8();
                if (request.getPath().endsWith("/getCensusData") && body.contains("\"type\":\"PM\"")) {
                    return new MockResponse().setBody(CENSUS);
                }
                // The census id must come from the census reply, so this branch can only match
                // after the PM census request has succeeded.
                if (request.getPath().endsWith("/getCensusPatient") && body.contains("\"censusID\":\"77\"")) {
                    return new MockResponse().setBody(PATIENTS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The URL can only be built after start() assigns a port. Calls land under the "AppSite/"
        // path, which the endsWith checks rely on.
        System.setProperty("lanvozo.api.url", server.url("/").toString() + "AppSite/");
    }

    @After
    public void stopServer() throws Exception {
        // The property is cleared so a later test does not reach a server that has been shut down.
        System.clearProperty("lanvozo.api.url");
        server.shutdown();
    }

    @Test
    public void pmCensusScreenShowsTheCensusAndItsFiveLists() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CensusActivity.class)
                .putExtra(CensusActivity.EXTRA_CENSUS_TYPE, "PM");
        CensusActivity activity = Robolectric.buildActivity(CensusActivity.class, intent).setup().get();

        ListView bedHolds = null;
        // Polls up to 500 times, about 5 seconds in all, idling the main looper so posted results
        // run. The loop ends quietly on timeout, leaving the assertions below to fail.
        for (int i = 0; i < 500 && (bedHolds == null || bedHolds.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            bedHolds = activity.findViewById(R.id.listPatientsPlacedOnBedHold);
            Thread.sleep(10);
        }

        assertEquals("Oak Home", text(activity, R.id.txtFacilityName));
        assertEquals("83", text(activity, R.id.txtPMCensus));
        assertEquals("= 83", text(activity, R.id.txtTotalPMCensus));
        assertEquals("2", text(activity, R.id.txtTotalHospital));
        assertEquals("6", text(activity, R.id.txtOfferMadeToday));
        assertEquals("4", text(activity, R.id.txtPendingBedOffers));
        assertEquals("Ann Lee", text(activity, R.id.txtCreatedBy));
        assertEquals(View.GONE, activity.findViewById(R.id.ventedSectionContainer).getVisibility());

        assertEquals("1", text(activity, R.id.txtAdmissions));
        assertEquals("1", text(activity, R.id.txtTotalDischarge));
        assertEquals("1", text(activity, R.id.txtTotalRoomChanges));
        assertEquals("1", text(activity, R.id.txtTotalPayorChanges));
        assertEquals("3", text(activity, R.id.txtTotalPlacedBedHold));

        assertEquals("Amy Test", rowText(activity, R.id.listAdmissionPatients, R.id.txtPatientName));
        assertEquals("Regular", rowText(activity, R.id.listAdmissionPatients, R.id.txtPatientBedType));
        assertEquals("Home", rowText(activity, R.id.listDischargePatients, R.id.txtDischargeReason));
        assertEquals("12A", rowText(activity, R.id.listDischargePatients, R.id.txtDischargeRoom));
        assertEquals("3B", rowText(activity, R.id.listRoomChangePatients, R.id.txtFromRoom));
        assertEquals("4C", rowText(activity, R.id.listRoomChangePatients, R.id.txtToRoom));
        assertEquals("Medicare", rowText(activity, R.id.listPayorChangesPatients, R.id.txtFromPayor));
        assertEquals("Medicaid", rowText(activity, R.id.listPayorChangesPatients, R.id.txtToPayor));
        // Each list holds one row: the AM-only scheduled discharge lands in none of them.
        assertEquals("Bea Test", rowText(activity, R.id.listPatientsPlacedOnBedHold, R.id.txtPatientName));
    }

    private static String text(CensusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(CensusActivity activity, int listId, int textId) {
        ListView list = activity.findViewById(listId);
        // Each PM list must hold exactly one row. The row is inflated from the adapter with no
        // view to reuse.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }
}

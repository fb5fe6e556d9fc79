package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class PatientListActivityTest {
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

    @Test
    public void bedHoldListShowsThePatientsOnBedHold() {
        backEnd.answer("getCtlPatientList", "["
                + "{\"PatientFullName\":\"Lee, Ann\",\"DOB\":\"01/02/1940\",\"Gender\":\"F\",\"Room\":\"101A\",\"BedType\":\"Regular\","
                + "\"Hospital\":\"General Hospital\",\"BedHoldDays\":\"3\",\"lessThan15Days\":1,\"style\":\"lessThan15Days\"},"
                + "{\"PatientFullName\":\"Ray, Bob\",\"DOB\":\"05/06/1938\",\"Gender\":\"M\",\"Room\":\"102B\",\"BedType\":\"Vent\","
                + "\"Hospital\":\"St. Mary\",\"BedHoldDays\":\"12\",\"lessThan15Days\":0}]");
        PatientListActivity.StartPatientListActivity(RuntimeEnvironment.getApplication(), "bedHold");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PatientListActivity act = Robolectric.buildActivity(PatientListActivity.class, intent).setup().get();
        ListView list = act.findViewById(R.id.listPatients);
        TestBackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ray, Bob", ((TextView) row.findViewById(R.id.txtPatientName)).getText().toString());
        assertEquals("St. Mary", ((TextView) row.findViewById(R.id.txtHospital)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.txtPatientBedHoldDay)).getText().toString());
        assertTrue(backEnd.bodyOf("getCtlPatientList").contains("\"type\":\"bedHold\""));
    }
}

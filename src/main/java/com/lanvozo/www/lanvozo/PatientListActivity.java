/*
 * Shows patients on a single ViewPager page, optionally filtered by a status string passed in the
 * launching intent. The launcher starts a fresh task, and Back or Up clears it and opens
 * OfferListActivity. onCreate creates an empty patient list and hands it, with the status, to the
 * adapter. The adapter passes both on to the one PatientListFragment.
 */
package com.lanvozo.www.lanvozo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvozo.www.lanvozo.databinding.PatientListActivityBinding;
import com.lanvozo.www.lanvozo.fragments.PatientListFragment;
import com.lanvozo.www.lanvozo.models.Patient;

import java.util.ArrayList;

public class PatientListActivity extends LanvoZoActivity2 {

    public final static String EXTRA_PATIENT_STATUS = "patient_status";

    private MyAdapter mAdapter;

    private ViewPager mPager;
    PatientListActivityBinding view;
    ArrayList<Patient> patientList;
    private String intentPatientStatus = "";

    /**
     * An empty or null status adds no extra, so the activity keeps its empty-string default.
     */
    public static void StartPatientListActivity(Context context, String status) {
        Intent in = new Intent(context,PatientListActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if(!TextUtils.isEmpty(status))
            in.putExtra(EXTRA_PATIENT_STATUS, status);

        context.startActivity(in);
    }


    /**
     * Up opens the offer list; the method returns true for every item, so all selections count as
     * handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            StartOfferListActivity();
        }
        return true;
    }

    /**
     * NEW_TASK is needed because the start goes through the application context, and CLEAR_TASK
     * removes this activity's task. finish then closes this instance.
     */
    private void StartOfferListActivity() {
        Intent in = new Intent(PatientListActivity.this,OfferListActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(in);
        overridePendingTransition(0, 0);
        PatientListActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        StartOfferListActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = PatientListActivityBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());

        // The list starts empty; the fragment receives this same list object through the adapter.
        patientList = new ArrayList<>();

        if(getIntent().hasExtra(EXTRA_PATIENT_STATUS)) {
            intentPatientStatus = getIntent().getStringExtra(EXTRA_PATIENT_STATUS);
        }

        // Status is "" when the intent had no status extra.
        mAdapter = new MyAdapter(getSupportFragmentManager(), patientList, intentPatientStatus);
        mPager = findViewById(R.id.patientListPager);
        mPager.setAdapter(mAdapter);
    }

    /**
     * Always reports one page. Each getItem call builds a new PatientListFragment with the patient
     * list and the status as its argument.
     */
    public static class MyAdapter extends FragmentPagerAdapter {
        private ArrayList<Patient> patients;
        private PatientListFragment patientListFragment;
        private String patientStatus;

        public MyAdapter(FragmentManager fm, ArrayList<Patient> patients, String patientStatus) {
            super(fm);
            this.patients = patients;
            this.patientStatus = patientStatus;
        }

        @Override
        public int getCount() {
            // only one page
            return 1;
        }

        @Override
        public Fragment getItem(int page) {
            // The field holds only the most recently built fragment.
            patientListFragment = new PatientListFragment();
            patientListFragment.setPatientList(patients);
            Bundle args = new Bundle();
            args.putString(PatientListFragment.ARG_OBJECT, patientStatus);
            patientListFragment.setArguments(args);
            return patientListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Patients";
        }
    }
}

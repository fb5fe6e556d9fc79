package com.lanvozo.www.lanvozo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvozo.www.lanvozo.databinding.CensusActivityBinding;
import com.lanvozo.www.lanvozo.fragments.AMCensusFragment;
import com.lanvozo.www.lanvozo.fragments.PMCensusFragment;
import com.lanvozo.www.lanvozo.fragments.PayorSourceBreakdownFragment;

/**
 * Hosts one census screen, chosen by the type extra: "AM", "PM" or "BREAKDOWN".
 */
public class CensusActivity extends LanvoZoActivity2 {

    public final static String EXTRA_CENSUS_ID = "censusID";
    public final static String EXTRA_CENSUS_TYPE = "censusType";

    /**
     * "-1" asks the back end for the latest census; it stands in when no census id is given.
     */
    public final static String LATEST_CENSUS_ID = "-1";

    CensusActivityBinding view;

    /**
     * Callers pass the application context, so the activity starts as a new task; the task is
     * cleared as for the patient lists, and back and up start the offer list again.
     */
    public static void StartCensusActivity(Context context, String censusID, String type) {
        Intent in = new Intent(context, CensusActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.putExtra(EXTRA_CENSUS_ID, censusID);
        in.putExtra(EXTRA_CENSUS_TYPE, type);
        context.startActivity(in);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            startOfferListActivity();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        startOfferListActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = CensusActivityBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());

        // A missing id falls back to the latest census.
        String censusID = getIntent().getStringExtra(EXTRA_CENSUS_ID);
        if (censusID == null)
            censusID = LATEST_CENSUS_ID;
        // Null or unknown types are allowed; getItem shows the payor breakdown for anything other
        // than "AM" or "PM".
        String censusType = getIntent().getStringExtra(EXTRA_CENSUS_TYPE);

        // The fragment is created by the adapter, so it is rebuilt from the same id and type when
        // the pager needs the page.
        view.censusPager.setAdapter(new CensusAdapter(getSupportFragmentManager(), censusID, censusType));
    }

    /**
     * One-page pager holding the census fragment of the requested type.
     */
    public static class CensusAdapter extends FragmentPagerAdapter {
        private String censusID;
        private String censusType;

        public CensusAdapter(FragmentManager fm, String censusID, String censusType) {
            super(fm);
            this.censusID = censusID;
            this.censusType = censusType;
        }

        @Override
        public int getCount() {
            // The pager always holds exactly one page.
            return 1;
        }

        @Override
        public Fragment getItem(int page) {
            Fragment fragment;
            // The literal comes first, so a null type does not throw. "am" and "Am" also match.
            if ("AM".equalsIgnoreCase(censusType)) {
                fragment = new AMCensusFragment();
            } else if ("PM".equalsIgnoreCase(censusType)) {
                fragment = new PMCensusFragment();
            } else {
                fragment = new PayorSourceBreakdownFragment();
            }
            Bundle args = new Bundle();
            // Every census fragment gets the id under this key. PMCensusFragment reads it under
            // its own ARG_OBJECT, so that only works while both constants hold the same string.
            args.putString(AMCensusFragment.ARG_OBJECT, censusID);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

/*
 * Base fragment that resolves the host activity once in onCreate and caches its chat manager,
 * application object and account in package-visible fields for subclasses such as
 * AMCensusFragment. Subclasses must call super.onCreate before using these fields, and the
 * accessors below depend on it having run.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.lanvozo.www.lanvozo.CensusActivity;
import com.lanvozo.www.lanvozo.LanvoZoActivity2;
import com.lanvozo.www.lanvozo.LanvoZoApp;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.OfferActivity;

/**
 * Base fragment. The host activity must be a LanvoZoActivity2, or the cast in onCreate throws a
 * ClassCastException.
 */
public class CensusFragment extends Fragment {
    ChatDialogManager chat;
    LanvoZoApp app;
    LanvoZoActivity2 lanvoZoActivity;
    CensusActivity censusActivity;
    Account account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so the getters can reuse this reference later instead of calling
        // getActivity() again.
        lanvoZoActivity = ((LanvoZoActivity2)getActivity());
        chat = lanvoZoActivity.getChat();
        app = (LanvoZoApp) lanvoZoActivity.getApplication();
        account = lanvoZoActivity.getAcct();
    }

     public ActionBar getActionBar()
     {
         return lanvoZoActivity.getSupportActionBar();
     }
    public CensusActivity getCensusActivity()
    {
        // Returns null, rather than throwing, when the host is a different LanvoZoActivity2
        // subclass; getOfferActivity follows the same rule.
        if(this.lanvoZoActivity instanceof CensusActivity) {
            return ((CensusActivity) lanvoZoActivity);
        }
        else {
            return null;
        }

    }

    public OfferActivity getOfferActivity()
    {
        if(this.lanvoZoActivity instanceof OfferActivity) {
            return ((OfferActivity)this.lanvoZoActivity );
        }
        else {
            return null;
        }
    }
}

/*
 * Shows a dialog with allow and deny buttons, saves the user's choice under DISCLOSURE_STATUS in
 * the package's "_preferences" shared preferences file, and reports it to the host. The host
 * activity must implement OnDisclosureResult, because onAttach casts the context to it. Allow
 * stores "ACCEPTED" and deny stores an empty string. In both cases the value is committed before
 * the host callback runs, and the dialog is dismissed afterwards.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.utils.ITPLog;

public class ProminentDisclosure extends DialogFragment {
    /**
     * Preferences key for the stored choice. Readers should compare its value with "ACCEPTED",
     * since denial stores an empty string rather than removing the key.
     */
    public static String DISCLOSURE_STATUS = "DisclosureAccepted";

    OnDisclosureResult disclosureInterface;

    public interface OnDisclosureResult {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    public static ProminentDisclosure newInstance(String title, String completionAction) {
        return new ProminentDisclosure();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prominent_disclosure, container, false);

        Button allowAccess = view.findViewById(R.id.btnAllowAccess);
        allowAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllowAccessClick(v);
            }
        });

        Button denyAccess = view.findViewById(R.id.btnDenyAccess);
        denyAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDenyAccessClick(v);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement OnDisclosureResult.
        disclosureInterface = (OnDisclosureResult) context;
    }

    public void onAllowAccessClick(View v) {
        ITPLog.Log(Log.DEBUG,"onAllowContactAccessClick: clicked");

        // save in preferences that user has allowed this
        SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences(getActivity().getApplicationContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The package name plus "_preferences" is the same file
        // PreferenceManager.getDefaultSharedPreferences opens, so readers of the default
        // preferences see this value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DISCLOSURE_STATUS, "ACCEPTED");
        // commit writes synchronously, so the stored value is already in place when the host
        // callback below reads it. Its boolean result is ignored.
        editor.commit();

        // Guarded even though onAttach sets the field, so a click with no listener still saves and
        // dismisses.
        if (disclosureInterface != null)
            disclosureInterface.onPermissionGranted();

        dismiss();
    }

    public void onDenyAccessClick(View v) {
        ITPLog.Log(Log.DEBUG,"onDenyContactAccessClick: clicked");

        // clear the accepted status in preferences
        SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences(getActivity().getApplicationContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes an empty string instead of removing the key, so the key stays present but no
        // longer equals "ACCEPTED".
        editor.putString(DISCLOSURE_STATUS, "");
        editor.commit();

        if (disclosureInterface != null)
            disclosureInterface.onPermissionDenied();

        dismiss();
    }
}

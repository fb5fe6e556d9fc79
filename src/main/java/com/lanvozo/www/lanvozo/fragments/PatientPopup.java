/*
 * Shows a dialog with a patient's name and an editable census note, limited by an input filter to
 * at most two lines. Saving sends the patient ID, census patient ID and note as JSON to the
 * server's updateCensusPatient procedure and closes the dialog at once. When that call succeeds, a
 * REFRESH_PATIENT_LIST local broadcast makes PatientListFragment reload its list. The patient is
 * passed to the constructor and also stored as JSON in the arguments, so onCreate can restore it
 * after the system recreates the dialog. In that case the account comes from the hosting
 * LanvoZoActivity2.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.LanvoZoActivity2;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ApiRequests.CallProcedureRequest;
import com.lanvozo.www.lanvozo.models.Patient;
import com.lanvozo.www.lanvozo.models.UpdateResponse;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.lanvozo.www.lanvozo.utils.Utils;
import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientPopup extends DialogFragment {

    /**
     * Read in onCreateView, so setCanceledOnTouchOutside must run before then to take effect.
     */
    private boolean cancelAble = false;

    private Account acct = null;

    private Patient patient = null;

    /**
     * Captured in onViewCreated so the save callback, which may run after the dialog is dismissed,
     * still has a context for the broadcast.
     */
    private Context applicationContext = null;

    public PatientPopup() {
        // Empty constructor is required for DialogFragment
    }

    /**
     * The patient is also kept in the arguments, so a dialog the system recreates still has it.
     */
    public PatientPopup(Account acct, Patient patient) {

        this.patient = patient;

        this.acct = acct;

        Bundle args = new Bundle();
        args.putString(ARG_PATIENT, new Gson().toJson(patient));
        setArguments(args);
    }

    /**
     * Holds the Gson JSON of the patient, written by the two-argument constructor and read back in
     * onCreate.
     */
    private static final String ARG_PATIENT = "patient";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PatientPopup.
     */
    public static PatientPopup newInstance(String param1, String param2) {
        PatientPopup fragment = new PatientPopup();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system through the empty constructor
        if (patient == null && getArguments() != null) {
            patient = new Gson().fromJson(getArguments().getString(ARG_PATIENT), Patient.class);
        }
        // When the constructor did not supply an account, the host must be a LanvoZoActivity2.
        if (acct == null) {
            acct = ((LanvoZoActivity2) getActivity()).getAcct();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        getDialog().setCanceledOnTouchOutside(cancelAble);


        // Inflated against container without attaching; the dialog adds the view itself.
        return inflater.inflate(R.layout.fragment_patient_popup, container, false);
    }

    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if( dest.toString() == "" ) return null;

            // Applies the pending edit to a copy of the current text to test what the field would
            // contain.
            SpannableStringBuilder ssb = new SpannableStringBuilder(dest);
            ssb.replace(dstart, dend, source);

            int countMaxBytes = 200;
            int countMaxLines = 2;
            int countMaxBytesPerLine = 100;

            // how many lines does the SpannStringBuilder have?
            String[] lines = ssb.toString().split("\n");

            // split drops trailing empty strings, so text ending in a single newline still counts
            // as one line here.
            if(lines.length == 1 && lines[0].length() > countMaxBytes ) {
                return "";
            }
            else if(lines.length > countMaxLines ) {
                return "";
            }
            else if( lines.length == countMaxLines ) {
                if( lines[0].length() > countMaxBytesPerLine ||
                        lines[1].length() > countMaxBytesPerLine )
                    return "";

            }

            return null;
        }
    };

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applicationContext = getActivity().getApplicationContext();

        final TextView lblPatientName;
        final EditText txtNote;
        MaterialButton btnCancel;
        MaterialButton btnSave;

        lblPatientName = view.findViewById(R.id.lblPatientName);
        txtNote = view.findViewById(R.id.txtNote);
        txtNote.setFilters(new InputFilter[] {filter});
        btnCancel = view.findViewById(R.id.btnCancelEditPatient);
        btnSave = view.findViewById(R.id.btnSavePatient);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard before dismissing so it does not stay open over the
                // screen behind.
                Utils.hideSoftKeyboard(PatientPopup.this.getActivity(), view);

                getDialog().dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String jsonPatient = "";

                try {
                    JSONObject jPatient = new JSONObject();

                    // Payload keys sent to updateCensusPatient; the note is the text currently in
                    // the field.
                    jPatient.put("patientID", patient.getPatientID());

                    jPatient.put("censusPatientID", patient.getCensusPatientID());

                    jPatient.put("note", txtNote.getText());

                    jsonPatient = jPatient.toString();
                }
                catch(Exception ex) {
                }

                // Identifies the account, home and user and names the server procedure; the JSON
                // built above is that procedure's data.
                CallProcedureRequest cpr = new CallProcedureRequest(
                        acct.getAccountNum(),
                        acct.getHomeID(),
                        acct.getUserID(),
                        "",
                        "updateCensusPatient",
                        jsonPatient);


                ApiClient client = OkClientWrapper.createService(ApiClient.class);

                Call<UpdateResponse> call = client.callProcedure(cpr);

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {

                        if(response.isSuccessful()) {
                            ITPLog.Log(Log.INFO, "PatientPopup: updateCensusPatient success");
                            Intent intent = new Intent(PatientListFragment.REFRESH_PATIENT_LIST);

                            // Caught by the receiver PatientListFragment registers in
                            // onViewCreated, which fetches the list again.
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                        }
                        else {
                            ITPLog.Log(Log.INFO, "PatientPopup: updateCensusPatient failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        ITPLog.Log(Log.INFO, "PatientPopup: updateCensusPatient failed");
                    }
                });

                // Dismisses right after the request is queued, without waiting for the result; the
                // callbacks above still run later.
                getDialog().dismiss();

            }
        });


        // A popup without a patient shows empty fields.
        if( patient != null ) {
            lblPatientName.setText(patient.getPatientFullName());
            txtNote.setText(patient.getCensusPatientNote());
        }
        else {
            lblPatientName.setText("");
            txtNote.setText("");
        }


    }

    public void setCanceledOnTouchOutside(boolean setCancelable) {
        cancelAble = setCancelable;
    }
}

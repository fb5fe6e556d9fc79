/*
 * Displays one census list of patients, either hospitalized or bed-hold, chosen by the ARG_OBJECT
 * argument. refreshList sets the title for that mode and fetches the list from the server through
 * getCtlPatientList. On success it installs a new ListAdapter that binds each Patient to a
 * patient_list_line row. Rows of the hospitalized list open a PatientPopup for editing a patient's
 * note. After a successful save the popup broadcasts REFRESH_PATIENT_LIST locally, and the
 * receiver registered in onViewCreated runs refreshList again. Requests use the inherited account
 * field, and the activity captured in onAttach supplies the application context and the row
 * inflater.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.databinding.PatientListFragmentBinding;
import com.lanvozo.www.lanvozo.models.ApiRequests.ctlPatientListRequest;
import com.lanvozo.www.lanvozo.models.Patient;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientListFragment extends CensusFragment {


    /**
     * Receives the list parsed from a successful response; it is not called on an HTTP error or a
     * network failure.
     */
    public interface GetCtlPatientListCallBack {
        void onSuccess(ArrayList<Patient> patientList);
    }

    /**
     * Mode values compared case-insensitively against patientStatus; the same string is also sent
     * to the server as the requested status.
     */
    static String HOSPITALIZED_LIST = "dischargedHosp";
    static String BEDHOLD_LIST = "bedHold";

    /**
     * Argument key under which the creator passes the list mode; onCreate requires it to be set.
     */
    public static final String ARG_OBJECT = "objectMode";
    /**
     * Local broadcast action; PatientPopup sends it after a successful save and mMessageReceiver
     * answers with refreshList.
     */
    public static final String REFRESH_PATIENT_LIST = "REFRESH_PATIENT_LIST";

    private String patientStatus;
    private Context applicationContext = null;

    /**
     * Shared between refreshList and the adapter it installs; the adapter reads this field on
     * every call rather than a copy of it.
     */
    private ArrayList<Patient> patientList;

    /**
     * Set in onAttach when the context is an Activity; used for the application context and for
     * inflating rows.
     */
    private Activity mActivity = null;

    PatientListFragmentBinding view;

    /**
     * Only the REFRESH_PATIENT_LIST action triggers a refresh, matching the filter the receiver is
     * registered with.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(REFRESH_PATIENT_LIST)) {
                refreshList();
            }
        }
    };

    public PatientListFragment() {
    }

    /**
     * Builds the request from the account's number, home ID and user ID plus the current mode,
     * then sends it asynchronously. Only a successful HTTP response reaches callBack, and its body
     * is passed on as is, possibly null. Errors and failures are only logged, so the list on
     * screen stays as it was.
     */
    protected void getCtlPatientList(final PatientListFragment.GetCtlPatientListCallBack callBack) {

        ITPLog.Log(Log.DEBUG, "PatientListFragment: [getCtlPatientList] start to get " + patientStatus);

        ctlPatientListRequest request = new ctlPatientListRequest(
                account.getAccountNum(),
                account.getHomeID(),
                account.getUserID(),
                this.patientStatus);

        ApiClient client = OkClientWrapper.createService(ApiClient.class);

        Call<ArrayList<Patient>> call = client.getCtlPatientList(request);
        call.enqueue(new Callback<ArrayList<Patient>>() {
            @Override
            public void onResponse(Call<ArrayList<Patient>> call, Response<ArrayList<Patient>> response) {

                if (response.isSuccessful()) {
                    ITPLog.Log(Log.DEBUG, "PatientListActivity: [getCtlPatientList] got response");

                    ArrayList<Patient> patientList = response.body();

                    if (callBack != null) {
                        callBack.onSuccess(patientList);
                    }
                } else {
                    ITPLog.Log(Log.ERROR, "PatientListActivity: [getCtlPatientList] error getting patient list");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Patient>> call, Throwable t) {
                ITPLog.Log(Log.ERROR, "PatientListActivity: [getCtlPatientList] error getting patient list");
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the list mode decides which patients are requested
        this.patientStatus = getArguments().getString(ARG_OBJECT).toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        ITPLog.Log(Log.DEBUG, "PatientListFragment: onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        ITPLog.Log(Log.DEBUG, "PatientListFragment: onPause");
    }

    public View onCreateView(
            LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {

        ITPLog.Log(Log.DEBUG, "PatientListFragment: onCreateView");

        // Keeps the binding in the view field, which refreshList and the adapter use for the title
        // and the list.
        view = PatientListFragmentBinding.inflate(getLayoutInflater());

        return view.getRoot();
    }

    private void showPatientPopupFragment(Patient patient) {
        // Any exception while creating or showing the popup is caught and logged so the list keeps
        // working.
        try {

            PatientPopup patientPopupFragment;

            // The popup gets account and patient through its constructor and keeps the patient
            // in its arguments, so a popup the system recreates still has it.
            patientPopupFragment = new PatientPopup(account, patient);

            // No title bar; theme 0 keeps the default theme for that style.
            patientPopupFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);


            // Show DialogFragment

            patientPopupFragment.show(getFragmentManager(), "PatientPopup");

            // show only schedules the fragment transaction, so this flag is stored before the
            // popup's onCreateView reads it.
            patientPopupFragment.setCanceledOnTouchOutside(true);
        } catch (Exception ex) {
            ITPLog.LogException(ex, "PatientListFragment: error opening home list, try again.");
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ITPLog.Log(Log.DEBUG, "PatientListFragment: onViewCreated");

        // The application context outlives this fragment's views, and the same context is used to
        // unregister the receiver in onDestroyView.
        applicationContext = mActivity.getApplicationContext();

        // register local broadcast listener
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                mMessageReceiver, new IntentFilter(REFRESH_PATIENT_LIST));

        // First load of the list once the binding exists.
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers the receiver again for a new view.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(mMessageReceiver);
    }

    private void refreshList() {
        try {

            // Copied into a final local so the adapter's getView can read the mode.
            final String listType = this.patientStatus;

            ITPLog.Log(Log.DEBUG, "PatientListFragment: refreshList");

            TextView txtPatientListTitle = view.txtPatientListTitle;

            // Without the title view the refresh stops before any request is sent.
            if (txtPatientListTitle == null) {
                ITPLog.Log(Log.DEBUG,"PatientListFragment: refreshList txtPatientListTitle is null");
                return;
            }


            // A mode that matches neither constant leaves the layout's title text and still
            // requests the list.
            if (this.patientStatus.equalsIgnoreCase(HOSPITALIZED_LIST)) {
                txtPatientListTitle.setText(applicationContext.getResources().getString(R.string.patient_list_title_hospitalized_list));
            } else if (this.patientStatus.equalsIgnoreCase(BEDHOLD_LIST)) {
                txtPatientListTitle.setText(applicationContext.getResources().getString(R.string.patient_list_title_bed_hold_list));
            }


            getCtlPatientList(new GetCtlPatientListCallBack() {
                @Override
                public void onSuccess(ArrayList<Patient> pList) {

                    // A null body leaves patientList null, which getCount reports as zero rows.
                    patientList = pList;

                    // A fresh adapter replaces the old one on each successful fetch. This adapter
                    // keeps no observers, so swapping it is how the ListView sees new data.
                    view.listPatients.setAdapter(new ListAdapter() {
                        @Override
                        public int getCount() {
                            return patientList == null ? 0: patientList.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            // Returns null instead of indexing into an empty or missing list.
                            if( getCount() == 0) return null;
                            return patientList.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            // Every id is 0 and hasStableIds is false, so ids carry no meaning
                            // here.
                            return 0;
                        }

                        @Override
                        public int getItemViewType(int position) {
                            // One view type (see getViewTypeCount), so any recycled row fits any
                            // position.
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            LayoutInflater inflater;

                            // The inflater comes from the activity captured in onAttach.
                            inflater = (LayoutInflater)
                                    mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            View rowView;

                            // A recycled row keeps the visibilities, listeners and background from
                            // its last bind, which is why the branches below set them again.
                            if( convertView == null ) {
                                rowView = inflater.inflate(R.layout.patient_list_line, parent, false);
                            }
                            else {
                                rowView = convertView;
                            }

                            MaterialButton btnEdit = rowView.findViewById(R.id.btnEditPatient);

                            if( listType.equalsIgnoreCase(HOSPITALIZED_LIST) ) {

                                // Captured on each bind so the listeners act on the patient at
                                // this position, not on whatever the recycled row showed before.
                                final Patient currentPatient = patientList.get(position);

                                btnEdit.setVisibility(View.VISIBLE);

                                // Both the whole row and the edit button open the same popup for
                                // this patient.
                                rowView.setOnClickListener(

                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showPatientPopupFragment(currentPatient);
                                            }
                                        });

                                btnEdit.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showPatientPopupFragment(currentPatient);
                                            }
                                        });
                            }
                            else {
                                // Bed-hold rows get no edit button and no click listeners.
                                btnEdit.setVisibility(View.GONE);
                            }


                            TextView txtPatientName = rowView.findViewById(R.id.txtPatientName);
                            TextView txtPatientDOB = rowView.findViewById(R.id.txtPatientDOB);
                            TextView txtPatientGender = rowView.findViewById(R.id.txtPatientGender);
                            TextView txtPatientBedType = rowView.findViewById(R.id.txtPatientBedType);
                            TextView txtRoom = rowView.findViewById(R.id.txtRoom);
                            TextView txtHosp = rowView.findViewById(R.id.txtHospital);
                            TextView txtBedTypeTitle = rowView.findViewById(R.id.txtBedTypeTitle);
                            TextView txtBedHoldDaysTitle = rowView.findViewById(R.id.txtBedHoldDaysTitle);
                            TextView txtPatientBedHoldDay = rowView.findViewById(R.id.txtPatientBedHoldDay);
                            TextView txtRoomTitle = rowView.findViewById(R.id.txtRoomTitle);
                            TextView txtDoctorHeader = rowView.findViewById(R.id.txtDoctorHeader);
                            TextView txtDoctor = rowView.findViewById(R.id.txtDoctor);

                            LinearLayout llContainer = rowView.findViewById(R.id.patient_list_line_container);

                            // Same element as currentPatient above; fetched again because only the
                            // hospitalized branch defines currentPatient.
                            Patient patient = patientList.get(position);

                            txtPatientName.setText(patient.getPatientFullName());
                            txtPatientDOB.setText(patient.getDOB());
                            txtPatientGender.setText(patient.getGender());
                            // Hospitalized rows show room, bed type and discharge doctor, and hide
                            // the bed-hold day fields.
                            if(patientStatus.equalsIgnoreCase(HOSPITALIZED_LIST)) {
                                txtRoom.setText(patient.getOfferRoom());
                                txtPatientBedType.setText(patient.getBedType());
                                txtDoctor.setText(patient.getDischargeDoctor());
                                txtBedHoldDaysTitle.setVisibility(View.GONE);
                                txtPatientBedHoldDay.setVisibility(View.GONE);
                                if(patient.isLessThan15Days()) {
                                    // Highlight for patients flagged by isLessThan15Days; other
                                    // rows are cleared, since a recycled row may carry it.
                                    llContainer.setBackgroundColor(Color.parseColor("#eaaaff"));
                                } else {
                                    llContainer.setBackgroundColor(Color.TRANSPARENT);
                                }
                            } else if(patientStatus.equalsIgnoreCase((BEDHOLD_LIST))){
                                // Bed-hold rows show bed-hold days in place of bed type and
                                // doctor; the room is filled in both modes.
                                txtRoom.setText(patient.getOfferRoom());
                                txtPatientBedType.setText(patient.getBedType());
                                txtPatientBedHoldDay.setText(patient.getBedHoldDays());
                                txtPatientBedType.setVisibility(View.GONE);
                                txtBedTypeTitle.setVisibility(View.GONE);
                                txtBedHoldDaysTitle.setVisibility(View.VISIBLE);
                                txtPatientBedHoldDay.setVisibility(View.VISIBLE);
                                txtDoctor.setVisibility(View.GONE);
                                txtDoctorHeader.setVisibility(View.GONE);
                            }
                            // The hospital is set for every mode, including one that matches
                            // neither constant.
                            txtHosp.setText(patient.getHospital());

                            return rowView;

                        }

                        @Override
                        public int getViewTypeCount() {
                            return 1;
                        }

                        @Override
                        public boolean hasStableIds() {
                            return false;
                        }

                        @Override
                        public boolean isEmpty() {
                            return false;
                        }

                        @Override
                        public boolean areAllItemsEnabled() {
                            return false;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            return false;
                        }

                        @Override
                        public void registerDataSetObserver(DataSetObserver observer) {

                        }

                        @Override
                        public void unregisterDataSetObserver(DataSetObserver observer) {

                        }
                    });

                }
            });
        } catch (Exception ex) {
            // Any exception during the refresh is logged, and the list is left as it was.
            ITPLog.LogException(ex, "PatientListFragment: error in refreshList.");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ITPLog.Log(Log.DEBUG, "PatientListFragment: onAttach");

        // mActivity stays null if the fragment is attached to a context that is not an Activity.
        if (context instanceof Activity)
            this.mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ITPLog.Log(Log.DEBUG, "PatientListFragment: onDetach");
    }

    /**
     * Replaces the list the current adapter reads without notifying anything, so rows change only
     * when the ListView next asks. The next successful fetch overwrites this list.
     */
    public void setPatientList(final ArrayList<Patient> patientList) {
        this.patientList = patientList;
    }
}

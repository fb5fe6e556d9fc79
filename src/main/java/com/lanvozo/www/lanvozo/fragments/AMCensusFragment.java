/*
 * Displays the latest "AM" census. After the view is created it requests the census totals for the
 * signed-in account, fills the summary text views, and shows or hides the bed-hold, vent and note
 * sections. It then sends a second request for that census's patients and splits them by
 * transaction type into scheduled-discharge, hospitalized and bed-hold lists. Each list is shown
 * in a ListView with a read-only adapter and a height fixed to its row count. onCreateView must
 * run before the callbacks, because they write to the view fields it caches, and account comes
 * from CensusFragment.onCreate. Unsuccessful or failed responses are only logged, and the screen
 * keeps whatever it already shows.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvozo.www.lanvozo.CensusActivity;
import com.lanvozo.www.lanvozo.PatientListActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.databinding.AmCensusBinding;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusDataRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusPatientRequest;
import com.lanvozo.www.lanvozo.models.Census;
import com.lanvozo.www.lanvozo.models.Patient;
import com.lanvozo.www.lanvozo.utils.ITPLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AMCensusFragment extends CensusFragment {
    /**
     * Arguments-bundle key whose string value onCreate reads into censusID. The fragment must be
     * created with this key present, because onCreate calls toString() on the result, which throws
     * a NullPointerException when the key is absent.
     */
    public static final String ARG_OBJECT = "objectCensusID";

    /**
     * Raw patient list from the latest successful census-patient response, kept before it is split
     * into the three lists below.
     */
    private ArrayList<Patient> censusPatients;
    /**
     * Filled with "Overnight" patients by the patient callback, which backs the hospitalized
     * ListView with it.
     */
    private ArrayList<Patient> hospitalizedPatients;
    private ArrayList<Patient> scheduledDischargePatients;
    /**
     * Bed-hold patients. Unlike the two lists above, which the patient callback recreates on each
     * response, this one is created only in onViewCreated, so the callback appends to that
     * instance.
     */
    private ArrayList<Patient> bedHoldPatients;

    private Census currentCensus;

    /**
     * Binding created in onCreateView. Its root is the fragment's view, and the cached view fields
     * below are copied from it.
     */
    AmCensusBinding view;
    /**
     * Census ID set by onCreate or setCurrentCensus.
     */
    private String censusID = "";
    /**
     * Stores the census and copies its ID. onCreate reassigns censusID from the arguments, so an
     * ID set here before onCreate runs is replaced. A null census throws on getCensusID.
     */
    public void setCurrentCensus(Census currentCensus)
    {
        this.currentCensus = currentCensus;
        censusID = this.currentCensus.getCensusID();
    }

    /**
     * Receives the parsed census body from getCensusData. It is called only for successful
     * responses, never on HTTP errors or network failures.
     */
    public interface GetCensusInformationCallBack {
        void onSuccess(Census census);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        censusID = args.getString(ARG_OBJECT).toString();
    }

    /**
     * Row height in dp for every patient list. Each ListView's height is this value times its row
     * count, converted to pixels in the patient callback.
     */
    public static final int patientItemHeight = 20;

    /**
     * View references cached by onCreateView so the asynchronous callbacks can fill them without
     * further lookups.
     */
    TextView txtFacilityName;
    TextView txtCensusDate;
    TextView txtTotalAMCensus;
    TextView txtAMCensus;
    TextView txtTotalBedHold;
    TextView txtTotalHMO ;
    TextView txtTotalMedicaid;
    TextView txtTotalMedicare;
    TextView txtTotalPrivatePay;
    TextView txtTotalOtherPay;
    TextView txtTotalHospital;
    TextView txtTotalScheduledDischarged;
    TextView txtTotalPlacedBedHold;
    TextView txtCreatedBy;
    TextView txtTotalEmptyBed;
    TextView txtEmptyRegular;
    TextView txtEmptyVent;
    TextView txtEmptySpecial;
    TextView txtEmptyPrivate;
    TextView txtCensusPct;
    TextView txtNote;
    TextView txtCensusFilled;
    TextView txtMedicarePct;
    TextView txtEmptyBedPct;

    TextView txtVentedCnt;
    TextView txtVentedPct;
    TextView txtVentedMedicareCnt;
    TextView txtVentedMedicarePct;


    /**
     * Section containers that the callbacks switch between VISIBLE and GONE. Each list title is
     * hidden when its list is empty.
     */
    LinearLayout txtNoteContainer;
    LinearLayout listScheduledDischargedPatientsTitle;
    LinearLayout listHospitalizedPatientsTitle;
    LinearLayout listBedHoldPatientsTitle;
    LinearLayout censusBedHoldDataContainer;
    LinearLayout ventedSectionContainer;
    /**
     * Listeners are attached to these buttons only after census data arrives, so taps before then
     * do nothing.
     */
    ImageButton btnPayorSources;
    ImageButton btnBedHoldList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the binding from the fragment's own layout inflater. Every field below must be
        // copied before the root is returned, because onViewCreated's callbacks use them.
        view = AmCensusBinding.inflate(getLayoutInflater());
        txtFacilityName =view.txtFacilityName;
        txtCensusDate = view.txtCensusDate;
        txtTotalAMCensus = view.txtTotalAMCensus;
        txtAMCensus = view.txtAMCensus;
        txtTotalBedHold = view.txtTotalBedHold;
        txtTotalHMO = view.txtTotalHMO ;
        txtTotalMedicaid = view.txtTotalMedicaid;
        txtTotalMedicare = view.txtTotalMedicare;
        txtTotalPrivatePay = view.txtTotalPrivatePay;
        txtTotalOtherPay = view.txtTotalOtherPay;
        txtTotalHospital = view.txtTotalHospital;
        txtTotalScheduledDischarged = view.txtTotalScheduledDischarged;
        txtTotalPlacedBedHold = view.txtTotalPlacedBedHold;
        txtCreatedBy = view.txtCreatedBy;
         txtTotalEmptyBed = view.txtTotalEmptyBed;
         txtEmptyRegular = view.txtEmptyRegular;
         txtEmptyVent = view.txtEmptyVent;
         txtEmptySpecial = view.txtEmptySpecial;
         txtEmptyPrivate = view.txtEmptyPrivate;
         txtCensusPct = view.txtCensusPct;
         txtNote = view.txtNote;
         txtCensusFilled = view.txtCensusFilled;
         txtMedicarePct = view.txtMedicarePct;
         txtEmptyBedPct = view.txtEmptyBedPct;

         txtVentedCnt = view.txtVentedCnt;
         txtVentedPct = view.txtVentedPct;
         txtVentedMedicareCnt = view.txtVentedMedicareCnt;
         txtVentedMedicarePct = view.txtVentedMedicarePct;

        txtNoteContainer = view.txtNoteContainer;
        listScheduledDischargedPatientsTitle = view.listScheduledDischargedPatientsTitle;
        listHospitalizedPatientsTitle = view.listHospitalizedPatientsTitle;
        listBedHoldPatientsTitle = view.listBedHoldPatientsTitle;
        censusBedHoldDataContainer = view.censusBedHoldDataContainer;
        ventedSectionContainer = view.ventedSectionContainer;

        btnPayorSources = view.btnPayorSources;
        btnBedHoldList = view.btnBedHoldList;

        return view.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fresh empty lists for each view creation, which the patient callback later fills or
        // replaces.
        super.onViewCreated(view, savedInstanceState);
        hospitalizedPatients = new ArrayList<>();
        scheduledDischargePatients = new ArrayList<>();
        bedHoldPatients =  new ArrayList<>();

        // Two requests run in sequence: first the census data, then, inside its success callback,
        // the patients for the census ID that data returned.
        getCensusData(new GetCensusInformationCallBack() {
            @Override
            public void onSuccess(Census census) {
                txtFacilityName.setText(census.getHomeName());
                txtCensusDate.setText(census.getDateDisplay());
                // Two totals are shown. txtAMCensus shows the server's filled-including-bed-hold
                // figure, while txtTotalAMCensus recomputes totFilled + cntBedHold and prefixes "=
                // "; for example, 80 filled and 3 on bed hold give "= 83".
                txtAMCensus.setText(String.valueOf(census.getTotFilledIncBedHold()));
                txtCensusFilled.setText(String.valueOf(census.getTotFilled()));
                txtTotalBedHold.setText(String.valueOf(census.getCntBedHold()));
                txtTotalAMCensus.setText("= " + String.valueOf(census.getTotFilled() + census.getCntBedHold()));


                txtTotalHMO.setText(String.valueOf(census.getTotHMO()));
                txtTotalMedicaid.setText(String.valueOf(census.getTotMedicaid()));
                txtTotalMedicare.setText(String.valueOf(census.getTotMedicare()));
                txtTotalPrivatePay.setText(String.valueOf(census.getTotPrivatePay()));
                txtTotalOtherPay.setText(String.valueOf(census.getOtherPay()));
                // Placeholder zeros. Once the patient callback succeeds it overwrites these two
                // fields with the sizes of the hospitalized and scheduled-discharge lists; if it
                // fails they stay 0.
                txtTotalHospital.setText(String.valueOf(0));
                txtTotalScheduledDischarged.setText(String.valueOf(0));
                txtCreatedBy.setText(String.valueOf(census.getPrevSubmitter()));

                txtTotalEmptyBed.setText(String.valueOf(census.getTotEmptyBeds()));
                txtEmptyRegular.setText(String.valueOf(census.getEmptyBeds()));
                txtEmptyVent.setText(String.valueOf(census.getEmptyVentBeds()));
                txtEmptySpecial.setText(String.valueOf(census.getEmptySpecialBeds()));
                txtEmptyPrivate.setText(String.valueOf(census.getEmptyPrivBeds()));

                txtNote.setText(census.getNotes());
                txtTotalPlacedBedHold.setText(String.valueOf(census.getCntBedHold()));

                // The bed-hold section is shown only when the flag equals exactly 1. Any other
                // value, including 0, hides it.
                if(census.getBedHoldEnabled()==1)
                {
                    censusBedHoldDataContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    censusBedHoldDataContainer.setVisibility(View.GONE);
                }

                txtCensusPct.setText(census.getTotFilledPct());
                txtMedicarePct.setText(census.getMedicarePct());
                txtEmptyBedPct.setText(census.getEmptyBedPct());

                txtVentedCnt.setText(census.getVentedCnt());
                txtVentedPct.setText(census.getVentedPct());
                txtVentedMedicareCnt.setText(census.getVentedMedicareCnt());
                txtVentedMedicarePct.setText(census.getVentedMedicarePct());

                // The vented section is shown when the census has at least one vent bed, whatever
                // the vented counts just written say.
                if(census.getVentBeds()>0)
                {
                    ventedSectionContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    ventedSectionContainer.setVisibility(View.GONE);
                }

                // TextUtils.isEmpty treats null and "" alike, so a census without notes hides the
                // whole note container.
                if (TextUtils.isEmpty(census.getNotes())) {
                    txtNoteContainer.setVisibility(View.GONE);
                } else {
                    txtNoteContainer.setVisibility(View.VISIBLE);
                }

                btnPayorSources.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the census screen in "BREAKDOWN" mode for this census, started
                        // from the application context rather than the activity.
                        CensusActivity.StartCensusActivity(getActivity().getApplicationContext(),census.getCensusID(),"BREAKDOWN");
                    }
                });

                btnBedHoldList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the patient list with the "bedHold" argument; no census ID is
                        // passed.
                        PatientListActivity.StartPatientListActivity(getActivity().getApplicationContext(),"bedHold");
                    }
                });

                // The patient request uses the census ID from the response just received, so it
                // runs only after the first request has succeeded.
                CensusPatientRequest request = new CensusPatientRequest(account.getAccountNum(), account.getHomeID(), account.getUserID(),census.getCensusID());
                OkClientWrapper.createService(ApiClient.class).getCensusPatient(request).enqueue(new Callback<ArrayList<Patient>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Patient>> call, Response<ArrayList<Patient>> response) {
                        // The screen may have been left while the request ran.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            censusPatients = response.body();

                            // Fresh lists for each response, so a second delivery does not
                            // duplicate their entries.
                            hospitalizedPatients = new ArrayList<>();
                            scheduledDischargePatients = new ArrayList<>();
                            // Each patient is sorted by tran type, compared case-insensitively.
                            // "SchedDischarge" goes to scheduled discharge, "Overnight" to
                            // hospitalized, and "BedHold" or "BedHoldSchedDischarge" to bed hold.
                            // Any other type is left out of every list; for example, types
                            // [overnight, BEDHOLD, Admit] give one hospitalized patient, one
                            // bed-hold patient and nothing else.
                            for (Patient patient : censusPatients)
                            {
                                if (patient.getTranType().equalsIgnoreCase("SchedDischarge")) {
                                    scheduledDischargePatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("Overnight")) {
                                    hospitalizedPatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("BedHold")
                                        || patient.getTranType().equalsIgnoreCase("BedHoldSchedDischarge")) {
                                    bedHoldPatients.add(patient);
                                }
                            }

                            // Each list block follows the same pattern: hide the title when the
                            // list is empty; otherwise show it, attach a read-only adapter and
                            // size the ListView to fit every row.
                            if(scheduledDischargePatients.size()==0)
                            {
                                listScheduledDischargedPatientsTitle.setVisibility(View.GONE);
                            }
                            else{

                                listScheduledDischargedPatientsTitle.setVisibility(View.VISIBLE);
                                // Looked up through the activity rather than the binding, so this
                                // ID must exist in the activity's current view hierarchy when the
                                // response arrives.
                                ListView listScheduledPatients = getActivity().findViewById(R.id.listScheduledDischargedPatients);
                                // Minimal adapter over scheduledDischargePatients. Rows are
                                // disabled, so they can't be selected, and observers are ignored
                                // because the list is not changed after the adapter is set. Every
                                // item ID is 0, and there is a single view type.
                                ListAdapter scheduledDischargedPatientsListAdapter = new ListAdapter(){
                                    @Override
                                    public boolean areAllItemsEnabled() {
                                        return false;
                                    }

                                    @Override
                                    public boolean isEnabled(int i) {
                                        return false;
                                    }

                                    @Override
                                    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public int getCount() {
                                        int count = 0;
                                        // Reads the field at call time, so the count follows
                                        // whichever list instance the field holds when the
                                        // ListView asks.
                                        if (scheduledDischargePatients == null) { return 0; } else { count = scheduledDischargePatients.size(); }
                                        return count;
                                    }

                                    @Override
                                    public Object getItem(int i) {
                                        if (getCount() == 0) {
                                            return null;
                                        } else {
                                            return scheduledDischargePatients.get(i);
                                        }
                                    }

                                    @Override
                                    public long getItemId(int i) {
                                        return 0;
                                    }

                                    @Override
                                    public boolean hasStableIds() {
                                        return false;
                                    }

                                    @Override
                                    public View getView(int i, View convertView, ViewGroup viewGroup) {
                                        // Fetches the inflater from the activity on every call, so
                                        // getActivity() must be non-null whenever the list draws
                                        // rows.
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        // Reuses the recycled row when the ListView offers one and
                                        // inflates am_patient_line only otherwise.
                                        if (convertView == null) {
                                            convertView = inflater.inflate(R.layout.am_patient_line, viewGroup, false);
                                        }
                                        TextView txtPatientName = convertView.findViewById(R.id.txtPatientName);
                                        TextView txtPatientPrimayPay = convertView.findViewById(R.id.txtPatientPrimayPay);
                                        TextView txtPatientBedType = convertView.findViewById(R.id.txtPatientBedType);

                                        Patient patient  = scheduledDischargePatients.get(i);
                                        txtPatientName.setText(patient.getPatientName());
                                        txtPatientPrimayPay.setText(patient.getPaySourceName());
                                        // For scheduled discharges the third column shows the
                                        // room, whereas the other two lists put the bed type
                                        // there.
                                        txtPatientBedType.setText(patient.getRoom());

                                        return convertView;
                                    }

                                    @Override
                                    public int getItemViewType(int i) { return 0 ; }

                                    @Override
                                    public int getViewTypeCount() {
                                        return 1;
                                    }

                                    @Override
                                    public boolean isEmpty() {
                                        // Reports non-empty unconditionally. This holds because
                                        // the adapter is built only when the list has at least one
                                        // patient.
                                        return false;
                                    }
                                };

                                listScheduledPatients.setAdapter(scheduledDischargedPatientsListAdapter);
                                // Fixed height of rows × patientItemHeight dp, in pixels; for
                                // example, 3 patients → 60 dp → 180 px on a screen with density
                                // 3.0. The cast below drops any fraction.
                                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scheduledDischargePatients.size() * patientItemHeight, getResources().getDisplayMetrics());
                                ViewGroup.LayoutParams params = listScheduledPatients.getLayoutParams();
                                params.height = (int)px;

                                // Setting the params again is what makes the ListView request a
                                // layout pass with the new height.
                                listScheduledPatients.setLayoutParams(params);


                            }

                            if(hospitalizedPatients.size()==0)
                            {
                                //disable label
                                listHospitalizedPatientsTitle.setVisibility(View.GONE);
                            }
                            else{
                                listHospitalizedPatientsTitle.setVisibility(View.VISIBLE);
                                ListView listHospitalizedPatients = getActivity().findViewById(R.id.listHospitalizedPatients);
                                // Same read-only adapter pattern as the scheduled list, backed by
                                // hospitalizedPatients.
                                ListAdapter hospitalizedPatientsListAdapter = new ListAdapter(){
                                    @Override
                                    public boolean areAllItemsEnabled() {
                                        return false;
                                    }

                                    @Override
                                    public boolean isEnabled(int i) {
                                        return false;
                                    }

                                    @Override
                                    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public int getCount() {
                                        int count = 0;
                                        if (hospitalizedPatients == null) { return 0; } else { count = hospitalizedPatients.size(); }
                                        return count;
                                    }

                                    @Override
                                    public Object getItem(int i) {
                                        if (getCount() == 0) {
                                            return null;
                                        } else {
                                            return hospitalizedPatients.get(i);
                                        }
                                    }

                                    @Override
                                    public long getItemId(int i) {
                                        return 0;
                                    }

                                    @Override
                                    public boolean hasStableIds() {
                                        return false;
                                    }

                                    @Override
                                    public View getView(int i, View convertView, ViewGroup viewGroup) {
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        if (convertView == null) {
                                            convertView = inflater.inflate(R.layout.am_patient_line, viewGroup, false);
                                        }
                                        TextView txtPatientName = convertView.findViewById(R.id.txtPatientName);
                                        TextView txtPatientPrimayPay = convertView.findViewById(R.id.txtPatientPrimayPay);
                                        TextView txtPatientBedType = convertView.findViewById(R.id.txtPatientBedType);

                                        Patient patient  = hospitalizedPatients.get(i);
                                        txtPatientName.setText(patient.getPatientName());
                                        txtPatientPrimayPay.setText(patient.getPaySourceName());
                                        // The third column shows the bed type here, not the room.
                                        txtPatientBedType.setText(patient.getBedType());

                                        return convertView;
                                    }

                                    @Override
                                    public int getItemViewType(int i) { return 0 ; }

                                    @Override
                                    public int getViewTypeCount() {
                                        return 1;
                                    }

                                    @Override
                                    public boolean isEmpty() {
                                        return false;
                                    }
                                };

                                listHospitalizedPatients.setAdapter(hospitalizedPatientsListAdapter);
                                // Same height rule; for example, 2 hospitalized patients → 40 dp.
                                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hospitalizedPatients.size() * patientItemHeight, getResources().getDisplayMetrics());
                                ViewGroup.LayoutParams params = listHospitalizedPatients.getLayoutParams();
                                params.height = (int)px;

                                listHospitalizedPatients.setLayoutParams(params);

                            }

                            if(bedHoldPatients.size()==0)
                            {
                                listBedHoldPatientsTitle.setVisibility(View.GONE);
                            }
                            else
                            {
                                listBedHoldPatientsTitle.setVisibility(View.VISIBLE);

                                // The bed-hold ListView is also found through the activity's view
                                // hierarchy, so the same timing rule applies.
                                ListView bedHoldPatientsView = getActivity().findViewById(R.id.listPatientsPlacedOnBedHold);
                                // Bed-hold adapter with the same disabled rows, ignored observers
                                // and single view type as the other two.
                                ListAdapter bedHoldPatientsListAdapter = new ListAdapter(){
                                    @Override
                                    public boolean areAllItemsEnabled() {
                                        return false;
                                    }

                                    @Override
                                    public boolean isEnabled(int i) {
                                        return false;
                                    }

                                    @Override
                                    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                                    }

                                    @Override
                                    public int getCount() {
                                        int count = 0;
                                        if (bedHoldPatients == null) { return 0; } else { count = bedHoldPatients.size(); }
                                        return count;
                                    }

                                    @Override
                                    public Object getItem(int i) {
                                        if (getCount() == 0) {
                                            return null;
                                        } else {
                                            return bedHoldPatients.get(i);
                                        }
                                    }

                                    @Override
                                    public long getItemId(int i) {
                                        return 0;
                                    }

                                    @Override
                                    public boolean hasStableIds() {
                                        return false;
                                    }

                                    @Override
                                    public View getView(int i, View convertView, ViewGroup viewGroup) {
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        if (convertView == null) {
                                            convertView = inflater.inflate(R.layout.am_patient_line, viewGroup, false);
                                        }
                                        TextView txtPatientName = convertView.findViewById(R.id.txtPatientName);
                                        TextView txtPatientPrimayPay = convertView.findViewById(R.id.txtPatientPrimayPay);
                                        TextView txtPatientBedType = convertView.findViewById(R.id.txtPatientBedType);

                                        Patient patient  = bedHoldPatients.get(i);
                                        txtPatientName.setText(patient.getPatientName());
                                        txtPatientPrimayPay.setText(patient.getPaySourceName());
                                        txtPatientBedType.setText(patient.getBedType());
                                        return convertView;
                                    }

                                    @Override
                                    public int getItemViewType(int i) { return 0 ; }

                                    @Override
                                    public int getViewTypeCount() {
                                        return 1;
                                    }

                                    @Override
                                    public boolean isEmpty() {
                                        return false;
                                    }
                                };

                                bedHoldPatientsView.setAdapter(bedHoldPatientsListAdapter);
                                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bedHoldPatients.size() * patientItemHeight, getResources().getDisplayMetrics());
                                ViewGroup.LayoutParams params = bedHoldPatientsView.getLayoutParams();
                                params.height = (int)px;

                                bedHoldPatientsView.setLayoutParams(params);
                            }

                            // Replaces the placeholder zeros with the counts from the split. The
                            // bed-hold totals shown elsewhere stay the server's cntBedHold, not
                            // bedHoldPatients.size().
                            txtTotalScheduledDischarged.setText(String.valueOf(scheduledDischargePatients.size()));
                            txtTotalHospital.setText(String.valueOf(hospitalizedPatients.size()));
                        } else {
                            // Non-2xx answers are only logged; the lists are left as they were,
                            // and the hospital and discharge totals keep their placeholder zeros.
                            ITPLog.Log(Log.ERROR, "AMCensusFragment Error getting census data");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Patient>> call, Throwable t) {
                        // Network or conversion failures are logged once, with no retry.
                        ITPLog.Log(Log.ERROR, "AMCensusFragment Error getting census data");
                    }
                });
            }
        });
    }

    /**
     * Fetches the latest census for the account number, home and user, and hands the body to
     * callBack. Nothing reaches the callback on errors, so the caller's view stays as inflated.
     */
    protected void getCensusData(GetCensusInformationCallBack callBack) {
        ITPLog.Log(Log.DEBUG, "AMCensusFragment: [getCensusData] start to get censusID = " + censusID);
        // Asks for census type "AM" with CensusActivity.LATEST_CENSUS_ID; censusID appears only in
        // the debug log above.
        CensusDataRequest request = new CensusDataRequest(account.getAccountNum(), account.getHomeID(), account.getUserID(), "AM", CensusActivity.LATEST_CENSUS_ID);
        OkClientWrapper.createService(ApiClient.class).getCensusData(request).enqueue(new Callback<Census>() {
            @Override
            public void onResponse(Call<Census> call, Response<Census> response) {
                if (response.isSuccessful()) {
                    ITPLog.Log(Log.DEBUG, "AMCensusFragment: [getCensusData] got response. ");
                    Census data = response.body();
                    // A null callback is accepted, in which case the response is simply dropped.
                    if (callBack != null) {
                        callBack.onSuccess(data);
                    }
                } else {
                    ITPLog.Log(Log.ERROR, "AMCensusFragment: [getCensusData] error getting census data ");
                }
            }

            @Override
            public void onFailure(Call<Census> call, Throwable t) {
                ITPLog.Log(Log.ERROR, "AMCensusFragment: [getCensusData] error getting census data ");
            }
        });
    }
}

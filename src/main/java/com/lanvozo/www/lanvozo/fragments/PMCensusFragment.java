/*
 * Builds the PM census screen in two passes. The census request fills the summary at once and puts
 * zeros in the admission, discharge, room-change and payor-change counts. From inside that success
 * callback, a second request fetches the census's patients, sorts them into five lists by
 * transaction type, shows each list in a ListView sized to its rows, and then replaces the zeros
 * with the list sizes. Both requests are built from the inherited account field and write into the
 * binding made in onCreateView. When either request fails, only a log line is written and the
 * screen keeps what it already shows.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvozo.www.lanvozo.CensusActivity;
import com.lanvozo.www.lanvozo.PatientListActivity;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.databinding.PmCensusBinding;
import com.lanvozo.www.lanvozo.databinding.PmPatientAdmissionLineBinding;
import com.lanvozo.www.lanvozo.databinding.PmPatientBedHoldLineBinding;
import com.lanvozo.www.lanvozo.databinding.PmPatientDischargeLineBinding;
import com.lanvozo.www.lanvozo.databinding.PmPatientRoomchangeLineBinding;
import com.lanvozo.www.lanvozo.databinding.PmPatientpayorchangeLineBinding;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusDataRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusPatientRequest;
import com.lanvozo.www.lanvozo.models.Census;
import com.lanvozo.www.lanvozo.models.Patient;
import com.lanvozo.www.lanvozo.utils.ITPLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment showing the PM census summary and five patient lists: admissions, discharges, room
 * changes, payor changes and bed holds. Like AMCensusFragment, it loads the census first, then the
 * patient list for that census from inside the first request's success callback.
 */
public class PMCensusFragment extends CensusFragment {
    /**
     * onCreate reads the census id under this key; CensusActivity's adapter writes it under
     * AMCensusFragment.ARG_OBJECT, so the id arrives only when both constants hold the same
     * string.
     */
    public static final String ARG_OBJECT = "objectCensusID";

    /**
     * Height of one patient row in dp: showPatientList sets a list of 4 patients to 80dp.
     */
    public static final int patientItemHeight = 20;

    /**
     * Null until the patient reply arrives; each successful reply builds all five lists afresh.
     */
    private ArrayList<Patient> admissionPatients;
    private ArrayList<Patient> dischargePatients;
    private ArrayList<Patient> roomChangePatients;
    private ArrayList<Patient> payorChangePatients;
    private ArrayList<Patient> bedHoldPatients;

    /**
     * Set in onCreateView; the callbacks started in onViewCreated write into it.
     */
    PmCensusBinding view;
    /**
     * Replaced in onCreate with the id from the arguments.
     */
    private String censusID = "";

    /**
     * Requires an arguments Bundle holding ARG_OBJECT, as AMCensusFragment does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or no value under the key, this line throws a NullPointerException
        // and the fragment is not created.
        censusID = args.getString(ARG_OBJECT).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated unattached, and its root is returned for the framework to add to
        // the container.
        view = PmCensusBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Started here rather than in onCreate because the callback writes into the inflated
        // binding.
        getCensusData(new AMCensusFragment.GetCensusInformationCallBack() {
            @Override
            public void onSuccess(Census census) {
                // Summary values come straight from the census reply; numbers go through
                // String.valueOf because setText with an int would be read as a string resource
                // id.
                view.txtFacilityName.setText(census.getHomeName());
                view.txtCensusDate.setText(census.getDateDisplay());
                // Same totals as the AM screen: the PM census includes bed holds.
                view.txtPMCensus.setText(String.valueOf(census.getTotFilledIncBedHold()));
                view.txtCensusFilled.setText(String.valueOf(census.getTotFilled()));
                view.txtTotalBedHold.setText(String.valueOf(census.getCntBedHold()));
                // Computed here rather than read: with 90 filled and 3 on bed hold, the text reads
                // "= 93".
                view.txtTotalPMCensus.setText("= " + String.valueOf(census.getTotFilled() + census.getCntBedHold()));

                // Payor totals by type, as counted in the census rather than from the patient
                // list.
                view.txtTotalHMO.setText(String.valueOf(census.getTotHMO()));
                view.txtTotalMedicaid.setText(String.valueOf(census.getTotMedicaid()));
                view.txtTotalMedicare.setText(String.valueOf(census.getTotMedicare()));
                view.txtTotalPrivatePay.setText(String.valueOf(census.getTotPrivatePay()));
                view.txtTotalOtherPay.setText(String.valueOf(census.getOtherPay()));
                // The PM screen has no hospitalized list, so this total comes from the census.
                view.txtTotalHospital.setText(String.valueOf(census.getTotHospitalized()));
                // Placeholders until the patient list arrives; they stay at zero if that second
                // request fails.
                view.txtAdmissions.setText(String.valueOf(0));
                view.txtTotalDischarge.setText(String.valueOf(0));
                view.txtTotalRoomChanges.setText(String.valueOf(0));
                view.txtTotalPayorChanges.setText(String.valueOf(0));
                view.txtCreatedBy.setText(String.valueOf(census.getPrevSubmitter()));

                // Offers made today and offers still pending, as counted by the server.
                view.txtOfferMadeToday.setText(String.valueOf(census.getBedOffers()));
                view.txtPendingBedOffers.setText(String.valueOf(census.getPendingBedOffers()));

                // Empty beds: the total and its regular, vent, special and private parts, each as
                // the server sent it, with no sum checked here.
                view.txtTotalEmptyBed.setText(String.valueOf(census.getTotEmptyBeds()));
                view.txtEmptyRegular.setText(String.valueOf(census.getEmptyBeds()));
                view.txtEmptyVent.setText(String.valueOf(census.getEmptyVentBeds()));
                view.txtEmptySpecial.setText(String.valueOf(census.getEmptySpecialBeds()));
                view.txtEmptyPrivate.setText(String.valueOf(census.getEmptyPrivBeds()));

                // Notes are set even when empty; their container is hidden in that case further
                // down.
                view.txtNote.setText(census.getNotes());
                // This and txtTotalBedHold both show the census's bed-hold count.
                view.txtTotalPlacedBedHold.setText(String.valueOf(census.getCntBedHold()));

                // The bed-hold block shows only when the flag is exactly 1; any other value hides
                // it.
                view.censusBedHoldDataContainer.setVisibility(census.getBedHoldEnabled() == 1 ? View.VISIBLE : View.GONE);

                // Text values from the server, as on the AM screen.
                view.txtCensusPct.setText(census.getTotFilledPct());
                view.txtMedicarePct.setText(census.getMedicarePct());
                view.txtEmptyBedPct.setText(census.getEmptyBedPct());

                view.txtVentedCnt.setText(census.getVentedCnt());
                view.txtVentedPct.setText(census.getVentedPct());
                view.txtVentedMedicareCnt.setText(census.getVentedMedicareCnt());
                view.txtVentedMedicarePct.setText(census.getVentedMedicarePct());

                // The vented section needs at least one vent bed, and the note block is hidden
                // when the notes are null or empty.
                view.ventedSectionContainer.setVisibility(census.getVentBeds() > 0 ? View.VISIBLE : View.GONE);
                view.txtNoteContainer.setVisibility(TextUtils.isEmpty(census.getNotes()) ? View.GONE : View.VISIBLE);

                view.btnPayorSources.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the payor breakdown for the census id this reply returned, through
                        // the application context; StartCensusActivity clears the task, so this
                        // screen does not stay behind it.
                        CensusActivity.StartCensusActivity(getActivity().getApplicationContext(), census.getCensusID(), "BREAKDOWN");
                    }
                });

                view.btnBedHoldList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bed-hold patient list as a new task in the same way.
                        PatientListActivity.StartPatientListActivity(getActivity().getApplicationContext(), "bedHold");
                    }
                });

                // Keyed by the census id from this reply, which is the latest PM census, not by
                // the fragment's own censusID.
                CensusPatientRequest request = new CensusPatientRequest(account.getAccountNum(), account.getHomeID(), account.getUserID(), census.getCensusID());
                OkClientWrapper.createService(ApiClient.class).getCensusPatient(request).enqueue(new Callback<ArrayList<Patient>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Patient>> call, Response<ArrayList<Patient>> response) {
                        // The screen may have been left while the request ran.
                        if (getActivity() == null) {
                            return;
                        }
                        // A reply outside 2xx only logs; the lists stay as the layout left them
                        // and the counts stay at zero.
                        if (response.isSuccessful()) {
                            // Each patient lands in at most one list. Transaction types are matched
                            // without regard to case, and unknown types are dropped.
                            admissionPatients = new ArrayList<>();
                            dischargePatients = new ArrayList<>();
                            roomChangePatients = new ArrayList<>();
                            payorChangePatients = new ArrayList<>();
                            bedHoldPatients = new ArrayList<>();
                            for (Patient patient : response.body()) {
                                // For example, "ADMISSION" goes to admissions,
                                // "BedHoldSchedDischarge" joins "BedHold" in the bed-hold list,
                                // and "Transfer" lands in no list.
                                if (patient.getTranType().equalsIgnoreCase("Admission")) {
                                    admissionPatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("Discharge")) {
                                    dischargePatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("RoomChange")) {
                                    roomChangePatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("PayorChange")) {
                                    payorChangePatients.add(patient);
                                } else if (patient.getTranType().equalsIgnoreCase("BedHold")
                                        || patient.getTranType().equalsIgnoreCase("BedHoldSchedDischarge")) {
                                    bedHoldPatients.add(patient);
                                }
                            }

                            // Each list gets its own anonymous adapter: getView reads the row from
                            // the field list, inflating a new row binding when convertView is null
                            // and rebinding the recycled view otherwise.
                            showPatientList(view.listAdmissionPatientsTitle, view.listAdmissionPatients, new PatientListAdapter(admissionPatients) {
                                @Override
                                public View getView(int i, View convertView, ViewGroup viewGroup) {
                                    PmPatientAdmissionLineBinding row = (convertView == null)
                                            ? PmPatientAdmissionLineBinding.inflate(getLayoutInflater(), viewGroup, false)
                                            : PmPatientAdmissionLineBinding.bind(convertView);
                                    // The field and the adapter hold the same list object, so i
                                    // indexes the same list that getCount measures.
                                    Patient patient = admissionPatients.get(i);
                                    row.txtPatientName.setText(patient.getPatientName());
                                    row.txtPatientPrimayPay.setText(patient.getPaySourceName());
                                    row.txtPatientBedType.setText(patient.getBedType());
                                    return row.getRoot();
                                }
                            });

                            showPatientList(view.listDischargePatientsTitle, view.listDischargePatients, new PatientListAdapter(dischargePatients) {
                                @Override
                                public View getView(int i, View convertView, ViewGroup viewGroup) {
                                    PmPatientDischargeLineBinding row = (convertView == null)
                                            ? PmPatientDischargeLineBinding.inflate(getLayoutInflater(), viewGroup, false)
                                            : PmPatientDischargeLineBinding.bind(convertView);
                                    Patient patient = dischargePatients.get(i);
                                    row.txtDischargeName.setText(patient.getPatientName());
                                    row.txtDischargePrimaryPay.setText(patient.getPaySourceName());
                                    row.txtDischargeReason.setText(patient.getDischargeDisplayReason());
                                    row.txtDischargeRoom.setText(patient.getRoom());
                                    return row.getRoot();
                                }
                            });

                            // OriginalVal holds the value before the change: the old room here,
                            // the old payor in the payor-change list.
                            showPatientList(view.listRoomChangePatientsTitle, view.listRoomChangePatients, new PatientListAdapter(roomChangePatients) {
                                @Override
                                public View getView(int i, View convertView, ViewGroup viewGroup) {
                                    PmPatientRoomchangeLineBinding row = (convertView == null)
                                            ? PmPatientRoomchangeLineBinding.inflate(getLayoutInflater(), viewGroup, false)
                                            : PmPatientRoomchangeLineBinding.bind(convertView);
                                    Patient patient = roomChangePatients.get(i);
                                    row.txtPatientName.setText(patient.getPatientName());
                                    row.txtFromRoom.setText(patient.getOriginalVal());
                                    // The new room is the patient's current room value.
                                    row.txtToRoom.setText(patient.getRoom());
                                    return row.getRoot();
                                }
                            });

                            showPatientList(view.listPayorChangePatientsTitle, view.listPayorChangesPatients, new PatientListAdapter(payorChangePatients) {
                                @Override
                                public View getView(int i, View convertView, ViewGroup viewGroup) {
                                    PmPatientpayorchangeLineBinding row = (convertView == null)
                                            ? PmPatientpayorchangeLineBinding.inflate(getLayoutInflater(), viewGroup, false)
                                            : PmPatientpayorchangeLineBinding.bind(convertView);
                                    Patient patient = payorChangePatients.get(i);
                                    row.txtPatientName.setText(patient.getPatientName());
                                    row.txtFromPayor.setText(patient.getOriginalVal());
                                    // The new payor is the patient's pay source name.
                                    row.txtToPayor.setText(patient.getPaySourceName());
                                    return row.getRoot();
                                }
                            });

                            // This list takes both bed-hold transaction types.
                            showPatientList(view.listBedHoldPatientsTitle, view.listPatientsPlacedOnBedHold, new PatientListAdapter(bedHoldPatients) {
                                @Override
                                public View getView(int i, View convertView, ViewGroup viewGroup) {
                                    PmPatientBedHoldLineBinding row = (convertView == null)
                                            ? PmPatientBedHoldLineBinding.inflate(getLayoutInflater(), viewGroup, false)
                                            : PmPatientBedHoldLineBinding.bind(convertView);
                                    // Bed-hold rows show the same fields as admission rows.
                                    Patient patient = bedHoldPatients.get(i);
                                    row.txtPatientName.setText(patient.getPatientName());
                                    row.txtPatientPrimayPay.setText(patient.getPaySourceName());
                                    row.txtPatientBedType.setText(patient.getBedType());
                                    return row.getRoot();
                                }
                            });

                            // Replaces the placeholder zeros with the counts from the patient
                            // list. The bed-hold total stays the census count, as on the AM screen.
                            view.txtAdmissions.setText(String.valueOf(admissionPatients.size()));
                            view.txtTotalDischarge.setText(String.valueOf(dischargePatients.size()));
                            view.txtTotalRoomChanges.setText(String.valueOf(roomChangePatients.size()));
                            view.txtTotalPayorChanges.setText(String.valueOf(payorChangePatients.size()));
                        } else {
                            ITPLog.Log(Log.ERROR, "PMCensusFragment Error getting census data");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Patient>> call, Throwable t) {
                        // A network or decoding failure also only logs, leaving the zeros in
                        // place.
                        ITPLog.Log(Log.ERROR, "PMCensusFragment Error getting census data");
                    }
                });
            }
        });
    }

    /**
     * Rows of one patient list. Rows are not selectable, as on the AM screen.
     */
    private abstract static class PatientListAdapter extends BaseAdapter {
        /**
         * The same list object that the anonymous getView reads through the field, so getCount and
         * getView agree.
         */
        private final ArrayList<Patient> patients;

        PatientListAdapter(ArrayList<Patient> patients) {
            this.patients = patients;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            return false;
        }

        @Override
        public int getCount() {
            return patients.size();
        }

        @Override
        public Object getItem(int i) {
            return patients.get(i);
        }

        @Override
        public long getItemId(int i) {
            // All rows report the same id 0, so ids cannot tell rows apart.
            return 0;
        }
    }

    /**
     * Hides the list's title when it has no patients. Otherwise shows the title, sets the adapter
     * and sizes the ListView to its rows (20dp each) so the enclosing ScrollView does the
     * scrolling.
     */
    private void showPatientList(LinearLayout title, ListView listView, PatientListAdapter adapter) {
        // An empty list returns before the adapter is set, so its ListView keeps its earlier
        // adapter and height.
        if (adapter.getCount() == 0) {
            title.setVisibility(View.GONE);
            return;
        }
        title.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        // For example, 3 rows make 60dp; on a screen with density 2.0 that is 120 pixels, and the
        // cast below drops any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adapter.getCount() * patientItemHeight, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The existing layout params are changed in place, so the ListView must already be in the
        // layout with params set.
        params.height = (int) px;
        listView.setLayoutParams(params);
    }

    /**
     * Always asks for the "PM" census with "-1" (the latest) as the censusID, as the AM screen does
     * for "AM". censusID is only logged. A failed request or an error response only logs, and
     * callBack is not called.
     */
    protected void getCensusData(AMCensusFragment.GetCensusInformationCallBack callBack) {
        ITPLog.Log(Log.DEBUG, "PMCensusFragment: [getCensusData] start to get censusID = " + censusID);
        // The request carries the account number, home id and user id from the inherited account
        // field.
        CensusDataRequest request = new CensusDataRequest(account.getAccountNum(), account.getHomeID(), account.getUserID(), "PM", CensusActivity.LATEST_CENSUS_ID);
        OkClientWrapper.createService(ApiClient.class).getCensusData(request).enqueue(new Callback<Census>() {
            @Override
            public void onResponse(Call<Census> call, Response<Census> response) {
                if (response.isSuccessful()) {
                    // A null callback is allowed: the census is then fetched and dropped.
                    if (callBack != null) {
                        // onSuccess runs on the main thread, because OkClientWrapper posts
                        // callbacks there, so it can write views directly.
                        callBack.onSuccess(response.body());
                    }
                } else {
                    // A reply outside 2xx ends the chain here, so the summary keeps its layout
                    // values.
                    ITPLog.Log(Log.ERROR, "PMCensusFragment: [getCensusData] error getting census data ");
                }
            }

            @Override
            public void onFailure(Call<Census> call, Throwable t) {
                // Both failure paths write the same message, so the log does not tell them apart.
                ITPLog.Log(Log.ERROR, "PMCensusFragment: [getCensusData] error getting census data ");
            }
        });
    }
}

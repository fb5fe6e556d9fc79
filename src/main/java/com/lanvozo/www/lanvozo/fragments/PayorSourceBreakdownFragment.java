/*
 * Shows one census's resident counts broken down by payer type in the pay_breakdown layout.
 * onCreate reads a census ID from the fragment arguments, and onCreateView inflates the layout and
 * binds the TextViews through ButterKnife. onViewCreated then either displays a census handed in
 * earlier through setCurrentCensus, or fetches one with a Retrofit call and displays it from the
 * success callback. Failed fetches are only logged, so the views keep whatever the layout shows by
 * default.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvozo.www.lanvozo.CensusActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusDataRequest;
import com.lanvozo.www.lanvozo.models.Census;
import com.lanvozo.www.lanvozo.utils.ITPLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayorSourceBreakdownFragment extends CensusFragment {
    /**
     * Set from the arguments in onCreate or from setCurrentCensus, whichever runs last; it appears
     * in the fetch's debug log.
     */
    private String censusID = "";
    /**
     * When non-null by the time the view is created, the census is shown directly and no network
     * request is made.
     */
    private Census currentCensus;
    /**
     * Arguments key for the census ID; onCreate requires it.
     */
    public static final String ARG_OBJECT = "objectCensusID";
    /**
     * Cast in onCreate, so the host activity must be a CensusActivity or a ClassCastException is
     * thrown.
     */
    private CensusActivity censusActivity;
    public static final int patientItemHeight = 20;

    @InjectView(R.id.txtHMO)
    TextView txtHMO;

    @InjectView(R.id.txtMCR)
    TextView txtMCR;

    @InjectView(R.id.txtCOMM)
    TextView txtCOMM;

    @InjectView(R.id.txtMCD)
    TextView txtMCD;

    @InjectView(R.id.txtMLTC)
    TextView txtMLTC;

    @InjectView(R.id.txtMedicare)
    TextView txtMedicare;

    @InjectView(R.id.txtMedicaid)
    TextView txtMedicaid;

    @InjectView(R.id.txtOther)
    TextView txtOther;
    
    @InjectView(R.id.txtPrivate)
    TextView txtPrivate;

    @InjectView(R.id.txtWorkersComp)
    TextView txtWorkersComp;

    @InjectView(R.id.txtHospicePay)
    TextView txtHospicePay;

    @InjectView(R.id.txtVA)
    TextView txtVA;

    @InjectView(R.id.txtISNP)
    TextView txtISNP;
    
    @InjectView(R.id.txtTotal)
    TextView txtTotal;

    @InjectView(R.id.txtCensusType)
    TextView txtCensusType;

    @InjectView(R.id.txtCensusTotal)
    TextView txtCensusTotal;

    @InjectView(R.id.txtBedHold)
    TextView txtBedHold;

    /**
     * The argument must be non-null because its ID is read immediately. Call it before
     * onViewCreated to skip the fetch; if it runs before onCreate, onCreate then overwrites
     * censusID from the arguments.
     */
    public void setCurrentCensus(Census inCensus) {
        currentCensus = inCensus;
        censusID = currentCensus.getCensusID();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        censusActivity = (CensusActivity)getActivity();

        // Throws NullPointerException if the fragment has no arguments or the ARG_OBJECT key is
        // absent.
        censusID = getArguments().getString(ARG_OBJECT).toString();
    }

    // Update the UI with census data
    private void UpdateCensusDisplay(Census census) {

        // Each count is converted with String.valueOf. The getters are read directly, so a null
        // census fails on the first call.
        txtHMO.setText(String.valueOf(census.getTotHMO()));
        txtMCR.setText(String.valueOf(census.getMCR()));
        txtCOMM.setText(String.valueOf(census.getComm()));

        txtMCD.setText(String.valueOf(census.getMCD()));
        txtMLTC.setText(String.valueOf(census.getMLTC()));

        txtMedicare.setText(String.valueOf(census.getTotMedicare()));
        txtMedicaid.setText(String.valueOf(census.getTotMedicaid()));
        txtOther.setText(String.valueOf(census.getOtherPay()));

        txtPrivate.setText(String.valueOf(census.getTotPrivatePay()));
        txtWorkersComp.setText(String.valueOf(census.getWorkersCompPay()));

        txtHospicePay.setText(String.valueOf(census.getHospicePay()));
        txtVA.setText(String.valueOf(census.getVAPay()));
        txtISNP.setText(String.valueOf(census.getISNPPay()));
        txtWorkersComp.setText(String.valueOf(census.getWorkersCompPay()));
        txtWorkersComp.setText(String.valueOf(census.getWorkersCompPay()));

        // The headline total includes bed holds while txtCensusTotal does not; for example, 40
        // filled and 2 bed holds show 42 here and 40 below.
        txtTotal.setText(String.valueOf(census.getTotFilled() + census.getCntBedHold()));
        txtCensusTotal.setText(String.valueOf(census.getTotFilled()));
        // %d requires getCntBedHold to return an integral type, or String.format throws at
        // runtime.
        txtBedHold.setText(String.format("(+Bed Hold: %d)", census.getCntBedHold()));
        // Only a flag value of exactly 1 shows the bed-hold line; GONE also removes its space from
        // the layout.
        txtBedHold.setVisibility(census.getBedHoldEnabled() == 1 ? View.VISIBLE : View.GONE);

        // The match is case-insensitive, so "PM" and "pm" both give the PM label, and any other
        // value, including an empty one, gets the AM label. A null type throws.
        if (census.getCensusType().equalsIgnoreCase("pm"))
            txtCensusType.setText("PM CENSUS: ");
        else
            txtCensusType.setText("AM CENSUS: ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // if current census is already set then don't fetch the data again
        if (currentCensus!= null ) {
            UpdateCensusDisplay(currentCensus);
        } else {
            // Retrofit delivers enqueue callbacks on the Android main thread, so the views can be
            // updated directly in onSuccess.
            getCensusData(new GetCensusInformationCallBack() {
                @Override
                public void onSuccess(Census inCensus) {
                    UpdateCensusDisplay(inCensus);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the container argument goes unused.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pay_breakdown, null, false);
        // Must run before onViewCreated, which writes into these fields.
        ButterKnife.inject(this, v);

        return v;
    }

    /**
     * Receives the census only on a successful HTTP response; there is no error method.
     */
    public interface GetCensusInformationCallBack {
        void onSuccess(Census inCensus);
    }

    /**
     * Builds the request from the account fields and LATEST_CENSUS_ID, then enqueues it
     * asynchronously, so the method returns before any data arrives.
     */
    protected void getCensusData(final GetCensusInformationCallBack callback) {
        ITPLog.Log(Log.DEBUG, "PayorSourceBreakdownFragment: [getCensusData] start to get censusID = " +  censusID );

        CensusDataRequest censusRequest = new CensusDataRequest(account.getAccountNum(), account.getHomeID(),account.getUserID(),"",CensusActivity.LATEST_CENSUS_ID);

        ApiClient censusDataClient = OkClientWrapper.createService(ApiClient.class);
        Call<Census> censusDataCall = censusDataClient.getCensusData(censusRequest);

        censusDataCall.enqueue(new Callback<Census>() {
            @Override
            public void onResponse(Call<Census> call, Response<Census> response) {
                // isSuccessful means a 2xx status; any other status is logged and the callback is
                // never called.
                if (response.isSuccessful()) {
                    ITPLog.Log(Log.DEBUG,"PayorSourceBreakdownFragment: [getCensusData] got response. ");
                    Census census = response.body();

                    // A null callback is allowed and simply discards the result.
                    if (callback != null) {
                        callback.onSuccess(census);
                    }
                } else {
                    ITPLog.Log(Log.ERROR, "PayorSourceBreakdownFragment: [getCensusData] error getting census data ");
                }

            }

            @Override
            public void onFailure(Call<Census> call, Throwable t) {
                // Runs for network or conversion failures; the display is left unchanged.
                ITPLog.Log(Log.ERROR, "PayorSourceBreakdownFragment: [getCensusData] error getting census data ");
            }
        });

    }
}

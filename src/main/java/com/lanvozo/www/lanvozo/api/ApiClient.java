/*
 * Declares the back end's twelve calls for Retrofit: OkClientWrapper.createService builds an
 * implementation, and callers enqueue the returned Call and get the reply decoded by Gson into the
 * stated type. The paths have no leading slash, so Retrofit resolves them under the base URL's
 * path rather than at the host root.
 */
package com.lanvozo.www.lanvozo.api;

import com.lanvozo.www.lanvozo.models.ApiRequests.ApprovalInfoRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CallProcedureRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusDataRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CensusPatientRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.ChatHistoryByOfferRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.HomeListRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.LoginRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.OfferInfoRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.OfferListRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.UpdateChatHistoryRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.ctlPatientListRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.uploadLogRequest;
import com.lanvozo.www.lanvozo.models.BedOffer;
import com.lanvozo.www.lanvozo.models.Census;
import com.lanvozo.www.lanvozo.models.Login;
import com.lanvozo.www.lanvozo.models.LoginApp;
import com.lanvozo.www.lanvozo.models.Patient;
import com.lanvozo.www.lanvozo.models.SQLChatMessageEntry;
import com.lanvozo.www.lanvozo.models.UpdateResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back end's calls. Each one posts its request as the JSON body to a path equal to the method
 * name, relative to the base URL.
 */
public interface ApiClient {

    /**
     * The Login reply is what LoginActivity hands to Account.populateFromLogin.
     */
    @POST("login")
    Call<Login> login(@Body LoginRequest request);

    /**
     * Each LoginApp in the reply becomes one Home in LoginActivity.
     */
    @POST("getHomeList")
    Call<ArrayList<LoginApp>> getHomeList(@Body HomeListRequest request);

    @POST("getBedOfferList")
    Call<ArrayList<BedOffer>> getBedOfferList(@Body OfferListRequest request);

    /**
     * Like UpdateChatHistory and uploadLog, this replies with an UpdateResponse rather than data.
     */
    @POST("callProcedure")
    Call<UpdateResponse> callProcedure(@Body CallProcedureRequest request);

    @POST("getOfferInfo")
    Call<BedOffer> getOfferInfo(@Body OfferInfoRequest request);

    @POST("getApprovalInfo")
    Call<BedOffer> getApprovalInfo(@Body ApprovalInfoRequest request);

    @POST("getChatHistoryByOffer")
    Call<ArrayList<SQLChatMessageEntry>> getChatHistoryByOffer(@Body ChatHistoryByOfferRequest request);

    @POST("UpdateChatHistory")
    Call<UpdateResponse> UpdateChatHistory(@Body UpdateChatHistoryRequest request);

    /**
     * One census; the census fragments then pass its id on to getCensusPatient.
     */
    @POST("getCensusData")
    Call<Census> getCensusData(@Body CensusDataRequest request);

    /**
     * Patients of one census, each with a transaction type that PMCensusFragment sorts into its
     * lists.
     */
    @POST("getCensusPatient")
    Call<ArrayList<Patient>> getCensusPatient(@Body CensusPatientRequest request);

    @POST("getCtlPatientList")
    Call<ArrayList<Patient>> getCtlPatientList(@Body ctlPatientListRequest request);

    @POST("uploadLog")
    Call<UpdateResponse> uploadLog(@Body uploadLogRequest request);
}

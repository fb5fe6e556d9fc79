package com.lanvozo.www.lanvozo.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Prefs;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ApiRequests.LoginRequest;
import com.lanvozo.www.lanvozo.models.Login;
import com.lanvozo.www.lanvozo.network.Network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import roboguice.RoboGuice;

/**
 * Registers this install for push messages: gets its push token and sends it to the back end in a
 * login of the saved account, the request that carries the push type and token. A login the back
 * end accepts marks the install registered.
 */
public class FirebaseProcs {

    private final Context context;

    public FirebaseProcs(Context context) {
        this.context = context;
    }

    /**
     * The token fetch is asynchronous and only its success is handled. A failed fetch sends
     * nothing and logs nothing.
     */
    public void register() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                sendToken(token);
            }
        });
    }

    /**
     * The login of the account as it is saved, carrying this install's push token ("" for none).
     */
    public static LoginRequest loginRequest(Context context, Account acct, String pushToken) {
        // The phone number and UUID come from this helper, the MAC address from Network.
        TelephonyServiceInterface phone = new TelephonyServiceInterface(context);
        return new LoginRequest(acct.getAccountNum(), acct.getEmail(), acct.getUsername(),
                acct.getPassword(), "Android", phone.getCellphoneNumber(), 1, acct.getToken(),
                new Network(context).getMacAddress(), phone.getUUID(), pushToken);
    }

    private void sendToken(String token) {
        // The account comes from the application-wide injector, so it is the same account instance
        // the screens use, not a copy.
        Account acct = RoboGuice.getInjector(context.getApplicationContext()).getInstance(Account.class);
        LoginRequest request = loginRequest(context, acct, token);

        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread.
        OkClientWrapper.createService(ApiClient.class).login(request).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                if (response.isSuccessful()) {
                    ITPLog.Log(ITPLog.INFO, "FirebaseProcs: push token registered.");
                    // Only a 2xx answer marks the install registered. A refused or failed login
                    // leaves that mark unset.
                    Prefs.registered();
                } else {
                    ITPLog.Log(ITPLog.INFO, "FirebaseProcs: push token refused, code " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // Reached on a network error or an unreadable response body, not on a non-2xx
                // code.
                ITPLog.Log(ITPLog.ERROR, "FirebaseProcs: push token not sent " + t.toString());
            }
        });
    }
}

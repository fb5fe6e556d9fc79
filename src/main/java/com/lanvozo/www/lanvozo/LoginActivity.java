/*
 * Signs a person in and picks the home the rest of the app works in. Values typed into the form
 * are written into the shared Account before the login call, and a successful login fills it
 * further, so the home-list call that follows reads the account number, e-mail and token from it.
 * Both calls go through OkClientWrapper, whose callbacks run on the main thread, so they touch the
 * views directly. start runs only after the disclosure and any permission prompt have finished.
 */
package com.lanvozo.www.lanvozo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.fragments.HomeListFragment;
import com.lanvozo.www.lanvozo.fragments.ProminentDisclosure;
import com.lanvozo.www.lanvozo.models.ApiRequests.HomeListRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.LoginRequest;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;
import com.lanvozo.www.lanvozo.models.Login;
import com.lanvozo.www.lanvozo.models.LoginApp;
import com.lanvozo.www.lanvozo.utils.FirebaseProcs;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.lanvozo.www.lanvozo.utils.ItpFragmentUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import roboguice.RoboGuice;

/**
 * The launcher. On a fresh install the contact disclosure comes first. A saved session goes
 * straight to the offer list; otherwise the person signs in, and the account's homes are loaded:
 * one home opens the offer list, several are offered in HomeListFragment.
 */
public class LoginActivity extends AppCompatActivity implements ProminentDisclosure.OnDisclosureResult {

    /**
     * Set by the settings screen: load the account's homes again so another one can be picked.
     */
    public final static String EXTRA_SWITCH_HOME = "switchHome";

    /**
     * Request code for the permission prompt; onRequestPermissionsResult does not compare it and
     * goes on to start whatever the answer.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    Account acct;
    ChatDialogManager chat;

    LinearLayout loginForm;
    EditText txtAccountNum;
    EditText txtEmail;
    EditText txtUserName;
    EditText txtPassword;
    Button btnLogin;
    TextView txtLoginMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen extends AppCompatActivity rather than LanvoZoActivity2, so it takes the
        // account and chat manager from the application injector itself.
        acct = RoboGuice.getInjector(getApplication()).getInstance(Account.class);
        chat = RoboGuice.getInjector(getApplication()).getInstance(ChatDialogManager.class);

        setContentView(R.layout.login_activity);
        loginForm = findViewById(R.id.loginForm);
        txtAccountNum = findViewById(R.id.txtAccountNum);
        txtEmail = findViewById(R.id.txtEmail);
        txtUserName = findViewById(R.id.txtUserName);
        txtPassword = findViewById(R.id.txtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtLoginMessage = findViewById(R.id.txtLoginMessage);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // The disclosure stores its answer, accepted or not, so only a fresh install lacks it.
        if (!Prefs.contains(ProminentDisclosure.DISCLOSURE_STATUS)) {
            // start is not called on this path; it runs later from onPermissionDenied or from the
            // permission result.
            ItpFragmentUtils.showDisclosureFragment(this);
        } else {
            start();
        }
    }

    public Account getAccount() {
        return acct;
    }

    @Override
    public void onPermissionGranted() {
        // The disclosure was accepted, so the system permission is asked for now.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS},
                REQUEST_READ_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults are not read, so a refused permission leads to the same flow as a granted
        // one.
        start();
    }

    @Override
    public void onPermissionDenied() {
        // A declined disclosure skips the system prompt and goes straight on.
        start();
    }

    /**
     * The chat data is loaded before any chat screen can open.
     */
    private void start() {
        chat.init();

        // The extra is checked first, so a saved session still goes through the home list when
        // switching homes.
        if (getIntent().getBooleanExtra(EXTRA_SWITCH_HOME, false)) {
            getHomeList();
        } else if (!acct.needsLogin() && !Account.getShowRegistration()) {
            startOfferListActivity();
        } else {
            showLoginForm();
        }
    }

    private void showLoginForm() {
        // The default account number "-1" means none was entered yet.
        if (!acct.getAccountNum().equalsIgnoreCase("-1"))
            txtAccountNum.setText(acct.getAccountNum());
        txtEmail.setText(acct.getEmail());
        txtUserName.setText(acct.getUsername());
        // The form is prefilled from the stored account, password included.
        txtPassword.setText(acct.getPassword());
        loginForm.setVisibility(View.VISIBLE);
    }

    private void showMessage(String msg) {
        txtLoginMessage.setText(msg);
        txtLoginMessage.setVisibility(View.VISIBLE);
    }

    private void login() {
        String accountNum = txtAccountNum.getText().toString();
        String email = txtEmail.getText().toString();
        String user = txtUserName.getText().toString();
        String pw = txtPassword.getText().toString();

        // The typed values go into the shared account before the request is built from it, and
        // they stay there even when the login is refused.
        acct.setAccountNum(accountNum);
        acct.setEmail(email);
        acct.setUserName(user);
        acct.setPassword(pw);

        // Hides the message from an earlier attempt.
        txtLoginMessage.setVisibility(View.GONE);

        LoginRequest request = FirebaseProcs.loginRequest(getApplicationContext(), acct, "");

        OkClientWrapper.createService(ApiClient.class).login(request).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // A reply outside 2xx counts as refused; a network or decoding error arrives in
                // onFailure instead.
                if (response.isSuccessful()) {
                    ITPLog.Log(ITPLog.INFO, "LoginActivity: login successful.");
                    // populateFromLogin saves the account.
                    acct.populateFromLogin(response.body());
                    Account.showRegistration(false);
                    // the install's push token goes to the back end with the saved login
                    new FirebaseProcs(getApplicationContext()).register();
                    // Runs after populateFromLogin, so the home-list request reads the account as
                    // this login left it.
                    getHomeList();
                } else {
                    ITPLog.Log(ITPLog.INFO, "LoginActivity: login refused, code " + response.code());
                    showMessage("Login failed. Please check the account number, e-mail or user name and password.");
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                ITPLog.Log(ITPLog.ERROR, "LoginActivity: login failed " + t.toString());
                showMessage("Could not reach the server, please try again.");
            }
        });
    }

    /**
     * Loads the account's homes into its HomeList. One home becomes the current one and the offer
     * list opens; several are offered to pick from.
     */
    private void getHomeList() {
        // The token is whatever the account holds: the one from this login, or the one already
        // held when arriving from settings.
        final HomeListRequest request = new HomeListRequest(acct.getAccountNum(), acct.getEmail(), "",
                acct.getToken());
        OkClientWrapper.createService(ApiClient.class).getHomeList(request)
                .enqueue(new Callback<ArrayList<LoginApp>>() {
                    @Override
                    public void onResponse(Call<ArrayList<LoginApp>> call, Response<ArrayList<LoginApp>> response) {
                        if (response.isSuccessful()) {
                            ITPLog.Log(ITPLog.INFO, "LoginActivity: get home list successfully.");
                            // Every entry of the reply is added to a new HomeList, which replaces
                            // the account's list before the count is taken.
                            HomeList homeList = new HomeList(null);
                            for (LoginApp l : response.body()) {
                                homeList.addOrUpdateHome(new Home(l));
                            }
                            acct.setHomeList(homeList);

                            // For example, one home is made current, saved and the offer list
                            // opens; three homes open the picker; an empty list returns to the
                            // form with a message.
                            int count = homeList.getHomeList().size();
                            if (count == 1) {
                                Home home = homeList.getHomeList().get(0);
                                acct.setHome(String.valueOf(home.getHomeID()));
                                acct.setUserID(String.valueOf(home.getUserID()));
                                // Saved so the chosen home and user id outlast this screen.
                                acct.save();
                                startOfferListActivity();
                            } else if (count > 1) {
                                showHomeListFragment();
                            } else {
                                showLoginForm();
                                showMessage("No home is set up for this account.");
                            }
                        } else {
                            // Refused or unreachable, the form is shown again, also when the home
                            // list was asked for from settings.
                            showLoginForm();
                            showMessage("Could not get the home list, please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<LoginApp>> call, Throwable t) {
                        showLoginForm();
                        showMessage("Could not get the home list, please try again.");
                    }
                });
    }

    /**
     * HomeListAdapter finishes this activity and opens the offer list once a home is picked.
     */
    private void showHomeListFragment() {
        HomeListFragment homeList = new HomeListFragment();
        // A dialog without a title, and without the delete and new-account buttons.
        homeList.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        homeList.showDeleteButton(false);
        homeList.showNewAccountButton(false);
        homeList.show(getSupportFragmentManager(), "homeListFragment");
    }

    private void startOfferListActivity() {
        // Unlike the version in LanvoZoActivity2, this starts from this activity with no flags;
        // finish drops the login screen so back from the offer list does not return to it.
        startActivity(new Intent(this, OfferListActivity.class));
        finish();
    }
}

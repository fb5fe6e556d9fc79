package com.lanvozo.www.lanvozo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.inject.Injector;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.AppSettings;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.databinding.CensusActionBarBinding;

import roboguice.RoboGuice;

/**
 * Base of the app's screens. By the time onCreate returns, acct and appSettings hold the app's
 * shared instances and the action bar shows the census_action_bar layout. This class is not in
 * the annotation database, so its objects come from the application injector.
 */
public class LanvoZoActivity2 extends AppCompatActivity {

    protected Account acct;
    protected AppSettings appSettings;
    protected ActionBar actionBar;
    private CensusActionBarBinding actionBarView;
    /**
     * Kept so getChat can look up the chat manager later.
     */
    private Injector injector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, where the fragments of a recreated screen are created and
        // read them.
        injector = RoboGuice.getInjector(getApplication());
        acct = injector.getInstance(Account.class);
        appSettings = injector.getInstance(AppSettings.class);

        super.onCreate(savedInstanceState);

        // The screens handle android.R.id.home, so the up button is shown next to the custom view.
        actionBarView = CensusActionBarBinding.inflate(getLayoutInflater());
        actionBar = getSupportActionBar();
        // setDisplayOptions replaces every display flag, so the title and logo are hidden and only
        // the custom view and the up arrow show.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setCustomView(actionBarView.getRoot());
    }

    /**
     * Starts the offer list as a new task and closes this screen. The screens that the offer list
     * opens replace it, so their back and up return to it this way.
     */
    protected void startOfferListActivity() {
        Intent in = new Intent(this, OfferListActivity.class);
        // NEW_TASK is needed because the start goes through the application context. CLEAR_TASK
        // removes every other screen.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(in);
        // No transition animation when returning to the offer list.
        overridePendingTransition(0, 0);
        finish();
    }

    public ChatDialogManager getChat() {
        // A lookup is done on every call instead of keeping a field.
        return injector.getInstance(ChatDialogManager.class);
    }

    public Account getAcct() {
        return acct;
    }

    public LanvoZoApp getApp() {
        return (LanvoZoApp) getApplication();
    }

    /**
     * These getters read the action bar binding. They work only after onCreate has inflated it.
     */
    public RelativeLayout getOfferActivityActionContainer() {
        return actionBarView.offerActivityActionContainer;
    }

    public ImageButton actionBarBtnAlertOn() {
        return actionBarView.actionBarAlertOn;
    }

    public ImageButton actionBarBtnAlertOff() {
        return actionBarView.actionBarAlertOff;
    }

    public ImageView actionBarLogo() {
        return actionBarView.actionBarLogo;
    }

    public RelativeLayout actionBarHomeTitleContainer() {
        return actionBarView.titleHomeNameContainer;
    }

    public TextView actionBarHomeName() {
        return actionBarView.actionBarHomename;
    }
}

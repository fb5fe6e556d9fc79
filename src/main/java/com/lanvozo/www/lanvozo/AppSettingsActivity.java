/*
 * Shows the stored notification, vibrate-only and offer-filter settings from appSettings, which
 * LanvoZoActivity2 fills before this onCreate goes on, together with the installed version name.
 * Each control is set from its stored value before its listener is attached, so filling the screen
 * writes nothing back. Back and up lead to the offer list, and the switch-account button leads to
 * the login screen; each starts that screen and then finishes this one.
 */
package com.lanvozo.www.lanvozo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.lanvozo.www.lanvozo.databinding.AppSettingsActivityBinding;
import com.lanvozo.www.lanvozo.utils.ITPLog;

/**
 * The settings screen. Each control writes its AppSettings value as soon as it changes.
 */
public class AppSettingsActivity extends LanvoZoActivity2 {

    /**
     * Set in onCreate; nothing reads it before then.
     */
    AppSettingsActivityBinding view;

    /**
     * Callers pass the application context and finish themselves, so back and up start the offer
     * list again.
     */
    public static void StartAppSettingsActivity(Context context) {
        Intent in = new Intent(context, AppSettingsActivity.class);
        // The application context has no task of its own, so NEW_TASK is needed; CLEAR_TASK leaves
        // this screen alone in its task.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(in);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            startOfferListActivity();
        }
        // Every item is reported as handled, so none reaches the superclass; only home does
        // anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        startOfferListActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first because the superclass fills appSettings, which every control below reads.
        super.onCreate(savedInstanceState);

        view = AppSettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());

        view.switchNotification.setChecked(appSettings.isMessageNotification());
        view.switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setMessageNotification(isChecked);
            }
        });

        view.chkVibrateOnly.setChecked(appSettings.isVibrateOnly());
        view.chkVibrateOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setVibrateOnly(isChecked);
            }
        });

        // The two radio buttons share a group, so checking one unchecks the other.
        if (appSettings.isShowAllMarketerOffers())
            view.rdoShowAllMarketers.setChecked(true);
        else
            view.rdoShowMyDeals.setChecked(true);
        // Only this button has a listener: checking the other one unchecks this one through the
        // group, and this listener then stores false.
        view.rdoShowAllMarketers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setShowAllMarketerOffers(isChecked);
            }
        });

        try {
            // Flags 0 asks only for the basic package info of this app; if it is not found, the
            // error is logged and the version text keeps its layout value.
            view.txtVersionName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ITPLog.LogException(e, "AppSettingsActivity: version name not found");
        }

        // Switching account goes through the login screen, which shows the account's homes.
        view.btnSettingSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(AppSettingsActivity.this, LoginActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // With this extra, LoginActivity reloads the account's homes even when a session
                // is saved, instead of going to the offer list.
                in.putExtra(LoginActivity.EXTRA_SWITCH_HOME, true);
                getApplicationContext().startActivity(in);
                // Zero animations make the swap to the login screen instant.
                overridePendingTransition(0, 0);
                AppSettingsActivity.this.finish();
            }
        });
    }
}

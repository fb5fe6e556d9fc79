package com.lanvozo.www.lanvozo;

import android.app.Application;
import android.os.Handler;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.MainModule;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.lanvozo.www.lanvozo.utils.ImageLoader;

import javax.inject.Inject;

import roboguice.RoboGuice;

/**
 * The application. onCreate builds the app-wide state in the order the rest of the code needs it:
 * preferences and the log first, because the injector's Account and AppSettings read preferences.
 */
public class LanvoZoApp extends Application {

    @Inject
    Handler handler;
    @Inject
    Account account;

    private String currentDisplayedOffer;
    private String currentDisplayedApproval;

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.initPrefs(this);
        new ITPLog(this);

        // injectMembers fills handler and account from the injector just built.
        RoboGuice.getOrCreateBaseApplicationInjector(this, RoboGuice.DEFAULT_STAGE,
                RoboGuice.newDefaultRoboModule(this), new MainModule(this))
                .injectMembers(this);

        // Runs after injection, because account is null until injectMembers has run.
        ITPLog.setAccount(account);
        // Runs last, once the injector and the log are ready.
        ImageLoader.attachToApp(this);
    }

    /**
     * The offer now on screen; null when none is.
     */
    public void setCurrentDisplayedOffer(String offerID) {
        currentDisplayedOffer = offerID;
    }

    public String getCurrentDisplayedOffer() {
        return currentDisplayedOffer;
    }

    /**
     * The approval form now on screen; null when none is.
     */
    public void setCurrentDisplayedApproval(String formID) {
        currentDisplayedApproval = formID;
    }
}

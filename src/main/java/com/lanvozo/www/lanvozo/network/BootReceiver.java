/*
 * Acts on any broadcast it receives without checking the action. If Prefs reports a registration
 * and the injected AppSettings has start-with-phone enabled, it calls FirebaseProcs.register with
 * the receiving context. Otherwise it does nothing.
 */
package com.lanvozo.www.lanvozo.network;

import android.content.Context;
import android.content.Intent;

import com.lanvozo.www.lanvozo.Injection.AppSettings;
import com.lanvozo.www.lanvozo.Prefs;
import com.lanvozo.www.lanvozo.utils.FirebaseProcs;

import javax.inject.Inject;

import roboguice.receiver.RoboBroadcastReceiver;

public class BootReceiver extends RoboBroadcastReceiver {


    @Inject
    AppSettings appSettings;


    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);


        if ( Prefs.isRegistered() && appSettings.isStartWithPhone() )
        {
            final FirebaseProcs firebaseProcs = new FirebaseProcs(context);
            firebaseProcs.register();
        }

    }
}

/*
 * Reacts to connectivity broadcasts and only logs other actions. For a connectivity change it
 * builds log labels for the active network and the network carried in the intent. With no active
 * network it marks NetworkState DISCONNECTED itself and posts NetworkChangeEvent. When the
 * intent's network reports CONNECTED, it forwards the broadcast's extras to NetworkStateService,
 * which decides the connected state.
 */
package com.lanvozo.www.lanvozo.network;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.lanvozo.www.lanvozo.events.NetworkChangeEvent;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.staticbloc.events.Events;

public class NetworkStateReceiver extends BroadcastReceiver {



    /**
     * Builds a label such as WIFI CONNECTED [ssid:home] from the type name and state; the SSID
     * part is dropped when the SSID is null, empty or the placeholder <unknown ssid>.
     */
    private String networkInfoDisplay(NetworkInfo ni, String ssid)
    {
        String display;

        display = "";
        if (ssid != null && ssid.length() > 0 && ssid.equalsIgnoreCase("<unknown ssid>") == false)  {
            display = " [ssid:" + ssid + "]";
        }
        display = ni.getTypeName() + " " + ni.getState().name() + display;
        return display;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NetworkInfo info = null;
        String ssid;

        final String action = intent.getAction();
        // Actions other than connectivity changes are only logged and leave NetworkState
        // untouched.
        if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) == false)
        {
            ITPLog.Log(Log.INFO, "NetworkStateReceiver: onReceive " + action);
        }
		else
        {
            // These placeholders stay in the log text when the matching NetworkInfo is null.
            String qb_net_info_active = "no active network info";
            String qb_net_info_cur = "no intent network info";

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Falls back to an empty SSID when there is no WiFi manager or connection info, which
            // networkInfoDisplay then omits.
            if (wm != null)
            {
                WifiInfo wi;

                wi = wm.getConnectionInfo();
                if (wi != null)  {
                    ssid = wi.getSSID();
                } else  {
                    ssid = "";
                }
            } else  {
                ssid = "";
            }

            Bundle extras = intent.getExtras();
            // Without extras the intent's NetworkInfo cannot be read, so the broadcast is dropped
            // and NetworkState keeps its previous value.
            if (extras == null)
            {
                ITPLog.Log(Log.WARN, "NetworkStateReceiver: no extras received");
                return;
            }

            if (activeNetInfo != null)
            {
                qb_net_info_active = "Active Network= " + networkInfoDisplay(activeNetInfo, ssid);
            }
            info = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null)
            {
                // An empty SSID keeps SSID text out of this label, since the SSID read above
                // belongs to the active WiFi connection.
                qb_net_info_cur = "Intent= " + networkInfoDisplay(info, "");
            }
            if (activeNetInfo == null)
            {
                // No active network
                ITPLog.Log(Log.INFO, "NetworkStateReceiver: onReceive CONNECTIVITY_CHANGE No Active Network, " + qb_net_info_cur);
                // The state is set before the event is posted so handlers see DISCONNECTED, and
                // the last type is reset to TYPE_DUMMY so the next connection of any type counts
                // as new in NetworkStateService.
                NetworkState.setNetworkState(NetworkState.DISCONNECTED);
                Events.getDefault().post(new NetworkChangeEvent());
                NetworkState.setLastAcceptableNetworkType(ConnectivityManager.TYPE_DUMMY);
            }
			else if (info != null)
            {
                ITPLog.Log(Log.INFO, "NetworkStateReceiver: onReceive CONNECTIVITY_CHANGE(" + info.getState().name() + ") " + qb_net_info_active + " " + qb_net_info_cur);
				// Compares the state's enum name, so only CONNECTED hands off to the service;
				// CONNECTING, DISCONNECTING and similar states are logged and otherwise ignored
				// here.
				if (info.getState().name().equalsIgnoreCase("CONNECTED"))
                {
                    ITPLog.Log(Log.INFO, "NetworkStateReceiver: checking if QuickBlox service is running");

                    Intent checkStateIntent = new Intent(context, NetworkStateService.class);
                    // The copied extras let the service read EXTRA_NETWORK_INFO and the other
                    // connectivity flags of the original broadcast.
                    checkStateIntent.putExtras(extras);
                    context.startService(checkStateIntent);
                }
            } else {
                // An active network without intent network info is only logged.
                ITPLog.Log(Log.ERROR, "NetworkStateReceiver: error no intent network info , Active Network " + qb_net_info_active);
            }
        }
    }






    /**
     * Scans the running services and compares class names, returning true on the first match;
     * Integer.MAX_VALUE puts no practical limit on the list size.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                ITPLog.Log(Log.INFO, "QuickBlox Service is running");
                return true;
            }
        }

        ITPLog.Log(Log.INFO, "QuickBlox Service is NOT running");
        return false;
    }
}

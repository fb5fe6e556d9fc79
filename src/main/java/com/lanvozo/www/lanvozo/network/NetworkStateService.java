/*
 * Decides, on an IntentService worker, whether a network of an accepted type is connected, then
 * records the result in NetworkState and posts NetworkChangeEvent when it changes. The active
 * network from ConnectivityManager drives the decision. The intent's extras only matter once that
 * network turns out to be unconnected. sendNetworkAvailableInfo posts only when the network type
 * differs from the last accepted one, and sendNetworkNotAvailableInfo resets that type to
 * TYPE_DUMMY so the next connection always posts. scheduleRecheck can re-deliver an intent later
 * through AlarmManager.
 */
package com.lanvozo.www.lanvozo.network;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.lanvozo.www.lanvozo.events.NetworkChangeEvent;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.staticbloc.events.Events;

import roboguice.service.RoboIntentService;

public class NetworkStateService extends RoboIntentService {

    /**
     * The platform creates services through the no-argument constructor; the name labels the
     * IntentService worker thread.
     */
    public NetworkStateService() {
        super("NetworkStateService");
    }

    public NetworkStateService(String name) {
        super(name);
    }


    /**
     * Recheck network state after this much time
     */
    private static final long RECHECK_MILLIS = 20000;


    @Override
    protected void onHandleIntent(Intent intent)
    {

        NetworkInfo info = null;


        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read fresh here, so the decision reflects the network when the service runs, which may
        // differ from the one in the broadcast.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();




        Bundle extras = intent.getExtras();
        // An intent built by scheduleRecheck carries no extras; the logging is then skipped and
        // only activeNetInfo matters.
        if (extras != null) {
            info = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (info != null) {
                ITPLog.Log(Log.INFO, "NetworkStateService: onHandleIntent " + info.getTypeName() + " " + info.getState().name());
            }
        }



        // A null active network and a type rejected by isAcceptableNetwork both lead to the
        // not-available branch below.
        if (activeNetInfo != null && isAcceptableNetwork(activeNetInfo))
        {
            // this might be also another network
            if (activeNetInfo.isConnected()) {
                // Network became available

                int oldNetwork = NetworkState.getLastAcceptableNetworkType();
                ITPLog.Log(Log.INFO, "NetworkStateService: connected, network type = " + activeNetInfo.getTypeName());
                // Writes back the value just read, leaving the stored type in place for the
                // comparison in sendNetworkAvailableInfo.
                NetworkState.setLastAcceptableNetworkType(oldNetwork);

                // is_reachable is true at this call, so the state set is CONNECTED, never
                // CANT_REACH_SERVER.
                sendNetworkAvailableInfo(activeNetInfo, true);
            } else {
                // Not connected
                if (intent.hasExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO)) {
                    // A failover network is on offer, so the state is left unchanged for a later
                    // broadcast.
                    ITPLog.Log(Log.INFO, "NetworkStateService: EXTRA_OTHER_NETWORK_INFO");
                    return;
                } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    ITPLog.Log(Log.INFO, "NetworkStateService: EXTRA_NO_CONNECTIVITY");
                    // Only the explicit no-connectivity flag marks the network as gone; other
                    // unconnected cases are just logged.
                    sendNetworkNotAvailableInfo();
                }
                else
                {
                    ITPLog.Log(Log.INFO, "NetworkStateService: other.. error?");
                }
            }
        }
        else
        {
            // No active or acceptable network
            ITPLog.Log(Log.INFO, "NetworkStateService: network is not acceptable");
            sendNetworkNotAvailableInfo();
        }

    }

    /**
     * The Application is no longer connected to the network
     */
    private static void sendNetworkNotAvailableInfo() {
        // Same steps, in the same order, as the receiver's no-active-network branch: the state is
        // set first so event handlers see DISCONNECTED, then TYPE_DUMMY makes the next available
        // network count as a change.
        NetworkState.setNetworkState(NetworkState.DISCONNECTED);
        Events.getDefault().post(new NetworkChangeEvent());
        NetworkState.setLastAcceptableNetworkType(ConnectivityManager.TYPE_DUMMY);
}

    /**
     * A useable network is now connected
     */
    private static void sendNetworkAvailableInfo(
            NetworkInfo activeNetInfo,
            boolean is_reachable) {


        ITPLog.Log(Log.WARN, "sendNetworkAvailableInfo: "
                + "   LastAcceptableNetworkType=" + NetworkState.getLastAcceptableNetworkType()
                + "  new network=" + activeNetInfo.getType());

        // E.g. last type WIFI and new MOBILE: the state becomes CONNECTED and one event is posted.
        // A further broadcast while still on MOBILE matches and changes nothing, so duplicate
        // broadcasts post no event.
        if (NetworkState.getLastAcceptableNetworkType() != activeNetInfo.getType())
        {



            // New type of network - make note
            NetworkState.setNetworkState(is_reachable ? NetworkState.CONNECTED : NetworkState.CANT_REACH_SERVER);




            Events.getDefault().post(new NetworkChangeEvent());



            NetworkState.setLastAcceptableNetworkType(activeNetInfo.getType());
        }

    }

    private static boolean isAcceptableNetwork(NetworkInfo activeNetInfo)
	{
        // Ethernet, mobile, WiFi and WiMAX pass; any other type counts as not acceptable.
        return (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetInfo.getType() == ConnectivityManager.TYPE_WIMAX);
    }

    /**
     * Schedule a delayed retry for a certain amount of time from now
     * @param millis_from_now delay in milliseconds
     */
    private void scheduleRecheck(long millis_from_now) {
        // Carries no extras, so the resulting onHandleIntent decides from the active network
        // alone.
        Intent recheck = new Intent(this, NetworkStateService.class);
        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending recheck, so only
        // the latest scheduled time fires.
        PendingIntent pending = PendingIntent.getService(this, 0, recheck, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; passing RECHECK_MILLIS gives a
        // delay of 20 seconds.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis_from_now, pending);
    }

    /**
     * Can the server be reached??
     *
     * @return always <code>false</code>
     */
    private boolean canReachServer() {
        for (int i = 0; i < 3; i ++) {
        }

        return false;
    }

}

/*
 * Keeps the process-wide connection status in static fields of an enum: the current state and the
 * last network type accepted as connected. NetworkStateReceiver and NetworkStateService write
 * these values, and readers query them through the static methods.
 */
package com.lanvozo.www.lanvozo.network;

import android.net.ConnectivityManager;

public enum NetworkState {

    CONNECTED,		//fully connected network
    CANT_REACH_SERVER,	//server couldn't be reached
    DISCONNECTED,	// actually disconnected
    ;



    private static NetworkState state = DISCONNECTED;
    /**
     * TYPE_DUMMY acts as the "no accepted network" marker that sendNetworkAvailableInfo compares
     * against.
     */
    private static int last_network = ConnectivityManager.TYPE_DUMMY;

    public static boolean isConnected() {
        return (state == CONNECTED);
    }
    public static boolean isConnectedButCantReachServer() {
        // True for every state except DISCONNECTED, including CONNECTED.
        return (state == CANT_REACH_SERVER || state == CONNECTED);
    }

    public static void setNetworkState(NetworkState s) {
        state = s;
    }

    public static int getLastAcceptableNetworkType() {
        return last_network;
    }
    public static void setLastAcceptableNetworkType(int last_network) {
        NetworkState.last_network = last_network;
    }






}

/*
 * Broadcasts a connectivity loss and checks that the receiver marks NetworkState disconnected and
 * posts exactly one NetworkChangeEvent on the shared event bus.
 */
package com.lanvozo.www.lanvozo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lanvozo.www.lanvozo.events.NetworkChangeEvent;
import com.staticbloc.events.Events;
import com.staticbloc.events.MethodRegistration;
import com.staticbloc.events.RunType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /**
     * Counts the events delivered to it through the method registration by name.
     */
    public static class Subscriber {
        int received;

        public void onNetworkChange(NetworkChangeEvent event) {
            received++;
        }
    }

    @Test
    public void connectivityLossSetsDisconnectedAndPostsEvent() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device really does look offline when the receiver checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The state starts as connected, so the broadcast has a change to report.
        NetworkState.setNetworkState(NetworkState.CONNECTED);
        Subscriber subscriber = new Subscriber();
        // RunType.MAIN delivers on the main looper, which is why the looper is idled before the
        // count is read.
        MethodRegistration<NetworkChangeEvent> reg =
                new MethodRegistration<>(NetworkChangeEvent.class, "onNetworkChange", RunType.MAIN);
        Events.getDefault().subscribe(subscriber, reg);

        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(NetworkState.isConnected());
        assertEquals(1, subscriber.received);
        // Events.getDefault outlives the test's app, so the subscriber is removed to keep it from
        // counting events in later tests.
        Events.getDefault().unsubscribe(subscriber);
    }
}

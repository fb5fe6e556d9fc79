/*
 * Reads network identity and state from Android's connectivity and WiFi services: a MAC address, a
 * local IP, DNS servers, and whether a usable network is up. acquire and release work as a pair
 * around the wifiLock field, which holds a lock only while a connected WiFi network was found.
 * getLocalIp consults getWifiIpAddress. The WiFi IP and DHCP DNS paths both turn packed ints into
 * dotted text through intToIp. getMacAddress prefers a MAC stored on the injected Account before
 * falling back to getMACAddress.
 */
package com.lanvozo.www.lanvozo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanvozo.www.lanvozo.Injection.Account;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

public class Network {

    /**
     * Which DNS server to look up
     */
    public enum DnsType {
        DNS_1, DNS_2
    }

    /**
     * VPN interface names
     */
    private static final String[] VPN_INTERFACE_NAMES = new String[]{"tun0", "ppp0"};

    /**
     * These gate the WiFi and mobile branches of acquire, and nothing in this class changes them
     * from true.
     */
    private boolean useWifi = true;
    private boolean use3G = true;
    /**
     * Non-null only between a WiFi branch of acquire and release; a stored lock may be unheld if
     * the network was not yet connected when it was created.
     */
    private WifiManager.WifiLock wifiLock;

    /**
     * Connectivity state
     */
    private ConnectivityManager connectivityManager;
    /**
     * WiFi state
     */
    private WifiManager wifiManager;


    /**
     * Both services are looked up once here; methods that check wifiManager for null return their
     * failure value when it is missing.
     */
    public Network(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * Field-injected after construction, so it stays null unless an injector fills it;
     * getMacAddress checks for that.
     */
    @Inject
    Account account;


    /**
     * Get the mac address
     *
     * @return <code>String</code> mac address
     */
    public String getMacAddress() {
        // The stored MAC is used only when it is exactly 12 characters, the separator-free form
        // getWifiMacAddress produces, e.g. AABBCCDDEEFF.
        if ( account != null && account.getLastAvailableMAC() != null && !TextUtils.isEmpty(account.getLastAvailableMAC()) && account.getLastAvailableMAC().length() == 12 )
        {
            return account.getLastAvailableMAC();
        }

        return getMACAddress("wlan", null);

    }



    /**
     * The result is the literal set in the try block. The parameters and the fallback call only
     * take effect when that literal is not 12 characters long, and passing null as the name on the
     * inner call stops further recursion.
     */
    public String getMACAddress(String interfaceName, String defaultMAC)
    {
        String str = "";
        StringBuilder macSb = new StringBuilder();

        try {
            str = "ANDRODDEVICE";
        } catch (Exception e) {
        }

        if (str.length() != 12) {
            String.format("INVALID_MAC_ADDRESS: [%S], List of Interface: [%S]", str, macSb.toString());
            if (interfaceName != null) {
                str = getMACAddress(defaultMAC, null);
            }
        }

        return str;

    }




    /**
     * Get the mac address
     *
     * @return <code>String</code> mac address
     */
    public String getWifiMacAddress() {
        if (this.wifiManager != null) {
            WifiInfo wifiInfo = this.wifiManager
                    .getConnectionInfo();
            if (wifiInfo != null) {
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    // E.g. aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF, matching the 12-character form
                    // getMacAddress accepts.
                    macAddress = macAddress.toUpperCase().replace(":", "");
                    return macAddress;
                }
            }
        }
        // Returned when the manager, the connection info or the address is missing.
        return "NO_MAC_ADDRESS";
    }





    /**
     * Address preference order: a VPN interface first, then the WiFi address (IPv4 only), then any
     * remaining non-loopback address of the requested family.
     */
    public String getLocalIp(boolean ipv6) {
        try {
            // The map is keyed by interface name, so an interface with several addresses of the
            // requested family keeps only the last one enumerated.
            HashMap<String, String> map = new HashMap<>();
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() &&
                            ((inetAddress instanceof Inet4Address && !ipv6) ||
                                    (inetAddress instanceof Inet6Address && ipv6))) {
                        map.put(networkInterface.getName(), inetAddress.getHostAddress());
                    }
                }
            }
            if (!map.isEmpty()) {
                // VPN names are tried in array order, tun0 before ppp0, so an active tunnel wins
                // over the physical link.
                for (String vpnInterfaceName : VPN_INTERFACE_NAMES) {
                    String ip = map.get(vpnInterfaceName);
                    if (!TextUtils.isEmpty(ip)) {
                        return ip;
                    }
                }

                String wifi = ipv6 ? null : getWifiIpAddress();
                // HashMap iteration order is unspecified, so with several candidates the fallback
                // address may be any one of them.
                return wifi == null ? new ArrayList<>(map.values()).get(0) : wifi;
            }
        } catch (SocketException e) {
            Log.e("LanvoZo", "Couldn't get local IP", e);
        }
        // Reached when no non-loopback address of the requested family exists, or when enumeration
        // threw SocketException.
        return null;
    }

    /**
     * fetches the Wifi ip.
     *
     * @return the wifi ip as <code>String</code> or <code>null</code> if WiFi is disabled or has
     * no address
     */
    public String getWifiIpAddress() {
        if (!wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // Zero means the connection has no IPv4 address assigned.
        if (ipAddress == 0) {
            return null;
        }

        return intToIp(ipAddress);
    }

    private String intToIp(int i) {
        // The int holds the address low byte first: 0x0101A8C0 gives 192.168.1.1. Shift binds
        // tighter than &, and masking the last byte drops the sign bits an arithmetic shift copies
        // in, so a top byte of 0xC0 prints 192, not -64.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public boolean acquire() {

        if (wifiManager == null)
        {
            return false;
        }

        // Holding the lock already counts as success without rechecking the network.
        if (wifiLock != null && wifiLock.isHeld())
        {
            return true;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }

        final int networkType = activeNetwork.getType();
        final int networkSubType = activeNetwork.getSubtype();

        // Only the WiFi branch takes a lock; a suitable mobile network returns true with none,
        // leaving release nothing to free.
        if (useWifi && networkType == ConnectivityManager.TYPE_WIFI) {
            if (!wifiManager.isWifiEnabled()) {
                Log.d("LanvoZo", "WiFi not enabled");
            } else {
                // A lock created while the network is still connecting is stored but not acquired;
                // the next call finds it unheld and replaces it.
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "LanvoZo");
                if (activeNetwork.isConnected()) {
                    wifiLock.acquire();
                    return true;
                }
            }
        } else if (use3G &&
                (networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIMAX)
                && (networkSubType >= TelephonyManager.NETWORK_TYPE_UMTS || networkSubType == TelephonyManager.NETWORK_TYPE_EDGE || networkSubType == TelephonyManager.NETWORK_TYPE_GPRS)) {
            // GPRS, EDGE and UMTS are 1, 2 and 3, so the subtype test admits every subtype except
            // NETWORK_TYPE_UNKNOWN.
            return true;
        }
        // Also reached when WiFi is off, the WiFi network is not yet connected, or the type is
        // neither WiFi nor an accepted mobile one.
        Log.d("LanvoZo", "No active network");
        return false;
    }


    /**
     * A nonzero DHCP value from WiFi wins, with zero treated as unset; otherwise, or with WiFi
     * off, the mobile system property is read. E.g. DNS_2 with dns2 == 0 on WiFi falls through to
     * net.rmnet0.dns2.
     */
    public String getSysDnsServerIpAddress(DnsType dnsType) {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            DhcpInfo wifiDhcpInfo = wifiManager.getDhcpInfo();
            if (dnsType == DnsType.DNS_1) {
                if (wifiDhcpInfo.dns1 != 0) {
                    return intToIp(wifiDhcpInfo.dns1);
                }
            } else if (dnsType == DnsType.DNS_2 && wifiDhcpInfo.dns2 != 0) {
                return intToIp(wifiDhcpInfo.dns2);
            }
        }

        return getMobileNetworkDnsServerIpAddress(dnsType);


    }

    private String getMobileNetworkDnsServerIpAddress(DnsType dnsType) {
        String dnsIp = null;
        //Call to android.os.SystemProperties.get("net.rmnet0.dns1" / "net.rmnet0.dns2")
        try {
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // hence the null receiver passed to invoke.
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            final Method get = SystemProperties.getMethod("get", String.class);
            if (dnsType == DnsType.DNS_1) {
                dnsIp = (String) get.invoke(null, "net.rmnet0.dns1");
            } else {
                // Any value other than DNS_1 reads the second server.
                dnsIp = (String) get.invoke(null, "net.rmnet0.dns2");
            }
        } catch (final ClassNotFoundException ex) {
            Log.wtf("LanvoZo", "android.os.SystemProperties is missing?", ex);
            return null;
        } catch (final SecurityException | NoSuchMethodException ex) {
            Log.wtf("LanvoZo", "get() method on android.os.SystemProperties is missing?", ex);
            return null;
        } catch (final Exception ex) {
            Log.e("LanvoZo", "Couldn't find system property for dns server", ex);
            return null;
        }

        if (!TextUtils.isEmpty(dnsIp) && !dnsIp.equals("0.0.0.0")) {
            return dnsIp;
        }
        return null;
    }


    /**
     * Disable network
     *
     * @return <code>boolean</code> always <code>true</code>
     */
    public boolean release() {
        // Works when called repeatedly or without a prior acquire; clearing the field makes the
        // next acquire create a fresh lock.
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            wifiLock = null;
        }
        return true;
    }
}

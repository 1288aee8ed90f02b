/*
 * Reports phone state through Android system services: whether a location provider is on, which
 * kind of network is active, whether WiFi is connected, and whether the connected WiFi belongs to
 * a card. Every method is static, takes a Context and keeps no state, so they can be called in any
 * order.
 */
package com.dalraro.control.comm;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Phone-side checks before talking to a card: location, active network, WiFi, card hotspot.
 */
public class LedWifiManager {

    public static boolean isOpenLocation(Context context) {
        // Either the GPS or the network provider being enabled is enough. With both off the result
        // is false.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Active network: 0 mobile data, 1 WiFi, -1 none or other.
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network and having one that is not yet connected both give -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return -1;
    }

    public static boolean isWifiConnected(Context context) {
        // Asks for the WiFi network directly rather than the active one, so this can be true while
        // mobile data is the active network.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The connected SSID, quotes stripped, starts with the card prefix "ZH-".
     */
    public static boolean isLedWifi(Context context) {
        // Android reports the SSID inside double quotes, which is why the quotes are stripped
        // before the prefix test.
        String ssid = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        return ssid != null && ssid.replace("\"", "").startsWith("ZH-");
    }
}

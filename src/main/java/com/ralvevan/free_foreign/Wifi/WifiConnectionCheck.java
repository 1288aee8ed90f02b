package com.ralvevan.free_foreign.Wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.dalraro.control.comm.LedWifiManager;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for and joins WiFi networks (a card's hotspot) through WifiManager.
 */
public class WifiConnectionCheck {
	// The network being joined and the password typed for it.
	private static String currSsid = "";
	private static String currPwd = "";

	private static WifiManager wifi() {
		return (WifiManager) MainActivity.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	// Switches WiFi on and starts a scan.
	public static void chackConnect() {
		WifiManager wm = wifi();
		if (!wm.isWifiEnabled()) {
			wm.setWifiEnabled(true);
		}
		wm.startScan();
	}

	public static List<String> getWifiList() {
		List<String> list = new ArrayList<String>();
		for (ScanResult result : wifi().getScanResults()) {
			if (result.SSID.length() > 0 && !list.contains(result.SSID)) {
				list.add(result.SSID);
			}
		}
		return list;
	}

	// 1 when the phone is connected to ssid.
	public static int getCurrectWifiState(String ssid) {
		String connected = wifi().getConnectionInfo().getSSID();
		return connected != null && connected.replace("\"", "").equals(ssid) ? 1 : 0;
	}

	public static int getCurrectWifiState() {
		return getCurrectWifiState(currSsid);
	}

	// 1 when the phone is on a card's hotspot.
	public static int getConnectWifiState() {
		return LedWifiManager.isLedWifi(MainActivity.getInstance()) ? 1 : 0;
	}

	// Joins ssid with its saved configuration; 1 when one was found and enabled.
	public static int setCurrectWifi(String ssid) {
		currSsid = ssid;
		WifiManager wm = wifi();
		List<WifiConfiguration> configs = wm.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (("\"" + ssid + "\"").equals(config.SSID)) {
					return wm.enableNetwork(config.networkId, true) ? 1 : 0;
				}
			}
		}
		return 0;
	}

	// No saved configuration: joins with the default, which the code does not hold, so as an open network.
	public static void setDefoWifi(String ssid) {
		currSsid = ssid;
		join(null);
	}

	public static void setCurrPwd(String pwd) {
		currPwd = pwd;
	}

	public static void currectConnectWifi() {
		join(currPwd);
	}

	private static void join(String pwd) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + currSsid + "\"";
		if (pwd == null) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = "\"" + pwd + "\"";
		}
		WifiManager wm = wifi();
		wm.enableNetwork(wm.addNetwork(config), true);
	}
}

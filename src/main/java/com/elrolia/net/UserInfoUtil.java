package com.elrolia.net;

import android.content.Context;
import android.net.wifi.WifiManager;

//本机网络信息
public final class UserInfoUtil {
	/**
	 * Chunk size for file bytes and the avatar reply; FileRequestThread reads at most 131072 bytes.
	 */
	public static int bufferSize = 131072;
	/**
	 * Frame length announced in the 303 headers and used for each read of a received file.
	 */
	public static int frameLength = 65536;

	// The phone's Wi-Fi IPv4 address in dotted form, "0.0.0.0" when there is none.
	public static String getIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		int ip = wifiManager.getConnectionInfo().getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
				+ "." + ((ip >> 24) & 0xFF);
	}

	// The first three parts with the trailing dot, e.g. "192.168.80." for 192.168.80.23.
	public static String getIpPrefix(Context context) {
		String ip = getIpAddress(context);
		return ip.substring(0, ip.lastIndexOf('.') + 1);
	}

	// The info line under the nickname on the side menu.
	public static String getUserInfo(Context context) {
		return "IP: " + getIpAddress(context);
	}
}

/*
 * Keeps PushService's recorded Wi-Fi SSID current when connectivity-change broadcasts arrive. The
 * first non-blank SSID is stored silently. A later switch to a different non-blank SSID is stored
 * and also passed to the router command manager.
 */
package com.elrolia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elrolia.util.FormatUtils;

final class ConnectivityReceiver extends BroadcastReceiver {
	final PushService service;

	ConnectivityReceiver(PushService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		
		// Other actions are ignored, and a blank current SSID never overwrites the stored one.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			WifiInfo wifiInfo = ((WifiManager)(service.getSystemService("wifi"))).getConnectionInfo();
			if(FormatUtils.isBlank(service.wifiSsid)&&!FormatUtils.isBlank(wifiInfo.getSSID())){
				service.wifiSsid = wifiInfo.getSSID();
			}else if(!FormatUtils.isBlank(wifiInfo.getSSID())&&!service.wifiSsid.equals(wifiInfo.getSSID())){
				service.wifiSsid = wifiInfo.getSSID();
				service.settings.notifyNetworkChange(service.wifiSsid);
			}
		}
	}
}

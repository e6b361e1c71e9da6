package com.elrolia.host;

import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.net.InetAddress;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The phone's Wi-Fi LAN is this machine's loopback: unless a test gives it another address, the phone is
 * 127.0.0.1, so what the app sends to its subnet (the friends' discovery sweep) stays on this machine.
 * Set in robolectric.properties.
 */
@Implements(WifiManager.class)
public class HostedWifiManager extends ShadowWifiManager {

    @Implementation
    @Override
    protected WifiInfo getConnectionInfo() {
        WifiInfo info = super.getConnectionInfo();
        if (info.getIpAddress() == 0) {
            shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        }
        return info;
    }
}

/*
 * Gives TGUDPSocket the broadcast address of the Wi-Fi network the phone is on. The address is
 * worked out from the DHCP lease's address and netmask. Without a lease it falls back to
 * 255.255.255.255.
 */
package com.tg.network.socket;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** The LAN search on the phone's Wi-Fi network: broadcast to that network's broadcast address. */
public class UDPWifiSocket extends TGUDPSocket {

    private final Context context;

    public UDPWifiSocket(Context context) {
        // Only the application context is kept, so the socket holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected InetAddress broadcastAddress() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
            if (dhcp == null || dhcp.ipAddress == 0) return InetAddress.getByName("255.255.255.255");
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
            byte[] quads = new byte[4];
            // The lowest byte becomes the first octet, the order in which DhcpInfo packs the
            // address into the int.
            for (int k = 0; k < 4; k++) quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            return InetAddress.getByAddress(quads);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}

// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves. There is no Bluetooth device
// here: a connect waits the connect timeout of its options and then reports that no device answered (REQUEST_TIMEOUT,
// no profile); no link is ever up, so an MTU request fails and the connect status stays disconnected.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;

public class BluetoothClient {
    public static final int REQUEST_FAILED = -1;
    public static final int REQUEST_TIMEOUT = -7;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public int getConnectStatus(String mac) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        handler.postDelayed(() -> response.onResponse(REQUEST_TIMEOUT, null), options.getConnectTimeout());
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        handler.post(() -> response.onResponse(REQUEST_FAILED, null));
    }
}

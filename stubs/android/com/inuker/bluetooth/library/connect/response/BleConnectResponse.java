// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: the answer to a connect.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}

// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: the answer to an MTU request.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}

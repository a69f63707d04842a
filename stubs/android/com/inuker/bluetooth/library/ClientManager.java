// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: the holder of the one
// BluetoothClient (in the library's sample app it is a class of the app; the code imports it from the library's package).
package com.inuker.bluetooth.library;

public class ClientManager {
    private static BluetoothClient client;

    public static synchronized BluetoothClient getClient() {
        if (client == null) client = new BluetoothClient();
        return client;
    }
}

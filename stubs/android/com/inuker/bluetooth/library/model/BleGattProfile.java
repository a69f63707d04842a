// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: a connected device's GATT services.
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) { this.services = services; }

    public List<BleGattService> getServices() { return services; }
}

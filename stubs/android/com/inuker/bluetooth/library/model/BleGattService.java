// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: one GATT service.
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    public UUID getUuid() { return uuid; }

    public List<BleGattCharacter> getCharacters() { return characters; }
}

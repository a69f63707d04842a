/*
 * Builds a ConnectViewModel from the caller's state alone; with no dependencies the factory holds
 * no providers and each get just calls the constructor.
 */
package com.braradex.app.device.vm;

public final class ConnectViewModel_Factory {
  public ConnectViewModel_Factory() {
  }

  public ConnectViewModel get(ConnectState state) {
    return newInstance(state);
  }

  public static ConnectViewModel_Factory create() {
    return new ConnectViewModel_Factory();
  }

  public static ConnectViewModel newInstance(ConnectState state) {
    return new ConnectViewModel(state);
  }
}

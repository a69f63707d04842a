/*
 * Constructs NameConfigureViewModel objects from a caller-supplied state alone. The factory holds
 * no fields, so get, create and newInstance differ only in whether an instance of this class is
 * needed.
 */
package com.braradex.app.device.vm;

public final class NameConfigureViewModel_Factory {
  public NameConfigureViewModel_Factory() {
  }

  public NameConfigureViewModel get(NameConfigureState state) {
    return newInstance(state);
  }

  public static NameConfigureViewModel_Factory create() {
    return new NameConfigureViewModel_Factory();
  }

  public static NameConfigureViewModel newInstance(NameConfigureState state) {
    return new NameConfigureViewModel(state);
  }
}

/*
 * Declares the single method a component implements to fill the injectable members of a
 * DeviceBoundDrawerFragment.
 */
package com.braradex.app.device.fragment;

public interface DeviceBoundDrawerFragment_GeneratedInjector {
  void injectDeviceBoundDrawerFragment(DeviceBoundDrawerFragment deviceBoundDrawerFragment);
}

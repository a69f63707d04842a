/*
 * Declares the single method a component implements to fill the injectable members of a
 * DeviceBoundListFragment.
 */
package com.braradex.app.device.fragment;

public interface DeviceBoundListFragment_GeneratedInjector {
  void injectDeviceBoundListFragment(DeviceBoundListFragment deviceBoundListFragment);
}

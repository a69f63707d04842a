package com.braradex.app.device.fragment;

/**
 * Implemented by the generated component so that a DrawerMenuFragment can have its fields filled
 * in after the platform creates it.
 */
public interface DrawerMenuFragment_GeneratedInjector {
  void injectDrawerMenuFragment(DrawerMenuFragment drawerMenuFragment);
}

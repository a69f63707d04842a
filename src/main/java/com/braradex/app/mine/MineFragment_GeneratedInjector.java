/*
 * Declares one void method that takes a MineFragment to be injected.
 */
package com.braradex.app.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}

/*
 * Declares the one method through which a component fills an XCamApplication's injected fields.
 */
package com.braradex.xcam;

public interface XCamApplication_GeneratedInjector {
  void injectXCamApplication(XCamApplication xCamApplication);
}

/*
 * Hilt_CamPushMessageReceive casts the app's component to this type to inject a receiver.
 */
package com.braradex.xcam.push;

/**
 * Hilt entry point for injecting CamPushMessageReceive's fields.
 */
public interface CamPushMessageReceive_GeneratedInjector {
  void injectCamPushMessageReceive(CamPushMessageReceive camPushMessageReceive);
}

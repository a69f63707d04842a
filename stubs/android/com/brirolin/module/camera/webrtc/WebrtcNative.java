/*
 * Stand-in for the WebRTC native library (its JNI binding) that WebrtcCamera and Webrtc2Camera use:
 * a data-channel session to a peer and numbered channels on it, reached through
 * standin.camera.CameraNetwork, where a simulated camera answers every peer id.
 */
package com.brirolin.module.camera.webrtc;

import standin.camera.CameraNetwork;

public final class WebrtcNative {

  private static volatile boolean initialized;

  private WebrtcNative() {}

  public static void initialize() {
    initialized = true;
  }

  /**
   * @param peerId the device's uuid
   * @param configuration ICE servers (JSON) or the signalling address
   * @return a session handle, or a negative status
   */
  public static int connect(String peerId, String configuration) {
    if (!initialized) {
      return -1;
    }
    return CameraNetwork.connect(peerId);
  }

  public static int write(int session, int channel, byte[] data) {
    return CameraNetwork.write(session, channel, data, data.length);
  }

  public static int read(int session, int channel, byte[] buffer, int[] size, int timeoutMs) {
    return CameraNetwork.read(session, channel, buffer, size, timeoutMs);
  }

  public static void close(int session) {
    CameraNetwork.close(session);
  }
}

/*
 * Stand-in for the relay client's native library (its JNI binding) that Rcclt2Camera uses: a session
 * to a device through a relay server and numbered channels on it, reached through
 * standin.camera.CameraNetwork, where a simulated camera answers every device id.
 */
package com.brirolin.module.camera.relay;

import standin.camera.CameraNetwork;

public final class RccltNative {

  private RccltNative() {}

  /**
   * @param p2pId the device's p2p id
   * @param relay the relay server address
   * @return a session handle, or a negative status
   */
  public static int connect(String p2pId, String relay) {
    if (relay == null || relay.isEmpty()) {
      return CameraNetwork.INVALID_PARAMETER;
    }
    return CameraNetwork.connect(p2pId);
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

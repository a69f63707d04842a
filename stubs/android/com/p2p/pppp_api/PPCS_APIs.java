/*
 * Stand-in for the PPCS peer-to-peer library (its native libPPCS_API and this JNI class): sessions
 * to a device id and numbered channels, reached through standin.camera.CameraNetwork, where a
 * simulated camera answers every device id. Status codes are PPCS's.
 */
package com.p2p.pppp_api;

import standin.camera.CameraNetwork;

public class PPCS_APIs {

  public static final int ERROR_PPCS_SUCCESSFUL = 0;
  public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
  public static final int ERROR_PPCS_ALREADY_INITIALIZED = -2;

  private static volatile boolean initialized;

  public static synchronized int PPCS_Initialize(byte[] parameter) {
    if (initialized) {
      return ERROR_PPCS_ALREADY_INITIALIZED;
    }
    initialized = true;
    return ERROR_PPCS_SUCCESSFUL;
  }

  public static synchronized int PPCS_DeInitialize() {
    initialized = false;
    return ERROR_PPCS_SUCCESSFUL;
  }

  /** @return a session handle, or a negative status */
  public static int PPCS_Connect(String did, byte enableLanSearch, int udpPort) {
    if (!initialized) {
      return ERROR_PPCS_NOT_INITIALIZED;
    }
    return CameraNetwork.connect(did);
  }

  /** Like PPCS_Connect, through the servers named by serverString. */
  public static int PPCS_ConnectByServer(String did, byte enableLanSearch, int udpPort, String serverString) {
    return PPCS_Connect(did, enableLanSearch, udpPort);
  }

  public static int PPCS_Write(int session, byte channel, byte[] data, int size) {
    return CameraNetwork.write(session, channel, data, size);
  }

  /** Reads size[0] bytes within timeoutMs; on a timeout (-3) size[0] holds what was read. */
  public static int PPCS_Read(int session, byte channel, byte[] data, int[] size, int timeoutMs) {
    return CameraNetwork.read(session, channel, data, size, timeoutMs);
  }

  public static int PPCS_Close(int session) {
    return CameraNetwork.close(session);
  }
}

/*
 * Stand-in for the network between the app and its cameras, as the peer-to-peer, relay and WebRTC
 * native libraries provide it: a session joins the app to one simulated camera (SimulatedCamera)
 * and carries numbered byte channels both ways. Runs in the app's process.
 */
package standin.camera;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraNetwork {

  public static final int SUCCESSFUL = 0;
  public static final int TIME_OUT = -3;
  public static final int INVALID_ID = -4;
  public static final int INVALID_PARAMETER = -5;
  public static final int DEVICE_NOT_ONLINE = -6;
  public static final int INVALID_SESSION_HANDLE = -11;
  public static final int SESSION_CLOSED_REMOTE = -12;
  public static final int SESSION_CLOSED_CALLED = -14;

  static final int CHANNELS = 8;

  private static final Map<String, SimulatedCamera> CAMERAS = new ConcurrentHashMap<>();
  private static final Map<Integer, Session> SESSIONS = new ConcurrentHashMap<>();
  private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);

  private CameraNetwork() {}

  /**
   * The simulated camera answering for a device id (p2p id or uuid), made on first use: any id the
   * device list hands out reaches a camera.
   */
  public static SimulatedCamera camera(String deviceId) {
    return CAMERAS.computeIfAbsent(deviceId.trim(), SimulatedCamera::new);
  }

  /** @return a session handle, or a negative status */
  public static int connect(String deviceId) {
    if (deviceId == null || deviceId.trim().isEmpty()) {
      return INVALID_ID;
    }
    SimulatedCamera camera = camera(deviceId);
    if (!camera.isOnline()) {
      return DEVICE_NOT_ONLINE;
    }
    Session session = new Session(NEXT_HANDLE.getAndIncrement(), camera);
    SESSIONS.put(session.handle, session);
    camera.accept(session);
    return session.handle;
  }

  public static int write(int handle, int channel, byte[] data, int size) {
    Session session = SESSIONS.get(handle);
    if (session == null) {
      return INVALID_SESSION_HANDLE;
    }
    if (channel < 0 || channel >= CHANNELS || data == null || size < 0 || size > data.length) {
      return INVALID_PARAMETER;
    }
    return session.toDevice[channel].write(data, 0, size);
  }

  public static int read(int handle, int channel, byte[] buffer, int[] size, int timeoutMs) {
    Session session = SESSIONS.get(handle);
    if (session == null) {
      return INVALID_SESSION_HANDLE;
    }
    if (channel < 0 || channel >= CHANNELS || buffer == null || size == null || size[0] > buffer.length) {
      return INVALID_PARAMETER;
    }
    return session.toApp[channel].read(buffer, size, timeoutMs);
  }

  public static int close(int handle) {
    Session session = SESSIONS.remove(handle);
    if (session == null) {
      return INVALID_SESSION_HANDLE;
    }
    session.close(SESSION_CLOSED_REMOTE);
    return SUCCESSFUL;
  }

  /** One app-to-camera session: a pipe per channel and direction. */
  public static final class Session {
    final int handle;
    final SimulatedCamera camera;
    final Pipe[] toDevice = new Pipe[CHANNELS];
    final Pipe[] toApp = new Pipe[CHANNELS];
    volatile boolean closed;

    Session(int handle, SimulatedCamera camera) {
      this.handle = handle;
      this.camera = camera;
      for (int i = 0; i < CHANNELS; i++) {
        toDevice[i] = new Pipe();
        toApp[i] = new Pipe();
      }
    }

    /** Closes both directions: the other side's reads end with status once drained. */
    void close(int status) {
      closed = true;
      for (int i = 0; i < CHANNELS; i++) {
        toDevice[i].close(status);
        toApp[i].close(status);
      }
    }

    /** Closed by the camera (it went offline or rebooted). */
    void closeByDevice() {
      SESSIONS.remove(handle);
      close(SESSION_CLOSED_REMOTE);
    }
  }

  /** A byte stream with blocking, timed reads of an exact size. */
  static final class Pipe {
    private byte[] buffer = new byte[4096];
    private int start;
    private int end;
    private int closedStatus;

    synchronized int write(byte[] data, int offset, int size) {
      if (closedStatus != 0) {
        return closedStatus;
      }
      if (end + size > buffer.length) {
        int used = end - start;
        byte[] grown = used + size > buffer.length ? new byte[Math.max(buffer.length * 2, used + size)] : buffer;
        System.arraycopy(buffer, start, grown, 0, used);
        buffer = grown;
        start = 0;
        end = used;
      }
      System.arraycopy(data, offset, buffer, end, size);
      end += size;
      notifyAll();
      return size;
    }

    /** Reads size[0] bytes; on timeout returns TIME_OUT with what was read in size[0]. */
    synchronized int read(byte[] out, int[] size, int timeoutMs) {
      long deadline = System.currentTimeMillis() + timeoutMs;
      int wanted = size[0];
      while (end - start < wanted && closedStatus == 0) {
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) {
          break;
        }
        try {
          wait(left);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          break;
        }
      }
      int n = Math.min(wanted, end - start);
      System.arraycopy(buffer, start, out, 0, n);
      start += n;
      size[0] = n;
      if (n == wanted) {
        return SUCCESSFUL;
      }
      return closedStatus != 0 ? closedStatus : TIME_OUT;
    }

    synchronized void close(int status) {
      if (closedStatus == 0) {
        closedStatus = status;
      }
      notifyAll();
    }
  }
}

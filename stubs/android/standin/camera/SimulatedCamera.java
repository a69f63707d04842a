/*
 * Stand-in for the camera itself: a device that answers the IO control commands the app sends from
 * the settings it keeps (night vision, lights, motion detection, PIR, picture mode, power frequency,
 * LED, volume, microphone, awake time, watch point, PTZ position, zoom and presets, Wi-Fi, storage
 * card and its records, stream quality), and sends frames: MJPEG video of a small picture it draws
 * (the PTZ position, zoom and night vision show in it) and G.711 A-law audio of a tone. It takes
 * the talk-back audio the app sends. Frames use the header of com.tg.app.camera.AVIOCTRLDEFs.FrameInfo.
 */
package standin.camera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class SimulatedCamera {

  static final int CHANNEL_IOCTRL = 0;
  static final int CHANNEL_VIDEO = 1;
  static final int CHANNEL_AUDIO = 2;
  static final int CHANNEL_SPEAKER = 3;

  static final int CODEC_MJPEG = 0x4F;
  static final int CODEC_G711A = 0x8A;

  private static final int TICK_MS = 100;
  private static final int SD_TOTAL_MB = 29_800;

  public final String id;

  private volatile boolean online = true;
  private volatile String password;

  // settings
  volatile int nightVisionMode = 0;       // 0 auto, 1 off, 2 on
  volatile int lightMode = 2;             // 0 close, 1 on, 2 auto
  volatile boolean motionDetect = true;
  volatile int motionSensitivity = 50;
  volatile boolean motionTrack = false;
  volatile int pirLevel = 2;
  volatile int pictureMode = 0;           // 0 normal, 1 flip, 2 mirror, 3 both
  volatile int powerFrequency = 0;        // 0: 50 Hz, 1: 60 Hz
  volatile boolean ledOn = true;
  volatile int aiMask = 0x1;
  volatile int aiFlags = 0x1;
  final Map<Integer, Boolean> eventDetect = new ConcurrentHashMap<>();
  volatile boolean speakerOn = true;
  volatile int speakerVolume = 60;
  volatile int micSensitivity = 50;
  volatile boolean micOn = true;
  volatile int awakeSeconds = 60;
  volatile int watchPreset = 0;
  volatile int watchIdleSeconds = 0;
  volatile String wifiSsid = "HomeNetwork";
  volatile int wifiSignal = 80;
  volatile int quality = 2;
  private volatile String capAi = "{\"hw_ai\":[{\"type\":\"bd\"}],\"sw_ai\":[\"bd\"]}";

  // PTZ
  volatile float pan = 0f;                // -180 .. 180 degrees
  volatile float tilt = 0f;               // -90 .. 90 degrees
  volatile float zoom = 0f;               // 0 .. 1
  private volatile int ptzControl = 0;
  private volatile int ptzSpeed = 1;
  final Map<Integer, float[]> presets = new ConcurrentHashMap<>();

  // cruise: tracks of preset points visited in turn, staying cruiseStay seconds at each
  static final int NO_CRUISE = -2;
  static final int AUTO_CRUISE = -1;
  final Map<Integer, String> presetNames = new ConcurrentHashMap<>();
  final Map<Integer, String> cruiseNames = new ConcurrentHashMap<>();
  final Map<Integer, List<Integer>> cruiseTracks = new ConcurrentHashMap<>();
  volatile int cruiseStay = 10;
  volatile int cruiseTrack = NO_CRUISE;
  private int cruiseStep;
  private long cruiseMovedAt;

  // other settings
  volatile boolean buzzerOn = false;
  volatile boolean cameraOn = true;
  volatile int recordMode = 1;
  volatile int recordQuality = 1;

  // storage card
  volatile boolean sdCardPresent = true;
  volatile long formattedAtSeconds = 0;

  // talk back
  volatile boolean talking = false;
  volatile long talkFramesReceived = 0;
  volatile long talkBytesReceived = 0;

  /** Reports the commands received, oldest first (type numbers). */
  final List<Integer> commandLog = java.util.Collections.synchronizedList(new ArrayList<>());

  SimulatedCamera(String id) {
    this.id = id;
  }

  public boolean isOnline() {
    return online;
  }

  /** Takes the camera off the network (closing its sessions) or puts it back. */
  public void setOnline(boolean online) {
    this.online = online;
    if (!online) {
      for (Link link : links.keySet()) {
        link.session.closeByDevice();
      }
    }
  }

  /** Sets the password the camera checks; until set, it takes the first password it is given. */
  /** The Cap-AI value its features report, as JSON (an object, or a plain string such as "no"). */
  public void setAiCapability(String json) {
    capAi = json;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public int nightVisionMode() {
    return nightVisionMode;
  }

  public int powerFrequency() {
    return powerFrequency;
  }

  public int pictureMode() {
    return pictureMode;
  }

  public int micSensitivity() {
    return micSensitivity;
  }

  public int speakerVolume() {
    return speakerVolume;
  }

  public int awakeSeconds() {
    return awakeSeconds;
  }

  public int[] recording() {
    return new int[] {recordMode, recordQuality};
  }

  public boolean cameraOn() {
    return cameraOn;
  }

  public long formattedAtSeconds() {
    return formattedAtSeconds;
  }

  public float[] ptzPosition() {
    return new float[] {pan, tilt, zoom};
  }

  /** Puts a storage card in or takes it out. */
  public void setSdCard(boolean present) {
    sdCardPresent = present;
  }

  /** Saves the current position as preset point index, named (as the app's preset setting does). */
  public void savePreset(int index, String name) {
    presets.put(index, new float[] {pan, tilt, zoom});
    presetNames.put(index, name);
  }

  /** The cruise tracks saved: track index to its preset points in visiting order. */
  public Map<Integer, List<Integer>> cruiseTracks() {
    return new java.util.TreeMap<>(cruiseTracks);
  }

  public java.util.Set<Integer> presetIndexes() {
    return new java.util.TreeSet<>(presets.keySet());
  }

  public long talkFramesReceived() {
    return talkFramesReceived;
  }

  public List<Integer> commandsReceived() {
    synchronized (commandLog) {
      return new ArrayList<>(commandLog);
    }
  }

  // ------------------------------------------------------------------ sessions

  private final Map<Link, Boolean> links = new ConcurrentHashMap<>();

  void accept(CameraNetwork.Session session) {
    Link link = new Link(session);
    links.put(link, Boolean.TRUE);
    link.start();
  }

  /** What one app session asked for, and the threads serving it. */
  private final class Link {
    final CameraNetwork.Session session;
    volatile boolean authorised;
    final Set<Integer> liveCameras = ConcurrentHashMap.newKeySet();
    volatile boolean audioOn;
    int videoSeqno;
    int audioSeqno;
    double tonePhase;
    // playback
    volatile boolean playing;
    volatile boolean paused;
    volatile boolean single;
    volatile int speed = 1;
    volatile long playPositionMs;
    volatile long playPartEndMs;
    volatile long playPartStartSec;

    Link(CameraNetwork.Session session) {
      this.session = session;
    }

    void start() {
      thread("ioctrl", this::ioctrlLoop);
      thread("speaker", this::speakerLoop);
      thread("media", this::mediaLoop);
    }

    private void thread(String name, Runnable body) {
      Thread t = new Thread(body, "sim-camera-" + name + "-" + id);
      t.setDaemon(true);
      t.start();
    }

    boolean alive() {
      return !session.closed;
    }

    byte[] readExactly(int channel, int size) {
      byte[] out = new byte[size];
      int offset = 0;
      while (offset < size) {
        byte[] part = new byte[size - offset];
        int[] n = {size - offset};
        int ret = session.toDevice[channel].read(part, n, 500);
        System.arraycopy(part, 0, out, offset, n[0]);
        offset += n[0];
        if (ret != CameraNetwork.SUCCESSFUL && ret != CameraNetwork.TIME_OUT) {
          return null;
        }
        if (!alive() && offset < size) {
          return null;
        }
      }
      return out;
    }

    void ioctrlLoop() {
      while (alive()) {
        byte[] header = readExactly(CHANNEL_IOCTRL, 8);
        if (header == null) {
          break;
        }
        ByteBuffer h = le(header);
        int type = h.getInt();
        byte[] payload = readExactly(CHANNEL_IOCTRL, h.getInt());
        if (payload == null) {
          break;
        }
        try {
          handle(this, type, payload);
        } catch (RuntimeException e) {
          reply(this, 1, universal(type, 2));
        }
      }
      links.remove(this);
    }

    void speakerLoop() {
      while (alive()) {
        byte[] header = readExactly(CHANNEL_SPEAKER, 24);
        if (header == null) {
          return;
        }
        int size = le(header).getInt(20);
        byte[] payload = readExactly(CHANNEL_SPEAKER, size);
        if (payload == null) {
          return;
        }
        if (talking) {
          talkFramesReceived++;
          talkBytesReceived += payload.length;
        }
      }
    }

    void mediaLoop() {
      while (alive()) {
        long tickStart = System.currentTimeMillis();
        if (authorised) {
          stepPtz();
          for (int camera : cameraOn ? liveCameras : java.util.Collections.<Integer>emptySet()) {
            sendFrame(CHANNEL_VIDEO, CODEC_MJPEG, 1, camera, 0, videoSeqno++, System.currentTimeMillis(), picture(camera, System.currentTimeMillis()));
          }
          if (audioOn) {
            sendFrame(CHANNEL_AUDIO, CODEC_G711A, 2, 0, 0, audioSeqno++, System.currentTimeMillis(), tone(800));
          }
          if (playing && !paused) {
            stepPlayback(this);
          }
        }
        long left = TICK_MS - (System.currentTimeMillis() - tickStart);
        if (left > 0) {
          try {
            Thread.sleep(left);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    }

    void sendFrame(int channel, int codec, int flags, int camera, int playback, int seqno, long timestamp, byte[] payload) {
      ByteBuffer b = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
      b.putShort((short) codec).put((byte) flags).put((byte) camera).put((byte) playback).put((byte) 0).putShort((short) 0);
      b.putInt(seqno).putLong(timestamp).putInt(payload.length).put(payload);
      byte[] frame = b.array();
      session.toApp[channel].write(frame, 0, frame.length);
    }

    /** 8 kHz G.711 A-law of a 440 Hz tone. */
    byte[] tone(int samples) {
      byte[] out = new byte[samples];
      for (int i = 0; i < samples; i++) {
        tonePhase += 2 * Math.PI * 440 / 8000;
        out[i] = alaw((short) (Math.sin(tonePhase) * 6000));
      }
      return out;
    }
  }

  private static void reply(Link link, int type, byte[] payload) {
    ByteBuffer b = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
    b.putInt(type).putInt(payload.length).put(payload);
    byte[] message = b.array();
    link.session.toApp[CHANNEL_IOCTRL].write(message, 0, message.length);
  }

  private static byte[] universal(int cmd, int err) {
    return buffer(8).putInt(cmd).putInt(err).array();
  }

  private static ByteBuffer buffer(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  private static ByteBuffer le(byte[] data) {
    return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
  }

  private static String text(byte[] data, int offset, int length) {
    int end = offset;
    while (end < offset + length && end < data.length && data[end] != 0) {
      end++;
    }
    return new String(data, offset, end - offset, StandardCharsets.UTF_8);
  }

  // ------------------------------------------------------------------ commands

  private void handle(Link link, int type, byte[] p) {
    commandLog.add(type);
    ByteBuffer in = le(p);
    if (type == 0x8002) { // password
      String given = text(p, 0, 64);
      if (password == null) {
        password = given;
      }
      boolean ok = password.equals(given);
      link.authorised = ok;
      reply(link, 1, universal(type, ok ? 0 : 1));
      return;
    }
    if (!link.authorised) {
      reply(link, 1, universal(type, 1));
      return;
    }
    byte[] ok8 = new byte[8];
    switch (type) {
      case 0x01FF: link.liveCameras.add(in.getInt(0)); return;          // video start
      case 0x02FF: link.liveCameras.remove(in.getInt(0)); return;       // video stop
      case 0x0300: link.audioOn = true; return;
      case 0x0301: link.audioOn = false; return;
      case 0x0332:                                                      // talk start
        boolean busy = talking && links.size() > 1;
        if (!busy) talking = true;
        reply(link, 1, universal(type, busy ? 7 : 0));
        return;
      case 0x0350: talking = true; return;                              // talk start, old form
      case 0x0351: talking = false; return;
      case 0x0320:                                                      // stream quality
        if (p[4] > 0) quality = p[4];
        reply(link, type + 1, buffer(8).putInt(in.getInt(0)).array());
        return;
      case 0x0322:
        reply(link, type + 1, buffer(8).putInt(in.getInt(0)).put((byte) quality).array());
        return;
      case 0x0328: {                                                    // supported qualities
        String[] labels = {"FHD", "HD", "SD"};
        int[] values = {1, 2, 4};
        ByteBuffer b = buffer(4 + 20 * labels.length).putInt(labels.length);
        for (int i = 0; i < labels.length; i++) {
          b.putInt(values[i]);
          byte[] label = new byte[16];
          byte[] t = labels[i].getBytes(StandardCharsets.UTF_8);
          System.arraycopy(t, 0, label, 0, t.length);
          b.put(label);
        }
        reply(link, type + 1, b.array());
        return;
      }
      case 0x031C: eventDetect.put(in.getInt(0), in.getInt(4) == 1); reply(link, type + 1, ok8); return;
      case 0x031E: {
        int event = in.getInt(0);
        reply(link, type + 1, buffer(8).putInt(event).putInt(eventDetect.getOrDefault(event, true) ? 1 : 0).array());
        return;
      }
      case 0x0324:                                                      // motion detection
        motionDetect = in.getShort(4) == 1;
        motionSensitivity = in.getInt(8);
        reply(link, type + 1, ok8);
        return;
      case 0x0326:
        reply(link, type + 1, buffer(12).putInt(0).putShort((short) (motionDetect ? 1 : 0)).putShort((short) 1).putInt(motionSensitivity).array());
        return;
      case 0x032C: aiMask = in.getInt(0); aiFlags = in.getInt(4); reply(link, type + 1, ok8); return;
      case 0x032E: reply(link, type + 1, buffer(8).putInt(aiMask).putInt(aiFlags).array()); return;
      case 0x0330: {                                                    // device info
        ByteBuffer b = buffer(56);
        b.put(Arrays16("SIM-CAM")).put(Arrays16("stand-in")).putInt(0x01000000).putInt(1);
        if (!sdCardPresent) {
          b.putInt(0).putInt(0);
        } else {
          b.putInt(SD_TOTAL_MB).putInt(SD_TOTAL_MB - usedMegabytes());
        }
        reply(link, type + 1, b.array());
        return;
      }
      case 0x0340: {                                                    // Wi-Fi around
        String[] ssids = {wifiSsid, "Neighbour-5G", "Cafe"};
        // the count is big-endian, unlike the rest
        ByteBuffer b = buffer(4 + 36 * ssids.length).order(ByteOrder.BIG_ENDIAN).putInt(ssids.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < ssids.length; i++) {
          byte[] name = new byte[32];
          byte[] t = ssids[i].getBytes(StandardCharsets.UTF_8);
          System.arraycopy(t, 0, name, 0, Math.min(31, t.length));
          b.put(name).put((byte) 1).put((byte) 4).put((byte) (wifiSignal - i * 20)).put((byte) (i == 0 ? 1 : 0));
        }
        reply(link, type + 1, b.array());
        return;
      }
      case 0x0344: {                                                    // current Wi-Fi
        ByteBuffer b = buffer(68);
        byte[] name = new byte[32];
        byte[] t = wifiSsid.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, name, 0, Math.min(31, t.length));
        b.put(name).put(new byte[32]).put((byte) 1).put((byte) 4).put((byte) wifiSignal).put((byte) 1);
        reply(link, type + 1, b.array());
        return;
      }
      case 0x0360: powerFrequency = p[4]; reply(link, type + 1, ok8); return;
      case 0x0362: reply(link, type + 1, buffer(8).putInt(0).put((byte) powerFrequency).array()); return;
      case 0x0370: pictureMode = p[4]; reply(link, type + 1, ok8); return;
      case 0x0372: reply(link, type + 1, buffer(8).putInt(in.getInt(0)).put((byte) pictureMode).array()); return;
      case 0x0380:                                                      // format the card
        if (!sdCardPresent) {
          reply(link, type + 1, buffer(8).putInt(0).put((byte) 1).array());
          return;
        }
        formattedAtSeconds = System.currentTimeMillis() / 1000;
        reply(link, type + 1, ok8);
        return;
      case 0x031A: playControl(link, in); return;
      case 0x8000: listEvents(link, in.getInt(4)); return;
      case 0x8006: {                                                    // Wi-Fi or binding content
        String first = text(p, 0, 64);
        String third = text(p, 132, 64);
        if ("change".equals(third)) {
          wifiSsid = first;
        }
        reply(link, type + 1, ok8);
        return;
      }
      case 0x1001: ptz(p[0] & 0xFF, p[1] & 0xFF, p[2] & 0xFF); return;
      case 0x0408:                                                      // zoom position
        float z = in.getFloat(8);
        if (z >= 0) zoom = Math.min(1f, z);
        return;
      case 0x040A: reply(link, type + 1, buffer(12).putInt(in.getInt(0)).putInt(0).putFloat(zoom).array()); return;
      case 0x0422: ledOn = in.getInt(0) == 1; reply(link, type + 1, ok8); return;
      case 0x0424: reply(link, type + 1, buffer(4).putInt(ledOn ? 1 : 0).array()); return;
      case 0x0426: reply(link, type + 1, buffer(8).putInt(100).putInt(0).array()); return; // battery: mains
      case 0x0428: reply(link, type + 1, buffer(8).putInt(1).putInt(wifiSignal / 20).array()); return;
      case 0x042A: awakeSeconds = in.getInt(0); reply(link, type + 1, ok8); return;
      case 0x042C: reply(link, type + 1, buffer(4).putInt(awakeSeconds).array()); return;
      case 0x0436:
        speakerOn = in.getInt(0) == 1;
        speakerVolume = in.getInt(4);
        reply(link, type + 1, ok8);
        return;
      case 0x0438: reply(link, type + 1, buffer(8).putInt(speakerOn ? 1 : 0).putInt(speakerVolume).array()); return;
      case 0x043A: micSensitivity = in.getInt(0); reply(link, type + 1, ok8); return;
      case 0x043C: reply(link, type + 1, buffer(4).putInt(micSensitivity).array()); return;
      case 0x0446: pirLevel = in.getInt(4); reply(link, type + 1, ok8); return;
      case 0x0448: reply(link, type + 1, buffer(8).putInt(0).putInt(pirLevel).array()); return;
      case 0x0456: watchPreset = in.getInt(4); watchIdleSeconds = in.getInt(8); reply(link, type + 1, ok8); return;
      case 0x0458: reply(link, type + 1, buffer(12).putInt(0).putInt(watchPreset).putInt(watchIdleSeconds).array()); return;
      case 0x8012: reply(link, type + 1, buffer(12).putInt(0).putInt(3).put((byte) lightMode).array()); return;
      case 0x8014: lightMode = p[4]; reply(link, type + 1, ok8); return;
      case 0x8016: reply(link, type + 1, buffer(12).putInt(0).putInt(3).put((byte) nightVisionMode).array()); return;
      case 0x8018: nightVisionMode = p[4]; reply(link, type + 1, ok8); return;
      case 0x8020: reply(link, type + 1, buffer(12).putInt(0).putInt(0).put((byte) (motionTrack ? 1 : 0)).array()); return;
      case 0x8022: motionTrack = p[8] == 1; reply(link, type + 1, ok8); return;
      case 0x8032: reply(link, type + 1, buffer(8).putInt(0).put((byte) (micOn ? 1 : 0)).array()); return;
      case 0x8034: micOn = p[4] == 1; reply(link, type + 1, ok8); return;
      case 0x0310:                                                      // recording
        recordMode = in.getInt(4);
        recordQuality = p[8];
        reply(link, type + 1, ok8);
        return;
      case 0x0312: reply(link, type + 1, buffer(12).putInt(0).putInt(recordMode).put((byte) recordQuality).array()); return;
      case 0x0470: reply(link, type + 1, buffer(8).putInt(0).putShort((short) 1).putShort((short) 4).array()); return; // cruise ability
      case 0x0472: setCruise(p); reply(link, type + 1, ok8); return;
      case 0x0474:                                                      // cruise select
        cruiseTrack = in.getShort(4) < 0 ? AUTO_CRUISE : in.getShort(4);
        cruiseStep = 0;
        cruiseMovedAt = 0;
        reply(link, type + 1, ok8);
        return;
      case 0x0476: reply(link, type + 1, cruiseList()); return;
      case 0x0478: reply(link, type + 1, buffer(8).putInt(0).putShort((short) 1).putShort((short) 8).array()); return; // preset ability
      case 0x047A: {                                                    // preset save or delete
        int index = in.getShort(8);
        if (in.getShort(6) == 2) {
          presets.remove(index);
          presetNames.remove(index);
        } else {
          presets.put(index, new float[] {pan, tilt, zoom});
          presetNames.put(index, text(p, 10, 32));
        }
        reply(link, type + 1, ok8);
        return;
      }
      case 0x047C: {                                                    // all presets
        List<Integer> indexes = new ArrayList<>(presets.keySet());
        java.util.Collections.sort(indexes);
        ByteBuffer b = buffer(8 + 34 * indexes.size()).putInt(0).putShort((short) 1).putShort((short) indexes.size());
        for (int index : indexes) {
          b.putShort((short) index).put(name32(presetNames.getOrDefault(index, "")));
        }
        reply(link, type + 1, b.array());
        return;
      }
      case 0x047E: buzzerOn = in.getInt(4) == 1; reply(link, type + 1, ok8); return;
      case 0x0480: reply(link, type + 1, buffer(8).putInt(0).putInt(buzzerOn ? 1 : 0).array()); return;
      case 0x0482: reply(link, type + 1, buffer(8).putInt(100).putInt(0).array()); return; // battery: mains powered
      case 0x0484:                                                      // reboot: the sessions close
        reply(link, type + 1, ok8);
        new Thread(() -> {
          sleep(300);
          for (Link l : links.keySet()) l.session.closeByDevice();
        }, "sim-camera-reboot-" + id).start();
        return;
      case 0x0486: cameraOn = in.getInt(0) == 1; reply(link, type + 1, ok8); return;
      case 0x0488: reply(link, type + 1, buffer(4).putInt(cameraOn ? 1 : 0).array()); return;   // switched on?
      case 0x0410: eventDetect.put(2, in.getInt(0) == 1); reply(link, type + 1, ok8); return; // human-body switch (event 2)
      case 0x8024: reply(link, type + 1, features().getBytes(StandardCharsets.UTF_8)); return;
      default:
        reply(link, 1, universal(type, 3));                             // not supported
    }
  }

  private String features() {
    return "{\"feature\":{\"SupportPTZ\":\"yes,PresetPos,Cruise,WatchPos\",\"Cap-Zoom\":\"yes\",\"AutoTracking\":\"yes\",\"AlertSound\":\"yes\","
        + "\"ExtInstructions\":\"alarm,preset,cruise\",\"Speaker\":\"tunevol\",\"Microphone\":\"yes\",\"DayNight\":\"yes\","
        + "\"DoubleLight\":\"yes\",\"RotateVideo\":\"yes\",\"Resolutions\":\"FHD,HD,SD\",\"Cap-AI\":" + capAi + "},"
        + "\"setting\":{\"DayNight\":" + nightVisionMode + ",\"RotateVideo\":" + pictureMode + ",\"RecordConf\":" + recordMode + "}}";
  }

  private static byte[] name32(String value) {
    byte[] out = new byte[32];
    byte[] t = value.getBytes(StandardCharsets.UTF_8);
    System.arraycopy(t, 0, out, 0, Math.min(31, t.length));
    return out;
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** [ch][short type][short stay] then a track: [32-byte name][short index][short action 1 save / 2 delete][short count][short preset]... */
  private void setCruise(byte[] p) {
    ByteBuffer in = le(p);
    int nameLen = in.getShort(4) == 1 ? 32 : 0;
    int at = 8 + nameLen;
    int index = in.getShort(at);
    if (in.getShort(at + 2) == 2) {
      cruiseTracks.remove(index);
      cruiseNames.remove(index);
      return;
    }
    cruiseStay = Math.max(1, in.getShort(6));
    int count = in.getShort(at + 4);
    List<Integer> points = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      points.add((int) in.getShort(at + 6 + i * 2));
    }
    cruiseTracks.put(index, points);
    cruiseNames.put(index, nameLen > 0 ? text(p, 8, 32) : "");
  }

  private byte[] cruiseList() {
    List<Integer> indexes = new ArrayList<>(cruiseTracks.keySet());
    java.util.Collections.sort(indexes);
    int size = 12;
    for (int index : indexes) {
      size += 32 + 6 + 2 * cruiseTracks.get(index).size();
    }
    ByteBuffer b = buffer(size).putInt(0).putShort((short) 1).putShort((short) indexes.size())
        .putShort((short) cruiseStay).putShort((short) (cruiseTrack == NO_CRUISE ? 0 : cruiseTrack));
    for (int index : indexes) {
      List<Integer> points = cruiseTracks.get(index);
      b.put(name32(cruiseNames.getOrDefault(index, ""))).putShort((short) index).putShort((short) 0).putShort((short) points.size());
      for (int point : points) {
        b.putShort((short) point);
      }
    }
    return b.array();
  }

  /** Goes to the next preset of the running cruise every cruiseStay seconds. */
  private void stepCruise() {
    int track = cruiseTrack;
    if (track == NO_CRUISE || System.currentTimeMillis() - cruiseMovedAt < cruiseStay * 1000L) {
      return;
    }
    List<Integer> points = track == AUTO_CRUISE ? new ArrayList<>(new java.util.TreeSet<>(presets.keySet())) : cruiseTracks.get(track);
    if (points == null || points.isEmpty()) {
      return;
    }
    float[] p = presets.get(points.get(cruiseStep++ % points.size()));
    if (p != null) {
      pan = p[0];
      tilt = p[1];
      zoom = p[2];
    }
    cruiseMovedAt = System.currentTimeMillis();
  }

  private static byte[] Arrays16(String value) {
    byte[] out = new byte[16];
    byte[] t = value.getBytes(StandardCharsets.UTF_8);
    System.arraycopy(t, 0, out, 0, Math.min(15, t.length));
    return out;
  }

  // ------------------------------------------------------------------ PTZ

  private void ptz(int control, int speed, int point) {
    switch (control) {
      case 10: presets.put(point, new float[] {pan, tilt, zoom}); return;   // set point
      case 11: presets.remove(point); return;                               // clear point
      case 12: {                                                            // go to point, 0: home
        cruiseTrack = NO_CRUISE;
        float[] p = point == 0 ? new float[] {0f, 0f, zoom} : presets.get(point);
        if (p != null) {
          pan = p[0];
          tilt = p[1];
          zoom = p[2];
        }
        ptzControl = 0;
        return;
      }
      default:
        cruiseTrack = NO_CRUISE;
        ptzControl = control;
        ptzSpeed = Math.max(1, speed);
    }
  }

  /** Moves while a direction or zoom command runs, until stop (0), or along the cruise running. */
  private void stepPtz() {
    stepCruise();
    int control = ptzControl;
    if (control == 0) {
      return;
    }
    float step = 2f * ptzSpeed;
    float dx = 0;
    float dy = 0;
    switch (control) {
      case 1: dy = step; break;
      case 2: dy = -step; break;
      case 3: dx = -step; break;
      case 4: dx = -step; dy = step; break;
      case 5: dx = -step; dy = -step; break;
      case 6: dx = step; break;
      case 7: dx = step; dy = step; break;
      case 8: dx = step; dy = -step; break;
      case 23: zoom = Math.min(1f, zoom + 0.02f * ptzSpeed); return;
      case 24: zoom = Math.max(0f, zoom - 0.02f * ptzSpeed); return;
      default: return;
    }
    pan = Math.max(-180f, Math.min(180f, pan + dx));
    tilt = Math.max(-90f, Math.min(90f, tilt + dy));
  }

  // ------------------------------------------------------------------ storage card

  /** One record of a day: seconds of the day and its event. */
  static final class Record {
    final int start;
    final int end;
    final int event;

    Record(int start, int end, int event) {
      this.start = start;
      this.end = end;
      this.event = event;
    }
  }

  /** Five-minute records every two hours from 00:10, up to now and since the last format. */
  List<Record> recordsOf(long dayStartSeconds) {
    List<Record> list = new ArrayList<>();
    if (!sdCardPresent) {
      return list;
    }
    long now = System.currentTimeMillis() / 1000;
    for (int i = 0; i < 12; i++) {
      int start = i * 7200 + 600;
      int end = start + 300;
      long utcStart = dayStartSeconds + start;
      if (utcStart + 300 > now || utcStart < formattedAtSeconds) {
        continue;
      }
      list.add(new Record(start, end, 1 + i % 4));
    }
    return list;
  }

  private int usedMegabytes() {
    long now = System.currentTimeMillis() / 1000;
    int records = 0;
    for (int day = 0; day < 7; day++) {
      records += recordsOf(dayStart(now - day * 86400L)).size();
    }
    return records * 15;
  }

  private static long dayStart(long seconds) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(seconds * 1000);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis() / 1000;
  }

  /** Replies in parts of at most 20 records: int channel, int total, byte index, byte end flag, byte count, byte reserved, then per record int start, int end (seconds of the day), byte event, byte status, two reserved bytes. */
  private void listEvents(Link link, int dayStartSeconds) {
    List<Record> records = recordsOf(dayStartSeconds);
    int parts = Math.max(1, (records.size() + 19) / 20);
    for (int part = 0; part < parts; part++) {
      List<Record> slice = records.subList(part * 20, Math.min(records.size(), part * 20 + 20));
      ByteBuffer b = buffer(12 + 12 * slice.size());
      b.putInt(0).putInt(records.size()).put((byte) part).put((byte) (part == parts - 1 ? 1 : 0)).put((byte) slice.size()).put((byte) 0);
      for (Record r : slice) {
        b.putInt(r.start).putInt(r.end).put((byte) r.event).put((byte) 0).putShort((short) 0);
      }
      reply(link, 0x8001, b.array());
    }
  }

  private void playControl(Link link, ByteBuffer in) {
    int command = in.getInt(4);
    int param = in.getInt(8);
    long time = in.getInt(12) & 0xFFFFFFFFL;
    switch (command) {
      case 0x10:                                                        // start
        link.single = param == 1;
        link.paused = false;
        if (!startPart(link, time)) {
          link.playing = false;
          reply(link, 0x031B, buffer(12).putInt(0x10).putInt(5).putInt(0).array());
        }
        return;
      case 0x00: link.paused = !link.paused; reply(link, 0x031B, buffer(12).putInt(0).putInt(0).putInt(0).array()); return;
      case 0x01: link.playing = false; reply(link, 0x031B, buffer(12).putInt(1).putInt(0).putInt(0).array()); return;
      case 0x04: link.speed = Math.max(1, param); reply(link, 0x031B, buffer(12).putInt(4).putInt(0).putInt(0).array()); return;
      default: reply(link, 0x031B, buffer(12).putInt(command).putInt(3).putInt(0).array());
    }
  }

  /** Plays the record holding the moment, or the next one; false when there is none. */
  private boolean startPart(Link link, long timeSeconds) {
    long day = dayStart(timeSeconds);
    for (int d = 0; d < 2; d++) {
      long dayStart = day + d * 86400L;
      for (Record r : recordsOf(dayStart)) {
        long start = dayStart + r.start;
        long end = dayStart + r.end;
        if (end > timeSeconds) {
          link.playPartStartSec = start;
          link.playPositionMs = Math.max(start, timeSeconds) * 1000;
          link.playPartEndMs = end * 1000;
          link.playing = true;
          reply(link, 0x031B, buffer(12).putInt(0x10).putInt(0).putInt((int) start).array());
          return true;
        }
      }
    }
    return false;
  }

  private void stepPlayback(Link link) {
    link.sendFrame(CHANNEL_VIDEO, CODEC_MJPEG, 1, 0, 1, link.videoSeqno++, link.playPositionMs, picture(0, link.playPositionMs));
    link.sendFrame(CHANNEL_AUDIO, CODEC_G711A, 2, 0, 1, link.audioSeqno++, link.playPositionMs, link.tone(800));
    link.playPositionMs += (long) TICK_MS * link.speed;
    if (link.playPositionMs >= link.playPartEndMs) {
      long endSec = link.playPartEndMs / 1000;
      if (link.single || !startPart(link, endSec + 1)) {
        link.playing = false;
        reply(link, 0x031B, buffer(12).putInt(0x07).putInt(0).putInt((int) link.playPartStartSec).array());
      }
    }
  }

  // ------------------------------------------------------------------ picture and sound

  /** The picture the lens sees: the PTZ position moves the scene, zoom enlarges it, night vision greys it. */
  byte[] picture(int cameraIndex, long timeMs) {
    int width = quality <= 1 ? 640 : quality == 2 ? 480 : 320;
    int height = width * 9 / 16;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    boolean night = nightVisionMode == 2;
    g.setColor(night ? new Color(40, 40, 40) : new Color(70, 130, 180));
    g.fillRect(0, 0, width, height);
    float scale = 1f + zoom * 2f;
    int cx = (int) (width / 2 - pan / 180f * width);
    int cy = (int) (height / 2 + tilt / 90f * height);
    int box = (int) (height / 3 * scale);
    g.setColor(night ? Color.LIGHT_GRAY : new Color(255, 200, 0));
    g.fillOval(cx - box / 2, cy - box / 2, box, box);
    g.setColor(night ? Color.GRAY : new Color(34, 139, 34));
    g.fillRect(0, height * 3 / 4, width, height / 4);
    int bar = (int) ((timeMs / 40) % width);
    g.setColor(Color.WHITE);
    g.fillRect(bar, 0, 4, height / 8);
    g.fillRect(4 + cameraIndex * 12, 4, 8, 8);
    g.dispose();
    if ((pictureMode & 1) != 0 || (pictureMode & 2) != 0) {
      BufferedImage turned = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          int sx = (pictureMode & 2) != 0 ? width - 1 - x : x;
          int sy = (pictureMode & 1) != 0 ? height - 1 - y : y;
          turned.setRGB(x, y, image.getRGB(sx, sy));
        }
      }
      image = turned;
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image, "jpg", out);
      return out.toByteArray();
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** G.711 A-law of one 16-bit sample. */
  static byte alaw(short sample) {
    int pcm = sample;
    int sign = (pcm & 0x8000) >> 8;
    if (sign != 0) {
      pcm = -pcm;
    }
    if (pcm > 32635) {
      pcm = 32635;
    }
    int exponent = 7;
    for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
      exponent--;
    }
    int mantissa = (pcm >> (exponent == 0 ? 4 : exponent + 3)) & 0x0F;
    int value = (exponent << 4) | mantissa;
    return (byte) ((value | (sign == 0 ? 0x80 : 0)) ^ 0x55);
  }
}

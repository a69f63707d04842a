/*
 * Mutable holder passed from decoders and sessions to players: CloudDecodeThread fills type,
 * payload, timestamp, codec and key-frame flag, and listeners read them back. The class enforces
 * no rule between the fields.
 */
package com.tg.data.http.entity;

/**
 * One audio or video frame as it comes from a device or from cloud video: its payload, codec and
 * time. End and speed marks are empty frames that only carry their flag.
 */
public class AVFrames {

    /** Frame kinds of the type field. */
    public static final int TYPE_VIDEO = 1;
    /**
     * CloudDecodeThread writes these kinds as the literals 1 and 2, so changing the constants here
     * would not change what it produces.
     */
    public static final int TYPE_AUDIO = 2;

    private int type;
    /**
     * Starts as an empty array, so getData is never null unless a caller sets null.
     */
    private byte[] data = new byte[0];
    /**
     * UTC milliseconds for frames from CloudDecodeThread, taken from each frame header.
     */
    private long timestamp;
    /**
     * Codec id; AudioDecoder compares only its low 16 bits.
     */
    private int mediaCodec;
    private boolean keyFrame;
    private boolean end;
    private boolean speed;
    private long starterUtcTimestamp;

    public AVFrames() {
    }

    public AVFrames(int type, byte[] data, long timestamp) {
        this.type = type;
        // The array is stored as given, not copied, so the caller must not reuse it while the
        // frame is in use.
        this.data = data;
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMediaCodec() {
        return mediaCodec;
    }

    public void setMediaCodec(int mediaCodec) {
        this.mediaCodec = mediaCodec;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    public void setKeyFrame(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isSpeed() {
        return speed;
    }

    public void setSpeed(boolean speed) {
        this.speed = speed;
    }

    /** UTC time (ms) of the stream's first frame, set by the live source on video frames. */
    public long getStarterUtcTimestamp() {
        return starterUtcTimestamp;
    }

    public void setStarterUtcTimestamp(long starterUtcTimestamp) {
        this.starterUtcTimestamp = starterUtcTimestamp;
    }
}

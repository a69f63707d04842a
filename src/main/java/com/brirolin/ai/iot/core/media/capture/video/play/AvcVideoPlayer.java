/*
 * Decodes H.264 ("video/avc") frames with a MediaCodec decoder that renders straight onto the
 * TextureView's surface texture. start creates and configures the decoder when needsInit is set.
 * stop releases it and sets needsInit again. onFrame rejects frames while not started. Each
 * accepted frame fills one input buffer, then renders whatever output buffers are ready. When the
 * decoder reports a new output format, width and height are updated and onSizeChanged is called.
 * The fields codec, needsInit, started, width and height carry this state between calls.
 */
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging;

import java.nio.ByteBuffer;

public class AvcVideoPlayer {


    public MediaCodec codec;
    public boolean needsInit = true;
    public final TextureView textureView;

    public boolean started = false;
    public SimpleVideoPlayer.OnSizeChanged onSizeChanged;

    public int width;
    public int height;

    /**
     * Counts frames queued to the decoder; the counter is only ever incremented.
     */
    int mCount = 0;

    public AvcVideoPlayer(TextureView textureView, int width, int height) {
        this.textureView = textureView;
        this.width = width;
        this.height = height;

        MediaCaptureLogging.INSTANCE.i("TMEDIA_AvcVideoPlayer_", "[AvcVideoPlayer] created.");
    }

    /**
     *
     * @param data video Frame
     * @param offset offset of the frame in data
     * @param size size of video Frame
     * @return true if the frame was queued to the decoder
     */
    @SuppressWarnings("deprecation")
    public boolean onFrame(byte[] data, int offset, int size) {

        if (!started) return false;
        int index;

        ByteBuffer[] buffers = codec.getInputBuffers();

        // A timeout of -1 blocks until an input buffer frees up, so a busy decoder stalls the
        // caller instead of dropping the frame.
        index = codec.dequeueInputBuffer(-1);
        if (index >= 0) {
            ByteBuffer buffer = buffers[index];
            buffer.clear();

            buffer.put(data, offset, size);

            // The presentation time is wall-clock milliseconds converted to microseconds, e.g.
            // 1500 ms gives 1,500,000 µs.
            codec.queueInputBuffer(index, 0, size, System.currentTimeMillis() * 1000, 0);

            mCount++;

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The first wait is up to 100 microseconds, and later waits use 0, so only outputs
            // that are already decoded are drained. Passing true to releaseOutputBuffer renders
            // each one to the surface.
            index = codec.dequeueOutputBuffer(info, 100);
            while (index >= 0) {
                try {
                    codec.releaseOutputBuffer(index, true);
                    index = codec.dequeueOutputBuffer(info, 0);
                } catch (Throwable tr) {
                    break;
                }
            }

            // After the drain, index holds the decoder's last negative status; of those statuses,
            // only the format-change one is acted on. If the drain broke on an exception, index is
            // still non-negative and this block is skipped.
            if (index < 0) {
                if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == index) {
                    try {
                        int w = codec.getOutputFormat().getInteger(MediaFormat.KEY_WIDTH);
                        MediaCaptureLogging.INSTANCE.i("TMEDIA_AvcVideoPlayer_", "[INFO_OUTPUT_FORMAT_CHANGED] KEY_WIDTH = " + w);
                        int h = codec.getOutputFormat().getInteger(MediaFormat.KEY_HEIGHT);
                        MediaCaptureLogging.INSTANCE.i("TMEDIA_AvcVideoPlayer_", "[INFO_OUTPUT_FORMAT_CHANGED] KEY_HEIGHT = " + h);

                        // The callback fires only when the decoded size differs from the current
                        // size, and the fields are updated before it runs.
                        if (width != w || height != h) {
                            width = w;
                            height = h;
                            if (onSizeChanged != null) onSizeChanged.onChanged(w, h);
                        }

                        // -100 is logged when the output format carries no frame rate.
                        int f = codec.getOutputFormat().containsKey(MediaFormat.KEY_FRAME_RATE) ? codec.getOutputFormat().getInteger(MediaFormat.KEY_FRAME_RATE) : -100;
                        MediaCaptureLogging.INSTANCE.i("TMEDIA_AvcVideoPlayer_", "[INFO_OUTPUT_FORMAT_CHANGED] KEY_FRAME_RATE = " + f);
                    } catch (Throwable tr2) {
                        MediaCaptureLogging.INSTANCE.i("TMEDIA_AvcVideoPlayer_", "[INFO_OUTPUT_FORMAT_CHANGED] ERROR: " + Log.getStackTraceString(tr2));
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * needsInit is reset whether or not release succeeds, so start always builds a new decoder
     * after a stop.
     */
    public void stop() {
        // Only the first stop after a start takes effect; repeated calls return early.
        if (!started) return;
        started = false;

        try {
            codec.stop();
            codec.release();
            codec = null;
            needsInit = true;
        } catch (Exception e) {
            e.printStackTrace();
            codec = null;
            needsInit = true;
        }
    }

    public void start() {
        if (started) return;
        started = true;

        // The decoder is configured with the current width and height, so a restart after a format
        // change uses the decoded size.
        if (needsInit) {
            try {
                codec = android.media.MediaCodec.createDecoderByType("video/avc");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);

            // The TextureView's surface texture must already exist here, because the decoder
            // renders onto a Surface built from it.
            codec.configure(mediaFormat, new Surface(textureView.getSurfaceTexture()), null, 0);
            codec.start();
            needsInit = false;
        }
    }
}

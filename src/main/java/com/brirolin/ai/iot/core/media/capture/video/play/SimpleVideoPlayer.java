/*
 * Chooses one player from the codec type at construction and forwards every call to it. AVC
 * selects AvcVideoPlayer, and any other type selects MjpegVideoPlayer. Only the chosen player
 * field is set, so the other stays null for the object's lifetime. Both dimensions are rounded up
 * to even numbers before the player is built.
 */
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.view.TextureView;

import com.brirolin.ai.iot.core.media.capture.video.CodecType;

public class SimpleVideoPlayer {

    public final CodecType codecType;
    public AvcVideoPlayer avcPlayer;
    public MjpegVideoPlayer mjpegPlayer;

    public SimpleVideoPlayer(TextureView textureView, int width, int height, CodecType codecType) {

        this.codecType = codecType;
        if (codecType == CodecType.AVC) {
            avcPlayer = new AvcVideoPlayer(textureView, toEven(width), toEven(height));
        } else {
            mjpegPlayer = new MjpegVideoPlayer(textureView, toEven(width), toEven(height));
        }
    }

    /**
     * Rounds odd lengths up and keeps even ones: 7 gives 8/2*2 = 8, and 6 gives 7/2*2 = 6.
     */
    public static int toEven(int length) {
        return (length + 1) / 2 * 2;
    }

    /**
     * The whole array is passed as one frame, with offset 0 and its full length.
     */
    public void onFrame(byte[] data) {
        if (codecType == CodecType.AVC) {
            avcPlayer.onFrame(data, 0, data.length);
        } else {
            mjpegPlayer.onFrame(data, 0, data.length);
        }
    }

    public void setOnSizeChanged(OnSizeChanged onSizeChanged) {
        if (codecType == CodecType.AVC) {
            avcPlayer.onSizeChanged = onSizeChanged;
        } else {
            mjpegPlayer.onSizeChanged = onSizeChanged;
        }
    }

    public void start() {
        if (codecType == CodecType.AVC) {
            avcPlayer.start();
        } else {
            mjpegPlayer.start();
        }
    }

    public void stop() {
        if (codecType == CodecType.AVC) {
            avcPlayer.stop();
        } else {
            mjpegPlayer.stop();
        }
    }


    /**
     * Receives the new frame width and height from whichever player detected the change.
     */
    public interface OnSizeChanged {
        void onChanged(int width, int height);
    }

}

/*
 * Stand-in for the SDK's native AAC decoder (its JNI library and this class). No AAC decoder can be
 * had on the host, so decode answers null ("not decoded") and the caller logs the failure; AacDecoder
 * only takes this path when it doesn't use the platform's MediaCodec.
 */
package com.brirolin.core.audio;

public class TGAudioDecoder {

  private boolean released;

  /** @return the PCM of one AAC frame, or null when it wasn't decoded */
  public byte[] decode(byte[] aacFrame) {
    return null;
  }

  public void release() {
    released = true;
  }

  @Override
  public String toString() {
    return "TGAudioDecoder(stand-in, released=" + released + ")";
  }
}

/*
 * Mixes three ints into one hash by adding the first two and multiplying the sum by the third.
 */
package com.brirolin.ai.iot.core.media.capture.video;

public abstract class HashUtils {

    public static int combineHash(int a, int b, int c) {
        return (Integer.hashCode(a) + b)*c;
    }

}

/*
 * Static predicates that test the attribute string for fixed words; each returns false on null.
 */
package com.tg.data.helper;

import java.util.regex.Pattern;

/**
 * Reads a device's connection and power type from its attribute string ("attrs" from the cloud,
 * a JSON text such as {"network":"wifi","p2p":"ppcs,tgwebrtc","power":"battery"}). The words are
 * looked for in the text, the way CameraHub strips them out of it to disable a connection type.
 */
public final class DeviceTypeHelper {

    /**
     * The negative lookahead keeps "tgwebrtc2" from counting as plain webrtc. "ppcs,tgwebrtc2"
     * gives isWebrtc false and isWebrtc2 true, while "tgwebrtc,tgwebrtc2" gives both true.
     */
    private static final Pattern WEBRTC = Pattern.compile("tgwebrtc(?!2)");

    private DeviceTypeHelper() {
    }

    private static boolean has(String attrs, String word) {
        return attrs != null && attrs.contains(word);
    }

    public static boolean isWebrtc2(String attrs) {
        return has(attrs, "tgwebrtc2");
    }

    public static boolean isWebrtc(String attrs) {
        return attrs != null && WEBRTC.matcher(attrs).find();
    }

    public static boolean isPPCS(String attrs) {
        // Plain substring tests, so any word containing "ppcs" also matches.
        return has(attrs, "ppcs");
    }

    public static boolean isRelay(String attrs) {
        return has(attrs, "tgrelay");
    }

    public static boolean isBattery(String attrs) {
        return has(attrs, "battery");
    }
}

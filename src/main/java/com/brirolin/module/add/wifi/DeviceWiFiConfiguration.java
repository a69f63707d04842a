/*
 * Produces what a phone hands to a new camera: a random binding token, the newline-joined
 * configuration string and a QR code of that configuration. createQrCode takes a string built by
 * createWiFiConfig, splits it back into its four fields and re-encodes them as JSON.
 */
package com.brirolin.module.add.wifi;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.module.qrcode.scan.QrCodeBitmap;

import java.security.SecureRandom;

/**
 * What a camera needs to join the user's Wi-Fi and bind to the user. The binding configuration is
 * the four lines "bindToken\nssid\npassword\nuserId" (read back by DeviceBindingConfigurationParser);
 * its QR code - shown on the phone for the camera to scan - carries the same as JSON with the keys
 * the camera's access-point mode takes ({"ssid","key","userid","bind_token"}).
 */
public final class DeviceWiFiConfiguration {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] TOKEN_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();

    private DeviceWiFiConfiguration() {
    }

    public static String createWiFiConfig(String ssid, String password, String userId, String bindToken) {
        // Nothing is escaped, so an ssid or password containing a newline no longer splits into
        // four fields, and createQrCode then returns null.
        return bindToken + "\n" + ssid + "\n" + password + "\n" + userId;
    }

    /** A fresh binding token for a camera configured without the cloud's pre-bind (12 characters). */
    public static String createBindToken() {
        char[] token = new char[12];
        // Each of the 12 characters is drawn by SecureRandom from 36 symbols, giving 36^12
        // possible tokens.
        for (int i = 0; i < token.length; i++) token[i] = TOKEN_CHARS[RANDOM.nextInt(TOKEN_CHARS.length)];
        return new String(token);
    }

    /** The QR code of a binding configuration; null when it isn't one. */
    public static Bitmap createQrCode(String configuration, int width, int height) {
        // The -1 limit keeps trailing empty fields, so a configuration with an empty userId still
        // splits into 4 parts.
        String[] parts = configuration.split("\n", -1);
        if (parts.length != 4) return null;
        // The ordered JSONObject keeps the keys in insertion order in the encoded text.
        JSONObject content = new JSONObject(true);
        content.put("ssid", parts[1]);
        content.put("key", parts[2]);
        content.put("userid", parts[3]);
        content.put("bind_token", parts[0]);
        return QrCodeBitmap.create(content.toJSONString(), width, height);
    }
}

/*
 * Tests text for null or empty, and turns a low-byte-first IPv4 int into dotted text.
 */
package com.brirolin.base.toolkit;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** An IPv4 address as Android's WifiInfo/DhcpInfo keep it (low byte first) to dotted form. */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}

package com.brirolin.module.base.udp.scan;

public final class R {
    private R() {};
}

package com.brirolin.module.base.network.detection;

public final class R {
    private R() {};
}

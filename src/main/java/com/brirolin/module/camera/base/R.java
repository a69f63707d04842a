package com.brirolin.module.camera.base;

public final class R {
    private R() {};
}

package com.brirolin.module.camera.hub;

public final class R {
    private R() {};
}

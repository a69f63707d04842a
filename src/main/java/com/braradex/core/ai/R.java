package com.braradex.core.ai;

/** @noinspection all*/
public final class R {
    private R() {
    }

}

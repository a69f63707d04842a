package com.braradex.core.network;

public final class R {
  private R() {}
}

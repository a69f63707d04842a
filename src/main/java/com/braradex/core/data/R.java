package com.braradex.core.data;

public final class R {

  private R() {
  }
}

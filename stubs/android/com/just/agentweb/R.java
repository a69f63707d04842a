// Stand-in for AgentWeb (io.github.justson:agentweb-core), which no reachable registry serves: its resource class; the
// string lives in the app's resources (src/main/res/values/agentweb.xml).
package com.just.agentweb;

public final class R {
    public static final class string {
        public static final int agentweb_cancel = com.braradex.xcam.R.string.agentweb_cancel;
    }
}

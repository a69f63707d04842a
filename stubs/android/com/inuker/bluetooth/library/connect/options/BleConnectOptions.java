// Stand-in for BluetoothKit (com.inuker.bluetooth:library), which no reachable registry serves: how long a connect may take.
package com.inuker.bluetooth.library.connect.options;

/**
 * Carries the connect and service-discovery timeouts set through the builder. Unlike
 * BluetoothKit's builder, this stub's builder has no setConnectRetry or setServiceDiscoverRetry.
 */
public class BleConnectOptions {
    private final int connectTimeout;
    private final int serviceDiscoverTimeout;

    private BleConnectOptions(Builder builder) {
        connectTimeout = builder.connectTimeout;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectTimeout() { return connectTimeout; }

    public int getServiceDiscoverTimeout() { return serviceDiscoverTimeout; }

    public static class Builder {
        private int connectTimeout = 30000;
        private int serviceDiscoverTimeout = 30000;

        public Builder setConnectTimeout(int timeout) { connectTimeout = timeout; return this; }

        public Builder setServiceDiscoverTimeout(int timeout) { serviceDiscoverTimeout = timeout; return this; }

        public BleConnectOptions build() { return new BleConnectOptions(this); }
    }
}

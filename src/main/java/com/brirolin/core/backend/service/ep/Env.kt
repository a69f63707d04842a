/*
 * Each constant fixes the three base addresses that EnvironmentProxy copies into CoreApiUrl;
 * Environment.current selects the active one.
 */
package com.brirolin.core.backend.service.ep

/**
 * The camera cloud's environments and their hosts: the HTTP API, the persistent connection
 * (websocket) and the log collector.
 */
enum class Env(val api: String, val ws: String, val log: String) {
    PRODUCT(
        "https://api.camcloud.example/",
        "wss://ws.camcloud.example/v2/ws",
        "https://log.camcloud.example/"
    ),
    TEST(
        "https://api-test.camcloud.example/",
        "wss://ws-test.camcloud.example/v2/ws",
        "https://log-test.camcloud.example/"
    )
}

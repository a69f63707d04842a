/*
 * Tells a reconnecting client whether and when to try again. shouldReconnect counts each attempt
 * and refuses only after destroy, delay derives the wait from that count, and reset starts the
 * sequence over. All three are synchronized on the instance.
 */
package com.brirolin.module.camera.reconnection;

/**
 * Retries without a limit, waiting twice as long after each failure: 1 s, 2 s, 4 s ... up to 30 s.
 */
public class NoLimitReconnectionStrategy implements ReconnectionStrategy {

	private static final long FIRST_DELAY_MS = 1000L;
	private static final long MAX_DELAY_MS = 30_000L;

	private int attempts = 0;
	private boolean destroyed = false;

	@Override
	public synchronized boolean shouldReconnect() {
		if (destroyed) {
			return false;
		}
		// Each approved attempt raises the count that delay reads, so the wait grows only through
		// calls here.
		attempts++;
		return true;
	}

	@Override
	public synchronized long delay() {
		// At most five doublings. attempts 3 gives 1000 << 2 = 4000 ms, and attempts 6 or more
		// gives 32000, cut to 30000. Before any attempt the wait is 1000.
		int doublings = Math.max(0, Math.min(attempts - 1, 5));
		return Math.min(MAX_DELAY_MS, FIRST_DELAY_MS << doublings);
	}

	@Override
	public synchronized void reset() {
		attempts = 0;
	}

	@Override
	public synchronized void destroy() {
		destroyed = true;
	}

	@Override
	public String toString() {
		return "NoLimitReconnectionStrategy{attempts=" + attempts + ", destroyed=" + destroyed + "}";
	}
}

package com.brirolin.module.camera.reconnection;

/**
 * Decides whether and when a dropped camera connection is tried again.
 */
public interface ReconnectionStrategy {

	/** Asked after each failure; counts the attempt. */
	boolean shouldReconnect();

	/** Wait before the next attempt, in milliseconds. */
	long delay();

	/** Called after a successful connect: the next failure starts afresh. */
	void reset();

	/** No attempt is made after this. */
	void destroy();
}

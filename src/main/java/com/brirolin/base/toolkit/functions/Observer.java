/*
 * Authentication calls onChanged on the main thread when the token is refused.
 */
package com.brirolin.base.toolkit.functions;

/** A no-argument notification. */
public interface Observer {
    void onChanged();
}

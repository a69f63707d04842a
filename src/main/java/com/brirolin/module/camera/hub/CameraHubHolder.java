/*
 * Eagerly builds the single CameraHub instance that getInstance returns.
 */
package com.brirolin.module.camera.hub;

/**
 * Holder for hub
 */
public abstract class CameraHubHolder {
    public static final CameraHub instance = new CameraHub(null);
}

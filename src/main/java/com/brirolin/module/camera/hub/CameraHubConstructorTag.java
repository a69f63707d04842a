package com.brirolin.module.camera.hub;

/**
 * Parameter type of the constructor used by the CameraHub singleton holder.
 */
public abstract class CameraHubConstructorTag {
}

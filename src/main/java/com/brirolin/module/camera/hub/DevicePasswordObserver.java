/*
 * Receives a password fetched again after the camera rejected the stored one. If it differs, it
 * stores it on both the device and the camera and starts a new connection. Subscription and
 * completion are ignored and an error is only logged, so a failed lookup keeps the old password
 * and triggers no reconnect.
 */
package com.brirolin.module.camera.hub;

import android.text.TextUtils;

import com.tg.appcommon.android.TGLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes the password read again after the camera refused the old one, and connects with it.
 */
public class DevicePasswordObserver implements Observer<String> {

    private static final String TAG = "DevicePasswordObserver";
    private final CameraInteraction interaction;

    public DevicePasswordObserver(CameraInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String password) {
        TGLog.i(TAG, "[onNext] password refreshed: " + !TextUtils.isEmpty(password));
        // TextUtils.equals treats two nulls as equal, so a null password against a null checkPwd
        // is skipped as well.
        if (TextUtils.equals(password, interaction.camera.checkPwd)) {
            // the device list still holds the refused password: nothing to try
            return;
        }
        // Both copies are updated before reconnecting, so the next connection and the next
        // comparison use the new password.
        interaction.device.setPassword(password);
        interaction.camera.checkPwd = password;
        // A reconnect happens only when a connection was asked for earlier and the interaction
        // isn't destroyed; otherwise the password is just stored.
        if (interaction.connectCalled && interaction.lifeCycleStatus != interaction.STATE_DESTROYED) {
            interaction.connectInternal(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        TGLog.i(TAG, "[onError] " + e);
    }

    @Override
    public void onComplete() {
    }
}

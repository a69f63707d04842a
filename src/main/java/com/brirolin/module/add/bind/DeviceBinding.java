/*
 * Sends a device-binding request for a uuid to the backend and reports the result through a
 * Callback. request puts uuid and an optional add_type into a parameter map and runs bindDevice on
 * the io scheduler. It maps the ClientObserver success, response-error and other-error hooks onto
 * Callback.onSuccess and onError on the main thread. Failures raised locally use APP_ERROR, so
 * they can be told apart from server response codes.
 */
package com.brirolin.module.add.bind;

import android.text.TextUtils;

import com.brirolin.core.backend.service.api.CoreBackendService;
import com.brirolin.core.backend.service.http.ClientObserver;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.BindDeviceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 设备绑定
 */
@Deprecated
public class DeviceBinding {

    public static final String TAG = "DeviceBinding";

    /**
     * App Side Error code
     */
    public static final int APP_ERROR = -200;

    @Deprecated
    public static DeviceBinding create() {
        return new DeviceBinding();
    }

    @Deprecated
    public DeviceBinding() {
    }

    @Deprecated
    public void request(String uuid, Callback callback) {
        // Passes a null addType, so the request carries no add_type key.
        request(uuid, null, callback);
    }

    @Deprecated
    public void request(String uuid, String addType, Callback callback) {
        // A null callback throws at once, because every outcome is reported only through it.
        if(callback == null) {
            throw new IllegalArgumentException("callback must not be NULL");
        }
        // A null or empty uuid is reported on the caller's thread and no network call is made.
        if(TextUtils.isEmpty(uuid)) {
            callback.onError(APP_ERROR, "uuid is empty");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // add_type is sent only when non-empty; for example, addType "" gives a map holding just
        // uuid.
        if(!TextUtils.isEmpty(addType)) {
            map.put("add_type", addType);
        }
        TGLog.i(TAG, "[request]: map = " + map);
        // Work runs on the io scheduler and results are observed on the main thread, so Callback
        // methods run on the main thread.
        CoreBackendService.api()
                .bindDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<BindDeviceBean>() {
                    @Override
                    public void onSuccess(BindDeviceBean content) {
                        TGLog.i(TAG, "[request] onSuccess: content = " + content);
                        callback.onSuccess(content);
                    }

                    @Override
                    public void onOtherError(String error) {
                        TGLog.i(TAG, "[request] onOtherError: error = " + error);
                        callback.onError(APP_ERROR, error);
                    }

                    @Override
                    public void onResponseError(int responseCode, String error) {
                        TGLog.i(TAG, "[request] onResponseError: errorCode = " +  responseCode + " , errorInfo = " + error);
                        callback.onError(responseCode, error);
                    }
                });
    }

    /**
     * Receives the outcome of request; errorCode is either APP_ERROR or the server response code
     * passed through unchanged.
     */
    public interface Callback {
        void onSuccess(BindDeviceBean content);
        void onError(int errorCode, String error);
    }

}

/*
 * Splits an RxResponse stream into three callbacks for subclasses: success gets the data, an error
 * code gets the code and message, and a stream error gets the throwable's message.
 */
package com.brirolin.core.backend.service.http;

import com.brirolin.core.backend.service.response.RxResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one cloud answer: its data on success, the cloud's error code and message otherwise, or
 * the transport error.
 */
public abstract class ClientObserver<T> implements Observer<RxResponse<T>> {

    public abstract void onSuccess(T content);

    public abstract void onResponseError(int responseCode, String error);

    public abstract void onOtherError(String error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RxResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            Integer code = response.getCode();
            // A missing code becomes -1 and a missing message the empty string, so subclasses
            // never get null for either.
            onResponseError(code == null ? -1 : code, response.getMessage() == null ? "" : response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null".
        onOtherError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Relays one stream's events into an emitter and ties the upstream subscription to the emitter's
 * disposal.
 */
package com.brirolin.core.backend.service.response

import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Forwards what a cloud call emits into another Observable's emitter. */
class RxResponseTransform<T>(private val emitter: ObservableEmitter<RxResponse<T>>) : Observer<RxResponse<T>> {

    override fun onSubscribe(d: Disposable) {
        // Disposing the outer Observable then also disposes the upstream call.
        emitter.setDisposable(d)
    }

    override fun onNext(t: RxResponse<T>) {
        if (!emitter.isDisposed) emitter.onNext(t)
    }

    override fun onError(e: Throwable) {
        // tryOnError drops the error quietly if the emitter has already ended, instead of routing
        // it as undeliverable.
        if (!emitter.isDisposed) emitter.tryOnError(e)
    }

    override fun onComplete() {
        if (!emitter.isDisposed) emitter.onComplete()
    }
}

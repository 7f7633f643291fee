/*
 * Bridges RxJava Singles to plain callbacks: subscribeDisposable consumes one result and disposes
 * itself, and singleSubscribe uses it to map a source value into a new Single.
 */
package com.garnofen.utils

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.observers.DisposableSingleObserver
import timber.log.Timber

fun <T : Any, K : Any> Single<T>.singleSubscribe(callback: (data: T) -> K, error: (throwable: Throwable) -> Unit = {}): Single<K> {
    // Lazy: the source is subscribed anew for each subscriber of the returned Single.
    return Single.create(SingleOnSubscribe<K> { emitter ->
        this@singleSubscribe.subscribeDisposable({
            // The mapping callback runs only while the downstream is still subscribed.
            if (!emitter.isDisposed) {
                emitter.onSuccess(callback(it))
            }
        },{
            error(it)
            if (!emitter.isDisposed) emitter.onError(it)
        })
    })
}

fun <T : Any> Single<T>.subscribeDisposable(callback: (data: T) -> Unit, error: (throwable: Throwable) -> Unit = {}) {
    this@subscribeDisposable.subscribe(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) {
            callback(t)
            dispose()
        }

        override fun onError(e: Throwable) {

            Timber.d(e)
            dispose()
            error(e)
        }
    })

}

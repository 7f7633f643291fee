/*
 * Reports whether the soft keyboard is showing by listening to every global layout of the
 * activity's content view. It compares the visible window frame with the view's height on each
 * layout. Each layout emits OPEN or CLOSED, distinctUntilChanged drops repeats, and disposing the
 * subscription removes the listener.
 */
package com.garnofen.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

class KeyboardManager(private val activity: Activity) {
    fun status(): Observable<KeyboardStatus> {
        return Observable.create<KeyboardStatus> { emitter ->
            val rootView = activity.findViewById(android.R.id.content) as View

            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    rootView.getWindowVisibleDisplayFrame(rect)
                    val height = rootView.height
                    val heightDiff = height - rect.bottom

                    // Keyboard counts as open when it covers more than 15% of the root view
                    if (heightDiff > height * 0.15) {
                        emitter.onNext(KeyboardStatus.OPEN)
                    } else {
                        emitter.onNext(KeyboardStatus.CLOSED)
                    }
                }
            }

            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

            emitter.setCancellable {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }.distinctUntilChanged()
    }
}

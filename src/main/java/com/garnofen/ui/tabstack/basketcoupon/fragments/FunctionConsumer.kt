/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer that passes each value straight to
 * it.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import io.reactivex.functions.Consumer

internal
class FunctionConsumer(private val function: kotlin.jvm.functions.Function1<kotlin.Any, kotlin.Unit>) : Consumer<Any> {

    override
    fun accept(t: Any) {
        this.function.invoke(t)
    }


}

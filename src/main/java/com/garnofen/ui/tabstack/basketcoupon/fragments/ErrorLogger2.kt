/*
 * Function that logs any Throwable it receives as an error through Timber, with INSTANCE shared.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import timber.log.Timber

internal class ErrorLogger2 : kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
	override
	fun invoke(p1: Throwable) {
		Timber.e(p1)
	}

	companion object {
		val INSTANCE = ErrorLogger2()
	}
}

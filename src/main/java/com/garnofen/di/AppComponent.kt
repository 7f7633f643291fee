/*
 * Declares the component contract: a builder takes the application and its context before build,
 * and the built component injects both.
 */
package com.garnofen.di

import android.content.Context
import com.garnofen.base.GarnofenApplication

interface AppComponent {

    fun injectApplication(application: GarnofenApplication)

    fun injectContext(applicationContext: Context)

    interface Builder {

        fun withApplication(application: GarnofenApplication): Builder

        fun withContext(applicationContext: Context): Builder

        fun build(): AppComponent
    }
}

/*
 * Small View helpers for clearing text fields and setting heights.
 */
package com.garnofen.utils

import android.view.View
import android.widget.TextView
import java.util.ArrayList

fun ArrayList<TextView>.clearText() {
    this.forEach {
        it.text = ""
    }
}

fun View.setLayoutHeight(height: Float) {
    val layoutParams = this.layoutParams

    // Truncates toward zero: 48.9f becomes 48 pixels.
    layoutParams.height = height.toInt()

    this.layoutParams = layoutParams
}

/*
 * The two keyboard states that KeyboardManager emits.
 */
package com.garnofen.utils

enum class KeyboardStatus {
    OPEN,
    CLOSED,
}

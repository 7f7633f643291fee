/*
 * Lets a fragment drop its state when navigateTo discards it without saving it.
 */
package com.garnofen.ui.tabstack.base;

public interface Clearable {
    void clear();
}

package com.garnofen.base;

/**
 * Marks the app's base activity.
 */
public interface BaseAcivityInterface {
}

package com.garnofen.mvvm;

/**
 * Marks a message that can travel on the RxBus.
 */
public interface Event {
}

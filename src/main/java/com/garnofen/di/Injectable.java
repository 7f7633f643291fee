package com.garnofen.di;

/**
 * Marks an activity or fragment that AppInjector injects when it is created.
 */
public interface Injectable {
}

package com.garnofen.exception;

import android.util.Log;

import com.newrelic.agent.android.NewRelic;

import timber.log.Timber;

/**
 * Timber tree that hands logged errors to crash monitoring; lower priorities are dropped.
 */
public class NewRelicCrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority < Log.ERROR) {
            return;
        }
        NewRelic.recordHandledException(t != null ? new Exception(message, t) : new Exception(message));
    }
}

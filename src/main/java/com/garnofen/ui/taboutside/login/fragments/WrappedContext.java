package com.garnofen.ui.taboutside.login.fragments;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context DatePickerFragment builds its date picker dialog with: the hosting activity,
 * wrapped, so the dialog takes the activity's theme and resources.
 */
public class WrappedContext extends ContextWrapper {

    public WrappedContext(Context base) {
        super(base);
    }
}

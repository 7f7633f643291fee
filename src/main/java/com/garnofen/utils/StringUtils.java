package com.garnofen.utils;

import android.widget.TextView;

/**
 * Text helpers for input fields.
 */
public class StringUtils {

    /**
     * The field's text without surrounding spaces; "" for a null field or text.
     */
    public static String getText(TextView field) {
        if (field == null || field.getText() == null) {
            return "";
        }
        return field.getText().toString().trim();
    }
}

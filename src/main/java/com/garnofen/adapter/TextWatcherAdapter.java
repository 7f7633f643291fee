/*
 * Forwards each text change of one EditText to a TextWatcherListener as the whole current text,
 * together with the EditText itself so that one listener can serve several fields. The before and
 * after callbacks do nothing.
 */
package com.garnofen.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherAdapter implements TextWatcher {

    private final EditText editText;
    private final TextWatcherListener listener;

    public TextWatcherAdapter(EditText editText, TextWatcherListener listener)
    {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count)
    {
        // s holds the full text after the change, not only the changed range.
        this.listener.onValueChanged(editText, s.toString());
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void afterTextChanged(Editable s) {}

    public static interface TextWatcherListener {
        public void onValueChanged(EditText editText, String value);
    }
}

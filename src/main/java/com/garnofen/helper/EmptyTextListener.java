/*
 * Marks the watched EditText with an empty-field error when the keyboard's Next action fires while
 * its text is empty; other actions are ignored.
 */
package com.garnofen.helper;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class EmptyTextListener implements TextView.OnEditorActionListener {

    private EditText editText;

    public EmptyTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT){
            // Both the check and the error use the EditText given at construction, not the
            // TextView passed to the callback.
            if(editText.getText().toString().equals("")){
                editText.setError(textView.getContext().getResources().getString(R.string.bos_alan));
            }
        }
        // Returning false leaves the action unconsumed, so the default Next handling still runs
        // and focus can move on even after the error is set.
        return false;
    }
}

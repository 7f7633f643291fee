/*
 * A numeric edit field for a coupon multiplier that reports each change to one listener as an int,
 * and reports IddaaCouponV2.COMBINE_MULTIPLY_DEFAULT_VALUE when the field is empty. The default
 * shows only as the hint: while the static hintActive flag is set, the setText override blanks the
 * field instead of showing that value. The watcher keeps hintActive in step with whether a number
 * has been typed. The constructors do not attach the watcher, so addTextWatcher must be called
 * before edits are reported.
 */
package com.garnofen.ui.tabstack.basketcoupon.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;

public class MultiplyEditText extends AppCompatEditText {
    /**
     * Static, so one flag is shared by every instance; the latest edit in any field decides its
     * value.
     */
    public static boolean hintActive = true;

    private MultiplyEditTextListener listener;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone zero is wiped, and the setText call re-enters this watcher with empty text,
            // which then reports the default.
            if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                setText("");
            } else if (s.toString().isEmpty()) {
                if (listener != null) {
                    hintActive = true;
                    listener.onMultiplyChanged((IddaaCouponV2.COMBINE_MULTIPLY_DEFAULT_VALUE));
                }
            } else {

                // Posted so the caret moves to the end of the number after the current edit has
                // been applied.
                post(() -> {
                    Editable text = getText();
                    if (text != null) setSelection(text.toString().trim().length());
                });


                if (listener != null) {
                    hintActive = false;
                    // Integer.valueOf throws NumberFormatException for text that is not a decimal
                    // int, such as a value above 2147483647.
                    listener.onMultiplyChanged(Integer.valueOf(s.toString().trim()));
                }
            }
        }
    };

    public MultiplyEditText(Context context) {
        this(context, null);
    }

    public MultiplyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MultiplyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultHint();
    }

    /**
     * Lets callers change the text without the listener being told.
     */
    public void removeTextWatcher() {
        removeTextChangedListener(textWatcher);
    }

    public void addTextWatcher() {
        addTextChangedListener(textWatcher);
    }

    private void applyDefaultHint() {
        setHint(String.valueOf(IddaaCouponV2.COMBINE_MULTIPLY_DEFAULT_VALUE));
    }

    public void setListener(MultiplyEditTextListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        String s = text.toString().trim();
        if (MultiplyEditText.hintActive && TextUtils.equals(s, getHint())) {
            if (getText() != null) {
                getText().clear();
            }
        } else {
            super.setText(text, type);

        }
    }

    public interface MultiplyEditTextListener {
        void onMultiplyChanged(int multiplyCount);
    }
}

/*
 * A text view that applies the bold Oswald font from assets through FontHelper for each
 * constructor.
 */
package com.garnofen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnofen.helper.FontHelper;

public class OswaldBTextView extends AppCompatTextView {

    public OswaldBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBoldFont();
    }

    public OswaldBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public OswaldBTextView(Context context) {
        super(context);
        applyBoldFont();
    }

    private void applyBoldFont() {
        // Skipped in the layout editor preview, which keeps the default typeface.
        if (!isInEditMode()) {
            Typeface typeface = FontHelper.getTypeface(getContext(), "fonts/OswaldBold.ttf");
            this.setTypeface(typeface);
        }
    }
}

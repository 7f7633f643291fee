/*
 * A text view that loads the Helvetica font file from assets through FontHelper when it is built,
 * whichever constructor is used.
 */
package com.garnofen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnofen.helper.FontHelper;

public class HelveticaTextView extends AppCompatTextView {

    public HelveticaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyHelveticaFont();
    }

    public HelveticaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyHelveticaFont();
    }

    public HelveticaTextView(Context context) {
        super(context);
        applyHelveticaFont();
    }

    private void applyHelveticaFont() {
        // In the layout editor preview no font is loaded, and the default typeface is kept.
        if (!isInEditMode()) {
            Typeface typeface = FontHelper.getTypeface(getContext(), "fonts/Helvetica.ttf");
            setTypeface(typeface);
        }
    }
}

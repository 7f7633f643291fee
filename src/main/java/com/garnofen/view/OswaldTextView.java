/*
 * A text view that picks an Oswald font from a customFont attribute and the android textStyle
 * value. applyFont reads both from the XML attributes and resolveTypeface maps them to an asset
 * path. Then the result is set as the typeface, and null means the default typeface.
 */
package com.garnofen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnofen.helper.FontHelper;
import com.ixdevel.garnofen.android.store.R;

public class OswaldTextView extends AppCompatTextView {

    public OswaldTextView(Context context) {
        super(context);
        applyFont(context, null);
    }

    public OswaldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public OswaldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor, so no custom font is found then.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.ixdevel.garnofen.android.R.styleable.CustomFontTextView);
        // Null when the attribute is absent or attrs is null.
        String cfn = typedArray.getString(R.styleable.CustomFontTextView_customFont);
        // Read straight from the Android namespace as a raw int; it is 0 when attrs is null or the
        // attribute is missing.
        int tStyle = attrs != null
                ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0) : 0;
        Typeface typeface = resolveTypeface(context, cfn, tStyle);
        setTypeface(typeface);
        // Freed only after the string has been read from it.
        typedArray.recycle();
    }

    private Typeface resolveTypeface(Context context, String cfn, int tStyle) {
        // With no customFont value, null is returned, which sets the default typeface.
        if (cfn == null) {
            return null;
        }
        // The first font name always gives Oswald Regular, whatever the textStyle.
        if (cfn.contentEquals(context.getString(R.string.font_name))) {
            return FontHelper.getTypeface(getContext(), "fonts/OswaldRegular.ttf");
        } else if (cfn.contentEquals(context.getString(R.string.font_name_source))) {
            // For the second font name, 1 gives Oswald Bold, 2 gives Oswald Light, and any other
            // value gives Oswald Regular.
            switch (tStyle) {
                case 1:
                    return FontHelper.getTypeface(getContext(), "fonts/OswaldBold.ttf");
                case 2:
                    return FontHelper.getTypeface(getContext(), "fonts/OswaldLight.ttf");
                default:
                    return FontHelper.getTypeface(getContext(), "fonts/OswaldRegular.ttf");
            }
        }
        // A customFont value that matches neither name also gives the default typeface.
        return null;
    }

}

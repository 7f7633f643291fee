/*
 * Horizontal title and value pair, inflated from a layout resource and styled through a styleable
 * set. Colors, text, an optional size and an optional style come from XML, a default style
 * attribute or a fallback style, and later only the value text changes through setValue.
 */
package com.garnofen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class TitleValueLayout extends LinearLayout {

  private TextView valueView;

  public TitleValueLayout(Context context) {
    this(context, null);
  }

  public TitleValueLayout(Context context, AttributeSet attrs) {
    // Without an explicit style, the titleValueLayoutStyle theme attribute supplies the defaults.
    this(context, attrs, R.attr.titleValueLayoutStyle);
  }

  public TitleValueLayout(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);
    applyAttributes(context, attrs, defStyle);
  }

  private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {

    setOrientation(HORIZONTAL);
    // Attaching to this layout makes the inflated title and value views findable just below.
    LayoutInflater.from(context).inflate(R.layout.text_value_layout, this, true);

    // Values come from XML attributes first, then from the style the theme attribute names, then
    // from R.style.TitleValueLayout.
    TypedArray a = getContext().obtainStyledAttributes(attrs, com.ixdevel.garnofen.android.R.styleable.TitleValueLayout, defStyle, R.style.TitleValueLayout);

    TextView title = this.findViewById(R.id.text);
    valueView = this.findViewById(R.id.value);
    String titleText = a.getString(R.styleable.TitleValueLayout_titleText);
    title.setTextColor(a.getColor(R.styleable.TitleValueLayout_titleColor, context.getResources().getColor(R.color.black)));
    title.setText(titleText);
    String valueText = a.getString(R.styleable.TitleValueLayout_valueText);

    valueView.setTextColor(a.getColor(R.styleable.TitleValueLayout_valueColor, context.getResources().getColor(R.color.black)));
    valueView.setText(valueText);
    // A -1 result means the attribute is absent, so the inflated size and style stay.
    float textSize = a.getDimension(R.styleable.TitleValueLayout_android_textSize, -1f);
    int textStyle = a.getInt(R.styleable.TitleValueLayout_android_textStyle, -1);

    if (textSize != -1f) {
      // The dimension is already in pixels, so both texts get that exact size.
      valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    if (textStyle != -1) {
      // Keeps each view's current typeface and applies the style flags to it, such as bold or
      // italic.
      valueView.setTypeface(valueView.getTypeface(), textStyle);
      title.setTypeface(title.getTypeface(), textStyle);
    }
    a.recycle();
  }

  public void setValue(String value) {

    // Only the value text changes; the title keeps what it got from its attributes.
    valueView.setText(value);
  }
}

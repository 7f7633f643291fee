/*
 * A ViewPager whose page changes always jump with no smooth scroll. It reacts to swipes only when
 * the esport flag has been set to true.
 */
package com.garnofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonScrollableViewPager extends ViewPager {

    /**
     * Boxed, so it can be null; null acts the same as false.
     */
    private Boolean esportSelected;

    public NonScrollableViewPager(Context context) {
        super(context);
    }

    public NonScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is off it neither intercepts nor handles touches, so child views still get
        // them.
        return isTouchEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isTouchEnabled() && super.onTouchEvent(ev);
    }

    private boolean isTouchEnabled() {
        return esportSelected != null && esportSelected;
    }

    public void setIsEsportSelected(Boolean esportSelected) {
        this.esportSelected = esportSelected;
    }
}

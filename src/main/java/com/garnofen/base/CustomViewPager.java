/*
 * View pager whose swiping can be switched off. While paging is disabled it neither intercepts nor
 * handles touch events, so they go to the child views, and page changes made from code still work.
 */
package com.garnofen.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if(pagingEnabled)
            return super.onInterceptTouchEvent(event);
        // Returning false here lets the touch reach the views inside the current page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (pagingEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }
}

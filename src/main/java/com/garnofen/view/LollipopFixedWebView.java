package com.garnofen.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import timber.log.Timber;

public class LollipopFixedWebView extends WebView {

    /**
     * Every constructor swaps the context before calling super, because WebView reads its context
     * while it is constructed.
     */
    public LollipopFixedWebView(Context context) {
        super(createFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(createFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(createFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(createFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * On API levels 21 and 22, creates a context with a new empty configuration; otherwise
     * returns the given context.
     *
     * @param source the base context for the new empty configuration
     * @return the context to use for the webview
     */
    private static Context createFixedContext(Context source) {
        try {
            // Only API 21 and 22 get the substituted context; every other version uses the
            // caller's context unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return source.createConfigurationContext(new Configuration());
            }
        } catch (Exception ex) {
            // The exception is not rethrown; construction continues with the source context.
            Timber.d(ex);
        }

        return source;
    }
}

package com.garnofen.ui.tabstack.program.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Pulses the coupon tab once when an event is added: the target (the tab's background view,
 * transparent at rest) fades in and back out.
 */
public class PulseAnimator {

    private static final long DURATION = 600;

    private final float peakAlpha;
    private View target;

    public PulseAnimator() {
        this(1f);
    }

    protected PulseAnimator(float peakAlpha) {
        this.peakAlpha = peakAlpha;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void start() {
        ObjectAnimator.ofFloat(target, View.ALPHA, 0f, peakAlpha, 0f).setDuration(DURATION).start();
    }
}

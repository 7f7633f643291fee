package com.garnofen.ui.tabstack.program.animation;

/**
 * The softer pulse of the coupon tab, played when an event is removed: the background fades in
 * only halfway.
 */
public class PulseAnimatorUnselected extends PulseAnimator {

    public PulseAnimatorUnselected() {
        super(0.5f);
    }
}

/*
 * Runs a looping swipe demonstration. setupViews binds the views and wires a close button that
 * appears after five seconds. It also treats a wide horizontal swipe as a close request, measures
 * how far the content may slide and starts the animations. startAnimations plays the arrow pulses,
 * the container slide and the hand swing together. A listener on the slide fades each arrow as the
 * container passes it.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class TutorialProgramSwipeFragment extends BaseTutorialFragment {

    /**
     * Only the horizontal distance between these two touch positions is compared, so a swipe in
     * either direction counts.
     */
    private float pressX, releaseX;
    AnimatorSet animatorSet;
    ImageView arrow4, arrow1, arrow2, arrow3, handImage;
    TextView headerText;
    RelativeLayout imageContainer;
    Handler revealHandler;
    ObjectAnimator handAnimator, contentAnimator, arrow1Animator, arrow4Animator;
    Button closeButton;
    /**
     * Pixel sizes set in setupViews before startAnimations runs; the arrow thresholds are derived
     * from travelDistance and smallMargin.
     */
    int screenWidth = 0, margin = 0, contentWidth = 0, travelDistance = 0, smallMargin = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.new_tutorial_first_page;
    }

    private void startAnimations() {

        // Cancelling the previous set keeps a second call from running two sets of animators on
        // the same views.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();


        arrow4Animator = ObjectAnimator.ofFloat(arrow4, "alpha", 0.7f, 1f);
        arrow4Animator.setDuration(200);
        arrow4Animator.setRepeatCount(10000);
        arrow4Animator.setRepeatMode(ValueAnimator.REVERSE);

        arrow1Animator = ObjectAnimator.ofFloat(arrow1, "alpha", 0.3f, 0.5f);
        arrow1Animator.setDuration(200);
        arrow1Animator.setRepeatCount(10000);
        arrow1Animator.setRepeatMode(ValueAnimator.REVERSE);

        // With one value the animator starts from the container's current translationX and ends at
        // minus travelDistance; no repeat mode is set, so each repeat restarts instead of
        // reversing.
        contentAnimator = ObjectAnimator.ofFloat(imageContainer, "translationX", travelDistance * -1);
        contentAnimator.setDuration(1500);
        contentAnimator.setRepeatCount(1);

        contentAnimator.setRepeatCount(1000);

        contentAnimator.setInterpolator(new DecelerateInterpolator());

        // Hide each arrow once the sliding container has passed it
        contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                // val runs from 0 toward -travelDistance. Example: travelDistance 384 and
                // smallMargin 24 give thresholds of -240 for arrow4, -264 for arrow1, -288 for
                // arrow2 and -312 for arrow3, so the arrows go dark one after another.
                if (val < (travelDistance - (smallMargin * 6)) * -1) {
                    arrow4.setAlpha(0f);
                }

                if (val < (travelDistance - (smallMargin * 5)) * -1) {
                    arrow1.setAlpha(0f);
                }

                if (val < (travelDistance - (smallMargin * 4)) * -1) {
                    arrow2.setAlpha(0f);
                }

                if (val < (travelDistance - (smallMargin * 3)) * -1) {
                    arrow3.setAlpha(0f);
                }
            }
        });

        contentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Start and each repeat restore the falling brightness that the update listener
                // cleared on the previous pass.
                arrow4.setAlpha(1f);
                arrow1.setAlpha(0.5f);
                arrow2.setAlpha(0.2f);
                arrow3.setAlpha(0.1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                arrow4.setAlpha(1f);
                arrow1.setAlpha(0.5f);
                arrow2.setAlpha(0.2f);
                arrow3.setAlpha(0.1f);
            }
        });

        // REVERSE makes every second pass run backwards, so the hand swings to -75 degrees and
        // back.
        handAnimator = ObjectAnimator.ofFloat(handImage, "rotation", -75f);
        handAnimator.setDuration(750);
        handAnimator.setRepeatMode(ValueAnimator.REVERSE);
        handAnimator.setRepeatCount(1000);

        animatorSet.playTogether(arrow4Animator, arrow1Animator, contentAnimator, handAnimator);
        animatorSet.setStartDelay(200);
        animatorSet.start();
    }

    @Override
    protected void setupViews(View rootView) {

        // Dropping pending callbacks keeps a reveal posted by an earlier setupViews from firing
        // later.
        if (revealHandler != null) {
            revealHandler.removeCallbacksAndMessages(null);
        }

        revealHandler = new Handler();

        // Show the close button after a delay
        revealHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // After the delay the fragment may be gone or its activity closing, so the button
                // is shown only while both are alive; closeButton is assigned below, well before
                // the delay ends.
                if (isAdded() && !isDetached()) {

                    if (activity != null && !activity.isFinishing()) {

                        if (closeButton != null) {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, 5000);

        closeButton = (Button) rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.close();
                }
            }
        });

        arrow4 = (ImageView) rootView.findViewById(R.id.tut_arrow4);
        arrow1 = (ImageView) rootView.findViewById(R.id.tut_arrow1);
        arrow2 = (ImageView) rootView.findViewById(R.id.tut_arrow2);
        arrow3 = (ImageView) rootView.findViewById(R.id.tut_arrow3);
        headerText = (TextView) rootView.findViewById(R.id.header);
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.img_cont);

        handImage = (ImageView) rootView.findViewById(R.id.hand_tutorial);

        final View swipeEnabledRoot = rootView.findViewById(R.id.swipe_enabled_root);

        // A horizontal swipe wider than 400px closes the tutorial
        swipeEnabledRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        releaseX = event.getX();
                        if (Math.abs(releaseX - pressX) > 400) {

                            // The pending reveal is dropped so it cannot show the button after
                            // closing.
                            if (revealHandler != null) {
                                revealHandler.removeCallbacksAndMessages(null);
                            }

                            if (callback != null) {
                                callback.close();
                            }
                        }
                        break;
                }

                // Returning true for ACTION_DOWN keeps this view receiving the gesture, so
                // ACTION_UP arrives.
                return true;
            }
        });


        // Uses the system display width, not the width of this fragment's view.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        margin = context.getResources().getDimensionPixelSize(R.dimen.margin_16);
        contentWidth = context.getResources().getDimensionPixelSize(R.dimen.animContWidth);
        smallMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_8);
        // Example: 1080 - 2 * 48 - 600 leaves 384 pixels for the container to slide.
        travelDistance = screenWidth - (margin * 2) - contentWidth;

        headerText.setText(Html.fromHtml(getSafeString(R.string.header_tut_1)));

        // ObjectAnimator and AnimatorSet exist only from Honeycomb, so older devices get no
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            startAnimations();
        }
    }
}

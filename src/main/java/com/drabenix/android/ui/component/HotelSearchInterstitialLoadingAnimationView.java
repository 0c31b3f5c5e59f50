/*
 * Runs a looping loading animation over twelve image views from the inflated layout. Each layout
 * pass gives every image an endless linear slide to the left across 1.75 times the view width, and
 * a per-image listener watches that slide's progress. When a slide wraps around, the listener
 * schedules an elastic rise from below the view into place after that image's start delay. Near
 * the end of the slide it snaps the image back below. onLayout drives all of this by recording the
 * size, hiding every image below the bottom edge and rebuilding the animators, so findImageViews
 * must already have run, as both constructors ensure.
 */
package com.drabenix.android.ui.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ui.animation.ElasticOutInterpolator;

import res.Ids;
import res.Layouts;

public class HotelSearchInterstitialLoadingAnimationView extends FrameLayout {
    /**
     * The three arrays are parallel and indexed 0 to 11: slot i of listeners drives slot i of
     * animators, which moves slot i of imageViews.
     */
    private ImageView[] imageViews = new ImageView[12];
    private ObjectAnimator[] animators = new ObjectAnimator[12];
    private StaggerListener[] listeners = new StaggerListener[12];

    private int viewWidth = 0;
    private int viewHeight = 0;

    int animationDuration = 6000;
    double distanceRatio = 1.75;

    long settleDuration = 700;

    /**
     * Per-image wait in ms, read by index, between a slide restarting and that image's rise; index
     * 4 rises at once, while indices 3 and 11 wait 1200 ms.
     */
    int[] startDelays = new int[]{200, 600, 900, 1200, 0, 400, 700, 1000, 200, 600, 900, 1200};
    int[] phaseDelays = new int[]{500, 2700, 4600};

    public HotelSearchInterstitialLoadingAnimationView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(Layouts.hotel_search_interstitial_loading_animation, this);

        findImageViews();
    }

    public HotelSearchInterstitialLoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(Layouts.hotel_search_interstitial_loading_animation, this);

        findImageViews();
    }

    private class StaggerListener implements ValueAnimator.AnimatorUpdateListener {
        int index;
        /**
         * Starts at 1 so the first progress update, whose fraction is below 1, counts as a wrap
         * and schedules the first rise.
         */
        float lastFraction = 1f;
        /**
         * True while the image is hidden below the view; set false when a rise starts, so the stow
         * below runs once per cycle.
         */
        boolean settled = true;

        StaggerListener(int index) {
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }
    }

    private class RippleListener extends StaggerListener {

        public RippleListener(int index) {
            super(index);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float currentFraction = animation.getAnimatedFraction();
            // A fraction lower than the previous one means the infinite animator has restarted a
            // cycle.
            if (currentFraction < lastFraction) {
                // Reset
                final ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(imageViews[index], TRANSLATION_Y, viewHeight, 0);
                settleAnimator.setInterpolator(new ElasticOutInterpolator());
                settleAnimator.setDuration(settleDuration);

                new Handler().postDelayed(() -> {
                    settleAnimator.start();
                    settled = false;
                }, startDelays[index]);
            }

            // From 0.9 on, which is 5400 ms into the 6000 ms cycle, the image drops out of sight
            // before the slide wraps; the 1 ms duration makes the drop effectively instant.
            if (currentFraction >= 0.9f) {
                if (!settled) {
                    ObjectAnimator stowAnimator = ObjectAnimator.ofFloat(imageViews[index], TRANSLATION_Y, 0, viewHeight);
                    stowAnimator.setDuration(1);
                    stowAnimator.setInterpolator(new LinearInterpolator());
                    stowAnimator.start();
                    settled = true;
                }
            }

            lastFraction = currentFraction;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Runs on every layout pass, so a new size gives a new slide distance and a new hidden
        // offset.
        resetTranslations();
        setUpAnimators();
    }

    private void resetTranslations() {
        for (int i = 0; i < 12; i++) {
            imageViews[i].setTranslationY(viewHeight);
        }
    }

    private void setUpAnimators() {
        for (int i = 0; i < 12; i++) {
            // Rewinding to play time 0 before cancel puts the image back at its start translation,
            // so the new animator reads the same start x. Listeners are removed first so that
            // rewind's update is not taken as a wrap.
            if (animators[i] != null) {
                animators[i].removeAllUpdateListeners();
                animators[i].setCurrentPlayTime(0);
                animators[i].cancel();
            }
            listeners[i] = new RippleListener(i);
            float x = imageViews[i].getTranslationX();
            // Example: a width of 400 gives a distance of 700 px, so the image slides from x to x
            // - 700 over 6000 ms and then restarts.
            animators[i] = ObjectAnimator.ofFloat(imageViews[i], TRANSLATION_X, x, x - getAnimationDistance());
            animators[i].setDuration(animationDuration);
            animators[i].setInterpolator(new LinearInterpolator());
            animators[i].addUpdateListener(listeners[i]);
            animators[i].setRepeatMode(ValueAnimator.RESTART);
            animators[i].setRepeatCount(ValueAnimator.INFINITE);
            animators[i].start();
        }
    }

    private void findImageViews() {
        imageViews[0] = findViewById(Ids.loading_image_1);
        imageViews[1] = findViewById(Ids.loading_image_2);
        imageViews[2] = findViewById(Ids.loading_image_3);
        imageViews[3] = findViewById(Ids.loading_image_4);
        imageViews[4] = findViewById(Ids.loading_image_5);
        imageViews[5] = findViewById(Ids.loading_image_6);
        imageViews[6] = findViewById(Ids.loading_image_7);
        imageViews[7] = findViewById(Ids.loading_image_8);
        imageViews[8] = findViewById(Ids.loading_image_9);
        imageViews[9] = findViewById(Ids.loading_image_10);
        imageViews[10] = findViewById(Ids.loading_image_11);
        imageViews[11] = findViewById(Ids.loading_image_12);
    }

    /**
     * Scales the width by distanceRatio and truncates toward zero.
     */
    private int getAnimationDistance() {
        return (int)(viewWidth * distanceRatio);
    }
}

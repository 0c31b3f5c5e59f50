/*
 * Shows a list of ImageInfo entries as swipeable image pages, which can repeat so paging wraps,
 * advance on a timer, zoom, and keep a fixed aspect ratio. Setting the images or the loop flag
 * rebuilds the inner adapter. The adapter loads each page through the injected ImageLoader and
 * shows a single placeholder page when the list is null or empty. While scroll is on, a Handler
 * posts a tick every 5000 ms. The suppress flag marks page changes made by the pager itself, so
 * the page listener can tell them from user swipes; a user swipe cancels the hint animation,
 * clears the swipe-hint preference and stops auto-scroll. The loop, swipe, scroll and zoom flags
 * survive a state save and restore, but the image list does not.
 */
package com.drabenix.android.ui.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.checkout2.DrawableProvider;
import app.checkout2.ImageLoader;
import app.checkout2.ResourceDrawableProvider;
import app.di19.KoinLocator;
import res.Styleables;
import app.resid.StringResources;
import ui2.Dimen;

import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.prefs.UserPreferences;
import com.drabenix.androidcommon.util.FloatUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.List;
import java.util.Map;

public class ImageInfoPager extends ViewPager {

    /**
     * Scratch buffer that Matrix.getValues fills in canScroll and that is read through the
     * Matrix.MTRANS_X and MSCALE_X indexes; because it is static, it holds valid values only
     * within one call.
     */
    private final static float[] matrixValues = new float[9];

    private Map<String, String> analyticsMap;
    /**
     * Height-to-width ratio from the aspectRatio attribute; positive zero means onMeasure keeps
     * the height from the measure spec.
     */
    private float aspectRatio;
    /**
     * Raw adapter position of the last selected page, not an image index; with loop on it ranges
     * over 16 times the image count.
     */
    private int currentPage;
    private boolean showHintSwipe = false;
    private List<ImageInfo> images;
    private boolean loop;
    /**
     * Set when a page is selected with zoom on, and cleared once the next idle scroll state has
     * reset the zoomed TouchImageView pages.
     */
    private boolean pendingZoomReset = false;
    private boolean scroll;
    /**
     * When false, touches are neither intercepted nor handled, so the user cannot change pages.
     */
    private boolean swipe;
    private boolean zoom;
    /**
     * Pointer count of the latest intercepted event; canScroll lets a zoomed page pan only under
     * one finger.
     */
    private int pointerCount;
    private String fallbackContentDescription;
    private DrawableProvider placeholderProvider;
    private ImagePagerAdapter adapter;
    /**
     * Message what 1 is the auto-scroll tick. Each path that posts one, apart from the handler
     * itself, first removes pending ticks, so they do not pile up.
     */
    @SuppressWarnings("handlerleak")
    private Handler autoScrollHandler = new AutoScrollHandler();
    /**
     * Swipe-hint animation started by the first successful load of image index 1; a user page
     * change cancels it.
     */
    private ObjectAnimator animator;

    /**
     * True while the pager changes pages itself (adapter rebuild or auto-scroll tick), so
     * onPageSelected skips the side effects meant for user swipes.
     */
    private boolean suppress = false;

    /**
     * Copied onto each page view in instantiateItem; pages created before setOnClickListener keep
     * whatever listener they got.
     */
    private OnClickListener clickListener;

    public ImageInfoPager(Context context) {
        super(context);
        initAttributes(null);
    }

    public ImageInfoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Fit-inside scale of a child in a parent: when the parent is relatively narrower or equal,
     * width limits, otherwise height does. Example: parent 1000x500 (aspect 2) and child 400x400
     * (aspect 1); 2 <= 1 is false, so the result is 500/400 = 1.25.
     */
    private static float computeScale(float parentWidth, float parentHeight, float childWidth, float childHeight) {
        final float parentAspect = parentWidth / parentHeight;
        final float childAspect = childWidth / childHeight;
        return (parentAspect <= childAspect) ? parentWidth / childWidth : parentHeight / childHeight;
    }

    /**
     * Without attributes, every flag keeps its Java default (false, aspect 0) and
     * placeholderProvider stays null until setPlaceholderProvider is called; the page listener is
     * registered in either case.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs == null) {
            // do nothing
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.ImageInfoPager);

            aspectRatio = a.getFloat(Styleables.ImageInfoPager_aspectRatio, 0);

            loop = a.getBoolean(Styleables.ImageInfoPager_loop, false);

            swipe = a.getBoolean(Styleables.ImageInfoPager_swipe, false);

            scroll = a.getBoolean(Styleables.ImageInfoPager_scroll, false);

            zoom = a.getBoolean(Styleables.ImageInfoPager_zoom, false);

            showHintSwipe = a.getBoolean(Styleables.ImageInfoPager_showHintSwipe, false);

            placeholderProvider = new ResourceDrawableProvider(getContext());

            // The TypedArray is recycled only after all reads, because it must not be used
            // afterwards.
            a.recycle();
        }

        addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * True when content at least as wide as the parent has moved past an edge: a positive x leaves
     * a gap on the left, and x below parentWidth - childWidth leaves one on the right. Example:
     * parent 1000 and child 1500 allow x from -500 to 0, so x = -600 is out.
     */
    private boolean isOutOfBounds(float x, float parentWidth, float childWidth) {
        return childWidth >= parentWidth && (x > 0 || x < parentWidth - childWidth);
    }

    /**
     * The first call wraps the current list in a new adapter; later calls swap the list into the
     * existing one, whose POSITION_NONE rebuilds every page. Setting suppress around the calls
     * keeps the resulting page selections from counting as user swipes.
     */
    private void updateAdapter() {
        suppress = true;
        if (adapter == null) {
            adapter = new ImagePagerAdapter(getContext(), images);
        } else {
            adapter.updateImages(getImages());
        }
        setAdapter(adapter);
        // Start at the middle of the repeated range so the user can page both ways; count/2 equals
        // 8 times the size, which is always image index 0 (3 images give 48 pages, start 24, and
        // 24 % 3 = 0).
        if (loop) {
            setCurrentItem(adapter.getCount() / 2, false);
        }
        suppress = false;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For an image page, the page view takes the horizontal drag instead of the pager only if
        // it is zoomed beyond 1.2 times its fit scale, wider than the view, still in bounds after
        // moving by dx, and touched by one finger.
        if (v instanceof ImageView) {
            final ImageView imageView = (ImageView) v;
            final Drawable draw = imageView.getDrawable();
            if (draw != null) {
                // Here left and top hold the view's width and height, and right and bottom hold
                // the drawable's intrinsic size.
                final float left = imageView.getWidth();
                final float top = imageView.getHeight();
                final float right = draw.getIntrinsicWidth();
                final float bottom = draw.getIntrinsicHeight();
                //noinspection SuspiciousNameCombination
                final Matrix matrix = imageView.getImageMatrix();
                matrix.getValues(matrixValues);
                final float sx = matrixValues[Matrix.MTRANS_X] + dx;
                final float sWidth = matrixValues[Matrix.MSCALE_X];
                final float scaledRight = right * sWidth;
                // Ratio of the current matrix scale to the fit scale. Example: a 1000x500 view
                // with a 2000x1000 drawable has fit scale 0.5, so a matrix scale of 0.75 gives
                // 1.5, which is above the threshold; the scaled width is 1500, which exceeds 1000.
                final float scale = sWidth / computeScale(left, top, right, bottom);
                return scale > 1.2f && !isOutOfBounds(sx, left, scaledRight) && scaledRight > left && pointerCount == 1;
            }
        }
        // Any other view, or an image without a drawable, uses ViewPager's default check.
        return super.canScroll(v, checkV, dx, x, y);
    }

    public Map<String, String> getAnalyticsMap() {
        return analyticsMap;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public boolean getLoop() {
        return loop;
    }

    public DrawableProvider getPlaceholderProvider() {
        return placeholderProvider;
    }

    public boolean getScroll() {
        return scroll;
    }

    public boolean getShowHintSwipe() {
        return showHintSwipe;
    }

    public boolean getSwipe() {
        return swipe;
    }

    public boolean isZoomEnabled() {
        return zoom;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("onAttachedToWindow");
        // Restarts the 5000 ms wait on attach; detach removes the pending tick, so a detached
        // pager does not advance.
        if (scroll) {
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(1), 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug("onDetachedFromWindow");
        autoScrollHandler.removeMessages(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            pointerCount = ev.getPointerCount();
            // With two or more fingers, ancestors are asked not to intercept, so a pinch stays
            // with this pager.
            requestDisallowInterceptTouchEvent(pointerCount > 1);
            // With swipe off, nothing is intercepted and onTouchEvent also declines, so touches go
            // only to the page views.
            if (swipe) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        }
        // When disabled, the pager intercepts every event, so the page views receive none.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Any ratio other than positive zero makes the height follow the width; for example, width
        // 1080 with ratio 0.75 gives 810.
        if (!FloatUtils.isPositiveZero(aspectRatio)) {
            height = (int) (width * aspectRatio);
        }
        setMeasuredDimension(width, height);
        // Children are measured again at the final exact size, because super measured them against
        // the spec's original height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a SavedState, such as plain ViewPager state, is passed to super
        // unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        // setLoop rebuilds the adapter only if images are already set, and setScroll restarts the
        // timer when it is true.
        setLoop(savedState.getLoop());
        setSwipe(savedState.getSwipe());
        setScroll(savedState.getScroll());
        setZoom(savedState.getZoom());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the four flags are stored; the images, placeholder, description and listeners are
        // not.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);

        savedState.setLoop(loop);

        savedState.setSwipe(swipe);

        savedState.setScroll(scroll);

        savedState.setZoom(zoom);

        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipe) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setAnalyticsMap(Map<String, String> analyticsMap) {
        this.analyticsMap = analyticsMap;
    }

    public void setFallbackContentDescription(String fallbackContentDescription) {
        this.fallbackContentDescription = fallbackContentDescription;
    }

    public void setImages(List<ImageInfo> images) {
        // A null or empty list still gives one placeholder page.
        this.images = images;
        updateAdapter();
    }

    public void setLoop(boolean loop) {
        // Changing loop changes the page count, so the adapter is rebuilt when images already
        // exist.
        this.loop = loop;
        if (images != null) {
            updateAdapter();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        super.setOnClickListener(clickListener);
        this.clickListener = clickListener;
    }

    public void setPlaceholderProvider(DrawableProvider placeholderProvider) {
        this.placeholderProvider = placeholderProvider;
    }

    /**
     * Setting scroll to false leaves any tick already queued in place; the handler then ignores it.
     */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
        if (scroll) {
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(1), 5000);
        }
    }

    public void setShowHintSwipe(boolean showHintSwipe) {
        this.showHintSwipe = showHintSwipe;
    }

    /**
     * Lets the owner mark its own page changes as programmatic; updateAdapter and the auto-scroll
     * tick reset it to false when they finish.
     */
    public void setSuppress(boolean suppress) {
        this.suppress = suppress;
    }

    public void setSwipe(boolean swipe) {
        this.swipe = swipe;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Logger2.debug("setVisibility");
        // Any visibility change drops the pending tick; a fresh 5000 ms wait starts only for
        // VISIBLE with scroll on.
        autoScrollHandler.removeMessages(1);
        if (scroll && visibility == VISIBLE) {
            autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(1), 5000);
        }
    }

    public void setZoom(boolean zoom) {
        // Only pages created after this call get the new view type; existing pages keep theirs
        // until the adapter rebuilds them.
        this.zoom = zoom;
    }

    /**
     * Animates the pager's scrollX as a fraction of scaleFraction times the view width. With the
     * default third, animating from 0 to 1 scrolls from 0 to width/3, for example 360 px on a 1080
     * px view; get returns 0 when the width is 0, which avoids dividing by zero.
     */
    private class ScrollXProperty extends Property<View, Float> {

        private float scaleFraction;

        public ScrollXProperty() {
            this(1f / 3f);
        }

        public ScrollXProperty(float scaleFraction) {
            super(Float.TYPE, "scroll_x");
            this.scaleFraction = scaleFraction;
        }

        @Override
        public Float get(View view) {
            float pivotX = view.getWidth() * scaleFraction;
            return pivotX > 0 ? ImageInfoPager.this.getScrollX() / pivotX : 0;
        }

        @Override
        public void set(View view, Float scale) {
            float pivotX = view.getWidth() * scaleFraction;
            view.setScrollX((int) (pivotX * scale));
        }
    }

    /**
     * Writes the four flags as single bytes after the parent state, and the Parcel constructor
     * reads them back in the same order, so the two must change together.
     */
    public static class SavedState extends AbsSavedState {
        /**
         * A ClassLoaderCreator passes the class loader through to AbsSavedState for the nested
         * super state; the plain overload passes null.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return createFromParcel(in, null);
            }

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private boolean loop;
        private boolean swipe;
        private boolean scroll;
        private boolean zoom;

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);

            // Any byte other than 1 reads back as false.
            loop = source.readByte() == 1;
            swipe = source.readByte() == 1;
            scroll = source.readByte() == 1;
            zoom = source.readByte() == 1;
        }

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public boolean getLoop() {
            return loop;
        }

        public boolean getScroll() {
            return scroll;
        }

        public boolean getSwipe() {
            return swipe;
        }

        public boolean getZoom() {
            return zoom;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public void setScroll(boolean scroll) {
            this.scroll = scroll;
        }

        public void setSwipe(boolean swipe) {
            this.swipe = swipe;
        }

        public void setZoom(boolean zoom) {
            this.zoom = zoom;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeByte((byte) (loop ? 1 : 0));
            dest.writeByte((byte) (swipe ? 1 : 0));
            dest.writeByte((byte) (scroll ? 1 : 0));
            dest.writeByte((byte) (zoom ? 1 : 0));
        }
    }

    /**
     * Each tick moves one page forward with animation and schedules the next one 5000 ms later.
     */
    private class AutoScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A tick that arrives after scroll was turned off is dropped without being
            // rescheduled, which ends the chain.
            if (1 == msg.what && scroll) {
                suppress = true;
                setCurrentItem(getCurrentItem() + 1);
                suppress = false;
                sendMessageDelayed(obtainMessage(1), 5000);
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        Context context;
        List<ImageInfo> images;

        ImageLoader imageLoader = KoinLocator.get(ImageLoader.class);

        ImagePagerAdapter(Context context, List<ImageInfo> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (images == null || images.isEmpty()) {
                return 1;
            }
            // return a large number of pages to allow page-wise looping on either direction
            // the default position is in the middle of all these pages
            return images.size() * (loop ? 16 : 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so new images
            // and a new zoom setting take effect.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AppCompatImageView imageView;
            // Zoom decides the page type. resetZoomedImages skips children that are not
            // TouchImageView.
            if (!isZoomEnabled()) {
                imageView = new ScaleImageView(container.getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = new TouchImageView(container.getContext());
                imageView.setAdjustViewBounds(true);
            }
            final int imageViewSize = getResources().getDimensionPixelSize(Dimen.imageMinSize);
            imageView.setMinimumHeight(imageViewSize);
            imageView.setMinimumWidth(imageViewSize);

            // apply resources
            if (images != null && !images.isEmpty()) {
                // map the position from a very large range to actual items
                final int imageIdx = position % images.size();
                // Example: position 25 with 3 images picks index 1.
                final ImageInfo info = images.get(imageIdx);

                imageLoader.loadImage(info.getImageURL(),
                                      placeholderProvider.getDrawable(),
                                      placeholderProvider.getDrawable(),
                                      imageView,
                                      new ImageLoader.ImageLoadCallback() {
                                          @Override
                                          public void onError() {

                                          }

                                          @Override
                                          public void onSuccess() {
                                              // Only the first successful load of image index 1
                                              // runs the hint. After a 500 ms delay it scrolls the
                                              // pager a third of its width and back, one time each
                                              // way. Clearing showHintSwipe then makes later loads
                                              // skip it.
                                              if (showHintSwipe && imageIdx == 1) {
                                                  animator = ObjectAnimator.ofFloat(ImageInfoPager.this, new ScrollXProperty(), 0f, 1f);
                                                  animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                                  animator.setStartDelay(500);
                                                  animator.setDuration(500);
                                                  animator.setRepeatMode(ObjectAnimator.REVERSE);
                                                  animator.setRepeatCount(1);
                                                  animator.start();
                                                  showHintSwipe = false;
                                              }
                                          }
                                      });


                // The caption plus a localized suffix is used when present; otherwise the fallback
                // description is used, which is null unless it has been set.
                if (StringUtils.isNotEmpty(info.getImgCaption())) {
                    imageView.setContentDescription(info.getImgCaption() + " " + context.getString(StringResources.imageCaptionSuffix));
                } else {
                    imageView.setContentDescription(fallbackContentDescription);
                }

                // With a single image, the page view is disabled, as on the placeholder page.
                if (images.size() == 1) {
                    imageView.setEnabled(false);
                }
            } else {
                imageView.setImageDrawable(placeholderProvider.getDrawable());
                imageView.setEnabled(false);
                // The placeholder description formats fallbackContentDescription into a string
                // resource.
                imageView.setContentDescription(getContext().getString(StringResources.imagePlaceholderDescription, fallbackContentDescription));
            }

            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            container.addView(imageView, params);

            imageView.setOnClickListener(clickListener);

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key object, as returned by instantiateItem.
            return view == object;
        }

        void updateImages(List<ImageInfo> images) {
            this.images = images;
            notifyDataSetChanged();
        }
    }

    private class PageChangeListener extends SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // The zoom reset waits for state 0 (SCROLL_STATE_IDLE), so pages are not reset while
            // still moving.
            resetZoomedImages(state);
        }

        @Override
        public void onPageSelected(int position) {
            // Only user-driven selections cancel the hint, store that the swipe hint is no longer
            // needed, and stop auto-scroll. Auto-scroll then stays off until setScroll(true),
            // reattachment, or setVisibility(VISIBLE).
            if (!suppress) {
                if (null != animator) {
                    animator.cancel();
                }
                UserPreferences.setShowHintImageSwipe(getContext(), false);
                autoScrollHandler.removeMessages(1);
            }
            currentPage = position;

            if (isZoomEnabled()) {
                pendingZoomReset = true;
            }
        }

        /**
         * Resets every zoomed TouchImageView among the current children, the page now shown
         * included, then clears the flag so later idle states do nothing.
         */
        private void resetZoomedImages(int state) {
            if (pendingZoomReset && state == 0 && isZoomEnabled()) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (!(getChildAt(i) instanceof TouchImageView)) {
                        continue;
                    }
                    TouchImageView child = (TouchImageView) getChildAt(i);
                    if (child.isZoomed()) {
                        child.resetZoom();
                    }
                }
                pendingZoomReset = false;
            }
        }
    }
}

/*
 * Builds a search bar inside a ConstraintLayout from its XML attributes and a remote style flag,
 * then, when its direct parent is an AppBarLayout, animates its header, width and top margin as
 * the app bar scrolls. applyAttributes inflates the layout and styles the toolbar background and
 * search field once at construction. Attaching registers a single reusable OffsetListener on the
 * AppBarLayout and detaching removes it. The listener scales each effect by how much scroll range
 * is left, and reads the top window inset recorded by the insets listener to fade the header.
 */
package com.drabenix.android.ui.component;

import uihelpers.ColorHelper;
import uihelpers.DimenHelper;
import uihelpers.MathHelper;
import uihelpers.ViewHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import app.R;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.google.android.material.appbar.AppBarLayout;

import di.ServiceLocator;

import helpers.StringHelper;

import theme.ThemeColors;

public class SearchBar extends ConstraintLayout {

    /**
     * Updated by the insets listener set in the two-argument constructor; it stays 0 until insets
     * arrive.
     */
    private int systemInsetTop = 0;
    /**
     * Top margin from the top_offset attribute, applied on attach and scaled during collapse.
     */
    private int topOffset;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);

        setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                systemInsetTop = insets.getSystemWindowInsetTop();
                return insets;
            }
        });
    }

    /**
     * This constructor does not install the insets listener, so systemInsetTop stays 0 for bars
     * built through it.
     */
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true);
        TextView searchField = findViewById(R.id.search_field);

        // With no attributes only the layout is inflated; hint text, offset, background layers and
        // tint are all left as the layout defines them.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
            String hintText = ta.getString(R.styleable.SearchBar_hint_text);
            if(!StringHelper.isBlank(hintText)){
                searchField.setText(ta.getString(R.styleable.SearchBar_hint_text));
            }

            topOffset = ta.getDimensionPixelOffset(R.styleable.SearchBar_top_offset, 0);

            FirebaseUtil firebaseUtil = (FirebaseUtil) ServiceLocator.get(FirebaseUtil.class);
            boolean a17yStyle = firebaseUtil.isSearchBarStyleEnabled();
            boolean searchAtStart = ta.getBoolean(R.styleable.SearchBar_search_at_start, false);
            // The end default follows the style flag: with the flag on and no attribute set, both
            // start and end are false, so both background layers are replaced below.
            boolean searchAtEnd = ta.getBoolean(R.styleable.SearchBar_search_at_end, !a17yStyle);

            if (!searchAtStart || !searchAtEnd) {
                Toolbar toolbar = findViewById(R.id.search_bar);
                // mutate() keeps the layer changes on this toolbar's background only; the
                // background must be a LayerDrawable for the cast to hold.
                LayerDrawable searchLayers = (LayerDrawable) toolbar.getBackground().mutate();

                if (!searchAtStart) {
                    // An empty ShapeDrawable stands in for the removed layer, so the layer id
                    // stays in the drawable.
                    searchLayers.setDrawableByLayerId(R.id.search_start, new ShapeDrawable());
                }
                if (!searchAtEnd) {
                    searchLayers.setDrawableByLayerId(R.id.search_end, new ShapeDrawable());
                }

                // Announce the search bar as a button for accessibility services
                ViewCompat.setAccessibilityDelegate(toolbar, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setClassName(Button.class.getName());
                    }
                });
            }

            // The flagged style also tints the search field's compound drawables from the theme
            // color.
            if (a17yStyle) {
                ColorStateList compoundTint = ColorHelper.getTint(context, ThemeColors.SEARCH_FIELD_TINT);
                TextViewCompat.setCompoundDrawableTintList(searchField, compoundTint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a direct AppBarLayout parent gets the top margin and scroll listener; in any other
        // parent the bar stays static.
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            lp.setMargins(lp.leftMargin, topOffset, lp.rightMargin, lp.bottomMargin);
            setLayoutParams(lp);

            // The listener is created once and reused, so the same instance can be removed on
            // detach and re-added on a later attach.
            if (offsetListener == null) {
                offsetListener = new OffsetListener();
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal happens before super while the parent is still reachable through getParent.
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }

        super.onDetachedFromWindow();
    }

    private class OffsetListener implements AppBarLayout.OnOffsetChangedListener {

        private boolean pending = false;
        /**
         * Starts at Integer.MIN_VALUE, which Math.abs of any other int never returns, so the first
         * callback always does the work.
         */
        private int lastAbsOffset;

        OffsetListener() {
            lastAbsOffset = Integer.MIN_VALUE;
        }

        @Override
        public void onOffsetChanged(AppBarLayout layout, int rawOffset) {
            int absOffset = Math.abs(rawOffset);

            // Repeated callbacks with the same offset are skipped, avoiding needless layout
            // requests.
            if (lastAbsOffset != absOffset) {
                View header = findViewById(R.id.header);
                int openHeaderHeight = DimenHelper.dpToPx(header.getResources(), 16);

                // Not bounded to 0..1. For example, a scroll range of 300, offset 250 and header
                // height 100 give 0.5; offset 0 gives 3.0, which the clamps below cap.
                float collapsePercent = (layout.getTotalScrollRange() - absOffset) / (float) header.getHeight();

                // With a 16dp open height of 48px, 0.5 gives a 24px shift; 3.0 gives 144, clamped
                // to 48.
                ViewHelper.setTranslationY(header,
                        MathHelper.clamp((int) (openHeaderHeight * collapsePercent), 0, openHeaderHeight));

                float remainingAppBarHeight = layout.getTotalScrollRange() - absOffset;
                if (remainingAppBarHeight <= systemInsetTop) {
                    // Fades in only once the remaining height reaches the top inset: inset 72 and
                    // 36 remaining give alpha 0.5, 0 remaining gives 1; Math.max(1, ...) avoids
                    // dividing by a zero inset.
                    header.setAlpha(Math.max(0f, Math.min(1f, 1f - (remainingAppBarHeight / Math.max(1, systemInsetTop)))));
                }

                View searchToolbar = SearchBar.this.findViewById(R.id.search_bar);

                int openSearchBarMaxWidth = DimenHelper.dpToPx(header.getResources(), 480);

                int collapsedSearchBarMaxWidth = SearchBar.this.getWidth();

                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) searchToolbar.getLayoutParams();
                // Moves from the full bar width at 0 toward 480dp as collapsePercent grows: width
                // 2000px, 480dp at 1440px and 0.5 give 2000 - 560 * 0.5 = 1720.
                clp.matchConstraintMaxWidth = MathHelper.clamp((int) (collapsedSearchBarMaxWidth - ((collapsedSearchBarMaxWidth - openSearchBarMaxWidth) * collapsePercent)), openSearchBarMaxWidth, collapsedSearchBarMaxWidth);
                searchToolbar.setLayoutParams(clp);

                MarginLayoutParams lp = (MarginLayoutParams) SearchBar.this.getLayoutParams();
                // The min and max bounds let a negative topOffset clamp correctly too; topOffset
                // 40 at 3.0 gives 120, clamped to 40.
                lp.topMargin = MathHelper.clamp((int) (topOffset * collapsePercent), Math.min(0, topOffset), Math.max(0, topOffset));
                SearchBar.this.setLayoutParams(lp);

                lastAbsOffset = absOffset;
            }
        }
    }
}

/*
 * Hosts the hotel photo and video gallery fragment full screen and lets it switch between portrait
 * and sensor landscape. HotelPhotosFragment calls onClose to flip the requested orientation. A
 * back press or the toolbar close button first returns landscape to portrait, and only a press
 * made in any other orientation leaves. onCreate hides the toolbar and system bars whenever
 * landscape is already requested.
 */
package com.drabenix.android.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.analytics2.AnalyticsTracker;
import app.base.ui.BaseActivity;
import app.hotelinfo.ui.HotelPhotosFragment;

import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class HotelImagesGalleryActivity extends BaseActivity implements HotelPhotosFragment.CloseListener {

    /**
     * Immersive sticky full screen: the status and navigation bars are hidden, the layout extends
     * under them, and bars that are swiped in hide again by themselves.
     */
    private void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
    }

    @Override
    public void onClose() {
        // Toggles the requested orientation: any orientation other than sensor landscape switches
        // to it, and sensor landscape switches back to portrait.
        final int currentOrientation = getRequestedOrientation();
        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In sensor landscape, back only returns to portrait; in any other orientation, back
        // closes the activity.
        final int currentOrientation = getRequestedOrientation();
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        final String hotelId = getIntent().getStringExtra("com.drabenix.android.intent.extra.HOTEL_ID");
        final String brandCode = getIntent().getStringExtra("com.drabenix.android.intent.extra.BRAND_CODE");
        final String productCode = getIntent().getStringExtra("com.drabenix.android.intent.extra.PRODUCT_CODE");
        final String countryCode = getIntent().getStringExtra("com.drabenix.android.intent.extra.COUNTRY_CODE");
        final ArrayList images = getIntent().getParcelableArrayListExtra("com.drabenix.android.intent.extra.IMAGES");
        final ArrayList videos = getIntent().getParcelableArrayListExtra("com.drabenix.android.intent.extra.VIDEOS");
        // A missing position extra starts the gallery at item 0.
        final int position = getIntent().getIntExtra("com.drabenix.android.intent.extra.POSITION", 0);

        setContentView(LayoutIds.hotel_images_gallery);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableResIds.ic_close);
        toolbar.setNavigationContentDescription(StringResources.navigate_up_description);
        // The close icon goes through onBackPressed, so in landscape it first returns to portrait
        // instead of closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                AnalyticsTracker.setButtonLink("CloseBtn");
            }
        });

        // On recreation the fragment manager restores the existing fragment, so a new one is
        // placed only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.container, HotelPhotosFragment.newInstance(hotelId, brandCode, productCode, countryCode, images, videos, position))
                    .commit();
        }

        // Landscape requested at creation time means full-screen viewing: the toolbar is removed
        // and the system bars are hidden.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            hideSystemUi();
        }
    }
}

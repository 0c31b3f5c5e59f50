/*
 * Shows a slightly transparent banner over a map, with a title and, when the MapPoint has a
 * distance, a line giving that distance and a point of interest. Both constructors inflate the
 * layout, find the two text views and route taps on the click area to the optional
 * BannerClickListener. bind stores the point and title and redraws the content, so nothing is
 * shown until bind has been called.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.checkout2.TextFormatter;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.MapPoint;
import com.drabenix.android.prefs.UserPreferences;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class CustomMapBannerView extends FrameLayout {

    public interface BannerClickListener {
        void onBannerClick();
    }

    private MapPoint mapPoint;
    private String title;
    private TextView titleView;
    private TextView distanceView;
    private BannerClickListener listener;

    public CustomMapBannerView(Context context) {
        super(context);
        initView();
    }

    public CustomMapBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void updateContent() {
        // Runs only from bind, which sets mapPoint first; a null MapPoint passed to bind would
        // throw on the distance check below.
        titleView.setText(title);

        // distanceView is hidden here when there is no distance and shown again when a later bind
        // has one.
        if (mapPoint.getDistanceValue() != null) {
            // The distance unit is read from user preferences on each bind, and formatDistance
            // receives both the miles and kilometre values so that it can pick one by that unit.
            UserPreferences preferences = new UserPreferences(getContext());

            CharSequence formattedDistance = TextFormatter.formatDistance(
                    mapPoint.getMilesFromLocation(),
                    mapPoint.getKilometersFromLocation(),
                    preferences.getDistanceUnit()
            );

            String currentReservationPoi = ChoiceData.getInstance2().getCurrentReservation().getPoi();
            // The current reservation's POI names the reference point; when it is empty, the
            // poiFallback string is used, and both values fill the distanceWithPoi format.
            String poi = StringUtils.isEmpty2(currentReservationPoi) ?
                    getContext().getString(StringResources.poiFallback) : currentReservationPoi;
            distanceView.setText(
                    getContext().getString(StringResources.distanceWithPoi, formattedDistance, poi)
            );
            distanceView.setVisibility(VISIBLE);
        } else {
            distanceView.setVisibility(GONE);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mapBanner, this, true);
        titleView = (TextView) ViewUtils.findView(this, ViewIds.bannerTitle);
        distanceView = (TextView) ViewUtils.findView(this, ViewIds.bannerDistance);

        ViewUtils.findView(this, ViewIds.bannerClickArea).setOnClickListener(view -> {
            // Taps with no listener set are ignored.
            if (listener != null) {
                listener.onBannerClick();
            }
        });

        // Slightly below full opacity, so the map under the banner stays faintly visible.
        this.setAlpha(0.95f);
    }

    public void bind(MapPoint mapPoint, String title) {
        this.mapPoint = mapPoint;
        this.title = title;
        updateContent();
    }

    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }
}

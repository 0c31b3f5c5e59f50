/*
 * Offers three follow-up actions for a cancelled stay: open the hotel's screen, search hotels near
 * its city, or book the same hotel again. A caller uses bind, which wires the buttons through
 * setupActions and may then inflate a partner promo. Each click records an analytics button link,
 * looks up the hosting Activity and does nothing if there is none. The view-hotel and find-hotels
 * paths first put a new Reservation into the shared ChoiceData instance and then start the next
 * screen.
 */
package com.drabenix.android.feature.reservation.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsTracker;
import app.checkout2.HotelUtil;
import app.checkout2.ViewUtils;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import chi.common.utility.ObjectUtils;
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity;
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.util.firebase.FirebaseUtil;

public class CancelledStayActionsView extends FrameLayout {
    /**
     * Resolved from the Koin locator when the object is built; field initializers run before the
     * constructor body, so the value is ready for bind.
     */
    private final FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);

    public CancelledStayActionsView(@NonNull Context context) {
        this(context, null);
    }

    public CancelledStayActionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The shorter constructors chain here, so the layout is inflated exactly once for any entry
     * point.
     */
    public CancelledStayActionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.cancelled_stay_destinations_layout, this, true);
    }

    /**
     * The boolean becomes the show-search extra: view-hotel passes false and book-again passes
     * true, which is the only difference between the two launches.
     */
    private Intent createPropertyIntent(String propertyCode, String name, boolean checkAvailability) {
        return new Intent(getContext(), PropertyScreenBridgeActivity.class)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", propertyCode)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_SHOW_SEARCH", checkAvailability);
    }

    /**
     * Calling this again replaces the three click listeners, since setOnClickListener keeps one
     * listener per view. The lambdas capture the given hotelInfo.
     */
    public void setupActions(@NonNull HotelInfo hotelInfo) {
        final Resources resources = getResources();

        final Button viewHotelButton = findViewById(ViewIds.viewHotelButton);
        viewHotelButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("ViewHotel");
            final Activity activity = ViewUtils.findActivity(this);
            if (activity != null) {
                final String cityLine = HotelUtil.formatCityLine(hotelInfo, true);
                // The city line is formatted with true for the query, while the button label below
                // uses false.
                final Reservation reservation = ReservationKt.setToQuery(new Reservation(), cityLine);
                reservation.setPropertyCode(hotelInfo.getCode());
                // The reservation is stored before startActivity, so it is already in place when
                // the launched screen starts.
                ChoiceData.getInstance2().setReservation(reservation);

                activity.startActivity(createPropertyIntent(hotelInfo.getCode(), hotelInfo.getName(), false));
            }
        });

        final Button bottomButton = findViewById(ViewIds.findHotelsButton);
        final String cityLine = HotelUtil.formatCityLine(hotelInfo, false);
        // The label is set right away rather than on click, so the button shows the nearby-city
        // text as soon as the actions are set up.
        bottomButton.setText(resources.getString(StringResources.find_hotels_btn_label_nearby, cityLine));
        bottomButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("FindHotelsBTN");
            final Activity activity = ViewUtils.findActivity(this);
            if (activity != null) {
                final String destination = HotelUtil.formatCityLine(hotelInfo, true);
                Reservation reservation = ReservationKt.setToQuery(new Reservation(), destination);
                ChoiceData.getInstance2().setReservation(reservation);

                getContext().startActivity(new Intent(activity, SearchBridgeActivity.class));
            }
        });

        final Button bookAgainButton = findViewById(ViewIds.bookAgainButton);
        bookAgainButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("BookAgain");
            final Activity activity = ViewUtils.findActivity(this);
            if (activity != null) {
                activity.startActivity(createPropertyIntent(hotelInfo.getCode(), hotelInfo.getName(), true));
            }
        });
    }

    public void bind(@NonNull HotelInfo hotelInfo, boolean isAlertActive, boolean isPartnerHotel) {
        setupActions(hotelInfo);

        // The promo appears only when the remote flag and both caller flags are true. Once
        // inflated, a ViewStub leaves the hierarchy, and the null-tolerant ifPresent covers a
        // later bind that no longer finds it.
        if (firebaseUtil.isPartnerPromoActive() && isAlertActive && isPartnerHotel) {
            ObjectUtils.ifPresent((ViewStub) findViewById(ViewIds.partner_promo_stub), ViewStub::inflate);
        }

    }
}

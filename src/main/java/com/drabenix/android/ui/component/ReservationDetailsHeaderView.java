/*
 * Fills a reservation summary header with the hotel name, check-in and check-out lines and a rate
 * plan label. onFinishInflate caches the child views from the inflated layout, so setup can only
 * be called after the view has been inflated from XML. setup turns the two epoch-millisecond dates
 * into long date strings and appends either an "anytime" label or the hotel's own check-in or
 * check-out time. It also wires a details button that opens the rate plan's description dialog
 * when the plan has one.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import app.checkout2.CheckoutHelper;
import app.checkout2.RatePlanDialogs;

import com.drabenix.android.model.HotelData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

import java.util.Date;

import org.joda.time.LocalDate;

public class ReservationDetailsHeaderView extends LinearLayout {

    private TextView hotelNameView;
    private TextView ratePlanView;
    private ImageButton detailsButton;
    private TextView checkInView;
    private TextView checkOutView;

    public ReservationDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hotelNameView = (TextView) ViewUtils.findView(this, R.id.hotel_name);
        checkInView = (TextView) ViewUtils.findView(this, R.id.check_in);
        checkOutView = (TextView) ViewUtils.findView(this, R.id.check_out);
        ratePlanView = (TextView) ViewUtils.findView(this, R.id.rate_plan);
        detailsButton = (ImageButton) ViewUtils.findView(this, R.id.rate_plan_details);
    }

    /**
     * hotelInfo and ratePlan must not be null, since only hotelInfo.getData() is null-checked;
     * when that data is null the date lines show the date alone, with no time.
     */
    public void setup(HotelInfo hotelInfo, RatePlan ratePlan, long checkInDate, long checkOutDate) {
        HotelData hotelData = hotelInfo.getData();
        // The millisecond value is wrapped in a Date and read by LocalDate.fromDateFields, so the
        // calendar day comes from the device's default time zone.
        StringBuilder checkInString = new StringBuilder(CheckoutHelper.formatDateLong
                (LocalDate.fromDateFields(new Date(checkInDate))));
        StringBuilder checkOutString = new StringBuilder(CheckoutHelper.formatDateLong
                (LocalDate.fromDateFields(new Date(checkOutDate))));
        if (hotelData != null) {
            // The unrestricted flag wins over any stored time; otherwise a time such as 15:00 is
            // formatted with the "h:mm a" pattern and appended after a comma as "3:00 PM".
            if (hotelInfo.isUnrestrictedCheckInTime()) {
                checkInString.append(", ").append(getContext().getString(R.string.anytime));
            } else if (hotelData.getCheckIn() != null){
                checkInString.append(", ").append(hotelData.getCheckIn().toString("h:mm a"));
            }
            if (hotelInfo.isUnrestrictedCheckOutTime()) {
                checkOutString.append(", ").append(getContext().getString(R.string.anytime));
            } else if (hotelData.getCheckOut() != null){
                checkOutString.append(", ").append(hotelData.getCheckOut().toString("h:mm a"));
            }
        }
        checkInView.setText(checkInString);
        checkOutView.setText(checkOutString);

        hotelNameView.setText(hotelInfo.getName());

        // The label falls back from the plan name to the plan code, and the row is hidden when
        // both are empty.
        if (!StringUtils.isEmpty2(ratePlan.getName())) {
            ratePlanView.setText(ratePlan.getName());
        } else if (!StringUtils.isEmpty2(ratePlan.getRatePlanCode())) {
            ratePlanView.setText(ratePlan.getRatePlanCode());
        } else {
            ratePlanView.setVisibility(GONE);
        }
        // The button is made visible, given a larger touch area and given a click handler only
        // when the plan has a non-blank long HTML description.
        if (!StringUtils.isNullOrBlank(ratePlan.getLongDescHtml())) {
            detailsButton.setVisibility(VISIBLE);
            app.checkout2.ViewUtils.expandTouchArea(this, detailsButton, getResources());
            detailsButton.setOnClickListener(v ->
                RatePlanDialogs.showRatePlanDetails(getContext(), ratePlan)
            );
        }
    }

}

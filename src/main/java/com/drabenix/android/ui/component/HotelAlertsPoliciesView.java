/*
 * Shows a hotel's policy rows for a checkout: run of house, guarantee, fees, cancellation notice,
 * cancellation policy and alerts. setPolicies and setCheckoutInfo store their inputs and call
 * populate, which makes the view visible. In booking mode it runs populateCheckout; otherwise it
 * runs populateBookingSource, which ends with populateFees. Each path only hides or shows the rows
 * it decides on, so visibility left by an earlier populate carries into the next one. setPolicies
 * also stores the notice and cancellation texts and works out isBrandRestricted, while
 * setCheckoutInfo keeps the values from the last setPolicies call.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.checkout2.HotelUtil;

import app.hotel.BrandLogos;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;

import androidx.core.content.ContextCompat;

import theme.AppColors;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class HotelAlertsPoliciesView extends FrameLayout {

    private LabeledTextView runOfHouseView;
    private LabeledTextView extraNoticeView;
    private LabeledTextView guaranteeView;
    private LabeledTextView feeView;
    private LabeledTextView noticeView;
    private LabeledTextView cancellationView;
    private LabeledTextView alertsView;
    /**
     * True when the hotel's brand code is the main brand; it is set only in setPolicies and is
     * read only on the non-booking path.
     */
    private boolean isBrandRestricted;
    private CharSequence noticeLabel;
    private CharSequence noticeValue;
    private CharSequence cancellationText;
    private boolean isBookingMode;
    private Checkout checkout;
    private HotelInfo hotelInfo;

    public HotelAlertsPoliciesView(Context context) {
        super(context);
        initViews(context);
    }

    public HotelAlertsPoliciesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void populateCheckout() {
        // With no checkout or hotel, the rows keep their earlier state, although populate has
        // already made the whole view visible.
        if (checkout == null || hotelInfo == null) {
            return;
        }

        noticeView.setVisibility(GONE);
        extraNoticeView.setVisibility(GONE);


        // The first room offering run of house supplies the message; if no room offers it, the row
        // is hidden.
        checkout.getRooms().stream().filter(RoomStayDetails::isRunOfHouseAvailable)
                .findFirst()
                .ifPresentOrElse(room -> {
                    String ror = room.getValidRunOfHouseMessage();
                    runOfHouseView.getValue().setText(ror);
                    runOfHouseView.setVisibility(VISIBLE);
                }, () -> {
                    runOfHouseView.setVisibility(GONE);
                });

        // Apart from the guarantee row, rows hidden on this path are never set visible here, so a
        // later repopulate cannot bring them back.
        if (!StringUtils.isEmpty2(checkout.getGuaranteeMessage())) {
            guaranteeView.getValue().setText(checkout.getGuaranteeMessage());
            guaranteeView.setVisibility(VISIBLE);
        } else {
            guaranteeView.setVisibility(GONE);
        }

        // Decides the cancellation row's text and colour before the checks below, which may still
        // hide it.
        populateCancellation();

        // When alerts exist, the text is updated but the row's visibility is left as it was.
        if (CollectionUtils.isNotEmpty(hotelInfo.getAlerts())) {
            alertsView.getValue().setText(HotelUtil.buildAlertsText(hotelInfo));
        } else {
            alertsView.setVisibility(GONE);
        }

        // These checks run last, so they override the earlier choices: a non-cancellable booking
        // source hides the guarantee and cancellation rows even when their texts were just set,
        // and a main-brand hotel never shows the guarantee row on this path.
        if (!checkout.isBookingSourceCancellable()) {
            guaranteeView.setVisibility(GONE);
            cancellationView.setVisibility(GONE);
        }

        if (BrandLogos.isMainBrand(hotelInfo.getBrandCode())) {
            guaranteeView.setVisibility(GONE);
        }
    }

    private void populateBookingSource() {
        extraNoticeView.setVisibility(GONE);
        alertsView.setVisibility(GONE);

        // Non-cancellable bookings hide the whole view unless the brand is restricted
        if (!checkout.isBookingSourceCancellable() && !isBrandRestricted) {
            // The whole view is hidden, and its rows are hidden as well; populateFees still runs
            // afterwards and may mark the fee row visible inside the hidden view.
            setVisibility(GONE);
            noticeView.setVisibility(GONE);
            cancellationView.setVisibility(GONE);
            guaranteeView.setVisibility(GONE);
        } else {
            // For a restricted brand, the notice row appears only when both its label and its
            // value are non-empty, and the cancellation text uses the default colour. A
            // cancellable booking that is not restricted leaves the notice and cancellation rows
            // as they were.
            if (isBrandRestricted) {
                //cancellation NOTICE
                if (!StringUtils.isEmpty2(noticeLabel) && !StringUtils.isEmpty2(noticeValue)) {
                    noticeView.getLabel().setText(noticeLabel);
                    noticeView.getValue().setText(noticeValue);
                    noticeView.setVisibility(VISIBLE);
                }

                //cancellation policy
                if (!StringUtils.isEmpty2(cancellationText)) {
                    cancellationView.getValue().setText(cancellationText);
                    cancellationView.getValue().setTextColor(
                            ContextCompat.getColor(getContext(), AppColors.textDefault));
                    cancellationView.setVisibility(VISIBLE);
                }
            }
        }
        populateFees();
    }

    private void populateFees() {
        if (checkout.hasFees()) {
            feeView.setVisibility(VISIBLE);

            AbstractCharge charge = checkout.getFee();

            // The long description is preferred as the value and the short one is the fallback;
            // the label always shows the short description.
            String feeText = charge.getLongDescription() != null ?
                    charge.getLongDescription() : charge.getDescription();

            feeView.getLabel().setText(charge.getDescription());
            feeView.getValue().setText(feeText);
        } else {
            feeView.setVisibility(GONE);
        }
    }

    private void populateCancellation() {
        if (!checkout.isCancelled()) {
            // Precedence is: a special rate plan message in the alert colour, then the expired
            // message in the alert colour, then the policy text in the default colour, else the
            // row is hidden. For example, a special rate whose cancellation has also expired shows
            // the rate plan message.
            if (checkout.getRatePlan() != null && RatePlanCodes.isSpecialRate(checkout.getRatePlan().getRatePlanCode())) {
                cancellationView.getValue().setText(
                        getContext().getString(StringResources.ratePlanCancellationFormat, checkout.getRatePlan().getName()));
                cancellationView.getValue().setTextColor(
                        ContextCompat.getColor(getContext(), AppColors.textAlert));
            } else if (UnboxingUtils.unboxBoolean(checkout.isCancelExpired())) {
                // The resource id is passed straight to TextView.setText, which loads the string
                // from resources.
                cancellationView.getValue().setText(StringResources.cancelExpired);
                cancellationView.getValue().setTextColor(ContextCompat.getColor(getContext(), AppColors.textAlert));
            } else if (!StringUtils.isNullOrBlank(checkout.getCancellationPolicyText())) {
                cancellationView.getValue().setText(checkout.getCancellationPolicyText());
                cancellationView.getValue().setTextColor(ContextCompat.getColor(getContext(), AppColors.textDefault));
            } else {
                cancellationView.setVisibility(GONE);
            }
        } else {
            cancellationView.setVisibility(GONE);
        }
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.hotelAlertsPolicies, this, true);

        runOfHouseView = (LabeledTextView) ViewUtils.findView(this, ViewIds.runOfHouse);
        extraNoticeView = (LabeledTextView) ViewUtils.findView(this, ViewIds.extraNotice);
        guaranteeView = (LabeledTextView) ViewUtils.findView(this, ViewIds.guaranteePolicy);
        feeView = (LabeledTextView) ViewUtils.findView(this, ViewIds.hotelFees);
        noticeView = (LabeledTextView) ViewUtils.findView(this, ViewIds.cancellationNotice);
        cancellationView = (LabeledTextView) ViewUtils.findView(this, ViewIds.cancellationPolicy);
        alertsView = (LabeledTextView) ViewUtils.findView(this, ViewIds.hotelAlerts);
        guaranteeView = (LabeledTextView) ViewUtils.findView(this, ViewIds.guaranteePolicy);
        cancellationView = (LabeledTextView) ViewUtils.findView(this, ViewIds.cancellationPolicy);
        alertsView = (LabeledTextView) ViewUtils.findView(this, ViewIds.hotelAlerts);
    }

    private void populate() {
        setVisibility(VISIBLE);
        if (isBookingMode) {
            populateCheckout();
        } else {
            populateBookingSource();
        }
    }

    public void setPolicies(Checkout checkout, HotelInfo hotelInfo,
                            CharSequence cancellationNoticeLabel,
                            CharSequence cancellationNoticeValue,
                            CharSequence cancellationText, boolean isBookingMode) {
        this.checkout = checkout;
        this.hotelInfo = hotelInfo;
        this.noticeLabel = cancellationNoticeLabel;
        this.noticeValue = cancellationNoticeValue;
        this.cancellationText = cancellationText;
        this.isBookingMode = isBookingMode;
        // The brand code is read here without a null check, so hotelInfo must not be null in this
        // call, unlike in populateCheckout, which returns early.
        this.isBrandRestricted = BrandLogos.isMainBrand(hotelInfo.getBrandCode());

        populate();
    }

    /**
     * Notice texts, cancellation text and isBrandRestricted keep the values from the most recent
     * setPolicies call, or their defaults if it was never called.
     */
    public void setCheckoutInfo(Checkout checkout, HotelInfo hotelInfo, boolean isBookingMode) {
        this.checkout = checkout;
        this.hotelInfo = hotelInfo;
        this.isBookingMode = isBookingMode;

        populate();
    }
}

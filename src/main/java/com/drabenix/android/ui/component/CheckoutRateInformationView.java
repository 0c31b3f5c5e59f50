/*
 * Binds a Checkout into a card showing the rate plan name and a details button, the cancellation
 * policy, an optional payment policy and header, and a fee. The constructors inflate the layout
 * and cache the child views. setCheckout stores the checkout and the two flags, then bindAll runs
 * the bind methods that read those fields. A tap on the rate details button passes the checkout's
 * rate plan to the optional RateInformationListener.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

import androidx.core.content.ContextCompat;


import res.R;

import theme.AppColors;

public class CheckoutRateInformationView extends FrameLayout {
    private Checkout checkout;
    private boolean showPaymentPolicy;
    private boolean showHeader;

    private TextView headerView;
    // Rate Plan View Elements
    private TextView ratePlanNameView;
    private ImageButton rateDetailsButton;
    // Cancel Policy View Elements
    private TextView cancelPolicyView;
    private TextView cancellationView;
    // Fee View Elements
    private LabeledTextView feeView;
    // Payment Policy View Elements
    private LinearLayout paymentPolicyLayout;
    private TextView paymentPolicyView;
    private TextView paymentTypeView;
    // Listener
    private RateInformationListener listener;

    public CheckoutRateInformationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public CheckoutRateInformationView(final Context context) {
        super(context);
        findViews();
    }

    private void bindAll() {
        bindRatePlan();
        // The payment section is bound only when requested; otherwise its views are not touched.
        if (showPaymentPolicy) {
            bindPaymentPolicy();
        }
        // The header is only ever made visible here, never hidden. With showHeader false, it keeps
        // whatever visibility the layout or an earlier call gave it.
        if (showHeader) {
            headerView.setText(getContext().getString(R.string.rate_info_header));
            headerView.setVisibility(View.VISIBLE);
        }
        // bindCancellation and bindFees read checkout without a null check, unlike bindRatePlan,
        // so setCheckout needs a non-null checkout.
        bindCancellation();

        bindFees();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_comp_checkout_rateinformation, this, true);
        headerView = (TextView) ViewUtils.findView(this, R.id.header_view);
        // Rate Plan View Elements
        ratePlanNameView = (TextView) ViewUtils.findView(this, R.id.rateplan_name_view);
        // Cancel Policy View Elements
        cancelPolicyView = (TextView) ViewUtils.findView(this, R.id.cancel_policy_view);
        cancellationView = (TextView) ViewUtils.findView(this, R.id.cancellation_view);
        // Payment Policy View Elements
        paymentPolicyLayout = (LinearLayout) ViewUtils.findView(this, R.id.payment_policy_layout);
        paymentTypeView = (TextView) ViewUtils.findView(this, R.id.payment_type_view);
        paymentPolicyView = (TextView) ViewUtils.findView(this, R.id.payment_policy_view);
        rateDetailsButton = (ImageButton) ViewUtils.findView(this, R.id.rateplan_desriptionbutton);
        feeView = (LabeledTextView) ViewUtils.findView(this, R.id.fee_container);

        // Apply common styles
        // RatePlan View Elements
        app.checkout2.ViewUtils.makeHeading(ratePlanNameView);
        // Cancel Policy View Elements
        app.checkout2.ViewUtils.makeHeading(cancelPolicyView);
        app.checkout2.ViewUtils.makeHeading(cancellationView);
        // Payment Policy View Elements
        app.checkout2.ViewUtils.makeHeading(paymentTypeView);
        app.checkout2.ViewUtils.makeHeading(paymentPolicyView);

    }

    private void bindCancellation() {
        StringBuilder cancelPolicyViewText = new StringBuilder(getContext().getString(R.string.rate_info_cancel_policy));

        cancellationView.setText(checkout.getCancellationPolicyText());
        if (!showPaymentPolicy) {
            // Null Boolean flags count as false.
            boolean cancelExpired = checkout.isCancelExpired() != null && checkout.isCancelExpired();
            boolean nonRefundable = checkout.isNonRefundable() != null && checkout.isNonRefundable();

            // Text colour is changed only when the payment policy is not shown. An expired
            // cancellation gets the expired colour, and a rate that is neither expired nor
            // non-refundable gets the available colour. A non-refundable rate that is not expired
            // keeps its current colour.
            if (getContext() != null) {
                if (checkout.getCancelExpired() != null && checkout.getCancelExpired()) {
                    cancellationView.setTextColor(ContextCompat.getColor(getContext(), AppColors.cancel_expired_text));
                } else if (!cancelExpired && !nonRefundable) {
                    cancellationView.setTextColor(ContextCompat.getColor(getContext(), AppColors.cancel_available_text));
                }
            }
        }

        // cancelPolicyView always shows the fixed policy label from resources.
        cancelPolicyView.setText(cancelPolicyViewText);
    }

    private void bindFees() {
        if (checkout.hasFees()) {
            feeView.setVisibility(VISIBLE);

            String feeDescription;
            AbstractCharge fee = checkout.getFee();

            // The value prefers the long description and falls back to the short one, while the
            // label always uses the short one. So label and value read the same when there is no
            // long description.
            if (fee.getLongDescription() != null) {
                feeDescription = fee.getLongDescription();
            } else {
                feeDescription = fee.getDescription();
            }

            feeView.getLabel().setText(fee.getDescription());
            feeView.getValue().setText(feeDescription);
        } else {
            feeView.setVisibility(GONE);
        }
    }

    private void bindPaymentPolicy() {
        // Empty policy text hides the whole payment layout.
        if (!StringUtils.isEmpty2(checkout.getPaymentMethodPolicyText())) {
            // A missing payment policy type, like other types, leaves the title text unchanged
            // (switching on a null enum would throw).
            if (checkout.getPaymentPolicyType() != null) switch (checkout.getPaymentPolicyType()) {
                case FULL_PAYMENT:
                    paymentTypeView.setText(R.string.payment_title_full);
                    break;
                case FLEXIBLE_PAYMENT:
                    paymentTypeView.setText(R.string.payment_title_partial);
                    break;
            }
            paymentPolicyView.setText(checkout.getPaymentMethodPolicyText());
            paymentPolicyLayout.setVisibility(VISIBLE);
        } else {
            paymentPolicyLayout.setVisibility(GONE);
        }
    }

    private void bindRatePlan() {
        // This is the only null guard on checkout. Without a rate plan, the name view is hidden.
        boolean hasRatePlan = (checkout != null && checkout.getRatePlan() != null);

        if (hasRatePlan) {
            // First let's deal with the elements that are specific to only when a rate plan is available
            // RatePlan View Elements
            if (!StringUtils.isEmpty2(checkout.getRatePlan().getName())) {
                ratePlanNameView.setText(getContext().getString(R.string.rate_plan_title, checkout.getRatePlan().getName()));
            } else if (!StringUtils.isEmpty2(checkout.getRatePlan().getRatePlanCode())) {
                ratePlanNameView.setText(getContext().getString(R.string.rate_plan_title, checkout.getRatePlan().getRatePlanCode()));
            }
        } else {
            ratePlanNameView.setVisibility(GONE);
        }

        // Now let's deal with the stuff that depends on checkout having valid data
        if (hasRatePlan && !StringUtils.isEmpty2(checkout.getRatePlan().getLongDescHtml())) {

            app.checkout2.ViewUtils.expandTouchArea(this, rateDetailsButton, getResources());

            rateDetailsButton.setOnClickListener(v -> {
                if (listener != null) {
                    // checkout is read at tap time, so after a later setCheckout the tap reports
                    // the new rate plan.
                    listener.onRatePlanInfoClicked(checkout.getRatePlan());
                }
            });

        } else {
            rateDetailsButton.setVisibility(GONE);
        }
    }

    /**
     * Replaces all state, then rebinds. Views that an earlier bind set to GONE, such as the rate
     * plan name and the details button, are not made visible again by these methods.
     */
    public void setCheckout(Checkout checkout, boolean showPaymentPolicy, boolean showHeader) {
        this.checkout = checkout;
        this.showPaymentPolicy = showPaymentPolicy;
        this.showHeader = showHeader;

        bindAll();
    }

    public void setOnRateInformationClickedListener(RateInformationListener listener) {
        this.listener = listener;
    }

    public interface RateInformationListener {
        public void onRatePlanInfoClicked(RatePlan ratePlan);
    }
}

/*
 * Fills labelled rows for a checkout: guest name, a confirmed or cancelled status, special
 * requests, and one or two payment rows. bind stores the checkout and the hide-payment flag and
 * then runs populate. populate also reads centralBillingEnabled, a remote flag read once during
 * construction. populate uses the checkout without a null check, so bind expects a non-null one.
 */
package com.drabenix.android.feature.reservation.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.di6.ServiceLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;

public class ReservationInfoView extends FrameLayout {

    private Checkout checkout;
    private boolean hidePayment;
    private boolean centralBillingEnabled;

    public ReservationInfoView(Context context) {
        super(context);
        initView();
    }

    public ReservationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void populate() {
        final Guest guest = checkout.getGuest();
        final LabeledTextView guestTitle = ViewUtils.findView(this, ViewIds.txtGuestName);
        // With no guest the name row is hidden; otherwise the full name is capitalised word by
        // word.
        if (guest != null) {
            guestTitle.setVisibility(VISIBLE);
            guestTitle.getValue().setText(StringUtils.capitalizeWords(guest.getFullName()));
        } else {
            guestTitle.setVisibility(GONE);
        }

        final LabeledTextView cancellationIdView = ViewUtils.findView(this, ViewIds.txtCancelIDTitle);
        final String cancellationId = checkout.getCancellationId();
        // The status comes only from the cancellation id: null or blank gives the confirmed
        // string, and any other value gives the cancelled string.
        if (StringUtils.isNullOrBlank(cancellationId)) {
            cancellationIdView.getValue().setText(StringResources.status_confirmed);
        } else {
            cancellationIdView.getValue().setText(StringResources.status_cancelled);
        }

        final LabeledTextView specialViewView = ViewUtils.findView(this, ViewIds.txtSpecialReqTitle);
        final String specialRequests = checkout.getSpecialRequests();
        // The special-requests row is shown only for non-blank text.
        if (!StringUtils.isNullOrBlank(specialRequests)) {
            specialViewView.setVisibility(VISIBLE);
            specialViewView.getValue().setText(specialRequests);
        } else {
            specialViewView.setVisibility(GONE);
        }

        final LabeledTextView primaryPaymentMethodView = ViewUtils.findView(this, ViewIds.txtPrimaryPaymentTitle);
        final LabeledTextView secondaryPaymentMethodView = ViewUtils.findView(this, ViewIds.txtSecondaryPaymentTitle);
        // The payment branches are tried in order: card number, then central billing, then points,
        // and otherwise none. The secondary row starts hidden and only the central-billing branch
        // shows it.
        if (hidePayment) {
            primaryPaymentMethodView.setVisibility(GONE);
            secondaryPaymentMethodView.setVisibility(GONE);
        } else {
            secondaryPaymentMethodView.setVisibility(GONE);
            primaryPaymentMethodView.setVisibility(VISIBLE);
            if (!StringUtils.isEmpty2(checkout.getCreditCardNumber())) {
                // For example, type "Visa" and number "****1234" give "Visa ****1234". The content
                // description below removes every asterisk, so "1234" is read aloud instead of the
                // masking characters.
                final CharSequence creditCardValue = StringUtils.join(" ", checkout.getCreditCardTypeName(), checkout.getCreditCardNumber());
                primaryPaymentMethodView.getValue().setText(creditCardValue);

                primaryPaymentMethodView.getValue().setContentDescription(
                        getContext().getString(StringResources.content_desc_payment_card_val, checkout.getCreditCardTypeName(), checkout.getCreditCardNumber().replaceAll("\\*", ""))
                );
            } else if (centralBillingEnabled && checkout.getGuaranteeMethod() == GuaranteeMethod.CENTRALLY_BILLED) {
                // This branch is reached only when there is no card number, the remote flag is on
                // and the guarantee method is centrally billed.
                final String paymentVal = getContext().getString(StringResources.payment_method_centralized);
                primaryPaymentMethodView.getValue().setText(paymentVal);
                primaryPaymentMethodView.getValue().setContentDescription(paymentVal);

                String billingVal;
                // Only ROOM_AND_TAX picks the room-and-tax text; any other charge type, including
                // null, gets the room-only text.
                if (DirectPayChargeOption.Type.ROOM_AND_TAX == checkout.getCentrallyDirectBillChargeType()) {
                    billingVal = getContext().getString(StringResources.centrally_billed_room_tax);
                } else {
                    billingVal = getContext().getString(StringResources.centrally_billed_room);
                }

                // When a department code is present, it is folded into the billing text through
                // the format string; otherwise the plain billing text is used.
                if (StringUtils.isEmpty2(checkout.getCentrallyDirectBillDepartmentCode())) {
                    secondaryPaymentMethodView.getValue().setText(billingVal);
                    secondaryPaymentMethodView.getValue().setContentDescription(billingVal);
                } else {

                    billingVal = getContext().getString(StringResources.centrally_billed_dept_code, billingVal, checkout.getCentrallyDirectBillDepartmentCode());
                    secondaryPaymentMethodView.getValue().setText(billingVal);
                    secondaryPaymentMethodView.getValue().setContentDescription(billingVal);
                }

                primaryPaymentMethodView.setVisibility(VISIBLE);
                secondaryPaymentMethodView.setVisibility(VISIBLE);
            } else if (checkout.getTotalPoints() != null) {
                // Any non-null points total selects this branch, including zero.
                primaryPaymentMethodView.getValue().setText(StringResources.reservation_paid_with_points);
            } else {
                // If no payment source matches, the primary row is hidden as well, so no payment
                // row shows.
                primaryPaymentMethodView.setVisibility(GONE);
            }
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.reservation_info_view, this, true);
        // If no FirebaseUtil is available, the flag defaults to false. Because it is read only
        // here, a later change to the remote flag does not affect an existing view.
        centralBillingEnabled = ObjectUtils.mapOr(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isDirectPayActive, false);
    }

    /**
     * Each call rewrites every row from the new checkout, so the same view can be bound again.
     */
    public void bind(Checkout checkout, boolean hidePayment) {
        this.checkout = checkout;
        this.hidePayment = hidePayment;
        populate();
    }
}

/*
 * Shows the payment split of a reservation: the amount already paid, or the amount due today when
 * no paid amount is recorded, plus the remaining balance and its due date. The constructors
 * inflate the layout and cache its text views and rows. bindCharges then fills them from a
 * ReservationCharges, formats money in the stay currency, and hides the remaining-balance and
 * due-date rows when they have nothing to show.
 */
package com.drabenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout2.CheckoutHelper;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.ReservationCharges;

import java.math.BigDecimal;

import app.di6.ServiceLocator;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class PartialPaymentView extends LinearLayout {

    private TextView amountLabel;
    private TextView amountPaidView;
    private TextView remainingDueView;
    private TextView remainingDueDateView;
    private View remainingDueDateRow;
    private View remainingDueRow;

    public PartialPaymentView(Context context) {
        super(context);
        initViews();
    }

    public PartialPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true puts the layout's views under this LinearLayout, which
        // is why the lookups below search this view.
        LayoutInflater.from(getContext()).inflate(LayoutIds.partialPaymentView, this, true);

        amountLabel = (TextView) ViewUtils.findView(this, ViewIds.amountPaidLabel);
        amountPaidView = (TextView) ViewUtils.findView(this, ViewIds.amountPaid);
        remainingDueView = (TextView) ViewUtils.findView(this, ViewIds.remainingDueAmount);
        remainingDueDateView = (TextView) ViewUtils.findView(this, ViewIds.remainingDueDate);
        remainingDueRow = ViewUtils.findView(this, ViewIds.remainingDueRow);
        remainingDueDateRow = ViewUtils.findView(this, ViewIds.remainingDueDateRow);
    }

    public void bindCharges(ReservationCharges charges, Currency stayCurrency) {
        FirebaseUtil fu = ServiceLocator.get(FirebaseUtil.class);
        final BigDecimal amountPaid;
        // A recorded paid amount takes priority; only when it is null does the view fall back to
        // the amount due today, and the label switches to match.
        if (charges.getAmountPaid() != null) {
            amountLabel.setText(getResources().getString(StringResources.amountPaidLabel));
            amountPaid = charges.getAmountPaid();
        } else {
            amountLabel.setText(StringResources.amountDueTodayLabel);
            amountPaid = charges.getAmountDueToday();
        }

        // When both amounts are null the label is still set but the amount text is left as it was.
        if(amountPaid != null) {
            amountPaidView.setText(CheckoutHelper.formatPriceWithCode(getContext(), stayCurrency, amountPaid, true, true));
        }

        // compareTo is used rather than equals, so a zero at any scale, such as 0.00, counts as
        // zero and hides the row; a null amount hides it too.
        if(charges.getRemainingDueAmount() != null && charges.getRemainingDueAmount().compareTo(BigDecimal.ZERO) != 0) {
            remainingDueView.setText(CheckoutHelper.formatPriceWithCode(getContext(), stayCurrency, charges.getRemainingDueAmount(), true, true));
        } else {
            // Rows are only hidden here, so a view bound again after a hide keeps the row gone.
            remainingDueRow.setVisibility(View.GONE);
        }

        if (charges.getRemainingDueDate() != null) {
            remainingDueDateView.setText(charges.getRemainingDueDate().toString("EEE, MMMM d, yyyy"));
        } else {
            remainingDueDateRow.setVisibility(View.GONE);
        }

    }

}

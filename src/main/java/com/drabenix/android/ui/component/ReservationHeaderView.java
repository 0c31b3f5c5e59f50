/*
 * Shows the greeting, status line, confirmation, e-mail or cancellation details and a modify
 * button at the top of a reservation screen. Views are inflated and looked up in the constructors,
 * so they exist before any state is set. setCheckoutState stores the checkout and three flags,
 * then bindGuestName picks the checked-in or checked-out wording; nothing is bound when the guest
 * or first name is missing. Taps on the modify button go to the registered ModifyListener and are
 * ignored while none is set.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.R;


import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;

public class ReservationHeaderView extends FrameLayout {

    private TextView titleView;
    private TextView statusView;
    private LabeledTextView confirmationView;
    private LabeledTextView emailView;

    private Checkout checkout;
    private LabeledTextView cancellationView;
    private Button modifyButton;
    private ModifyListener listener;
    private boolean isCheckedIn;
    private boolean isSharedReservation;
    private boolean isCancelledView;

    /**
     * Each branch appends "<FirstName>," to a fresh builder, so the title never carries text from
     * an earlier bind.
     */
    private void bindGuestName() {
        // Must set first name
        if (checkout.getGuest() == null || StringUtils.isEmpty2(checkout.getGuest().getFirstName())) {
            // Returning early leaves every child view as it was from the layout or from the
            // previous bind.
            return;
        }

        String firstName = StringUtils.capitalize(checkout.getGuest().getFirstName());
        StringBuilder title = new StringBuilder();

        if (isCheckedIn) {
            bindCheckInText(title, firstName);
        } else {
            bindCheckedOutText(title, firstName);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.reservation_header_view, this);
        titleView = (TextView) ViewUtils.findView(this, R.id.greeting);
        statusView = (TextView) ViewUtils.findView(this, R.id.status);
        confirmationView = (LabeledTextView) ViewUtils.findView(this, R.id.confirmation);
        emailView = (LabeledTextView) ViewUtils.findView(this, R.id.email);
        cancellationView = (LabeledTextView) ViewUtils.findView(this, R.id.cancellation);
        modifyButton = (Button) ViewUtils.findView(this, R.id.modify_button);
        // The listener field is read at click time, so setListener may be called before or after
        // binding.
        modifyButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onModifyClicked();
            }
        });
    }

    /**
     * Used whenever isCheckedIn is false, which includes every call that comes through
     * setCheckout.
     */
    private void bindCheckedOutText(StringBuilder title, String firstName) {
        // A checkout counts as cancelled here only when it also has a cancellation id; a cancelled
        // checkout without an id falls through to the normal confirmation layout.
        if (checkout.isCancelled() && !StringUtils.isEmpty2(checkout.getCancellationId())) {
            confirmationView.setVisibility(GONE);
            emailView.setVisibility(GONE);
            cancellationView.setVisibility(VISIBLE);
            cancellationView.getValue().setText(checkout.getCancellationId());

            title.append(firstName).append(",");
            titleView.setText(title);
            statusView.setText(getContext().getString(R.string.reservation_cancellation));
            modifyButton.setVisibility(GONE);
            return;
        }

        // Shared stays get a plain "<name>," title with a checked-out status; otherwise the title
        // is prefixed with the thanks string, and the status uses getText, which keeps any styling
        // in that resource.
        if (isSharedReservation) {
            title.append(firstName).append(",");
            titleView.setText(title);
            statusView.setText(getContext().getString(R.string.reservation_checked_out));
        } else {
            title.append(getContext().getString(R.string.reservation_thanks)).append(" ");
            title.append(firstName).append(",");
            titleView.setText(title);
            statusView.setText(getContext().getText(R.string.enjoy));
        }

        cancellationView.setVisibility(GONE);
        confirmationView.setVisibility(VISIBLE);
        emailView.setVisibility(VISIBLE);
        confirmationView.getValue().setText(checkout.getConfirmationId());
        // The guest is non-null here because bindGuestName returns early when it is missing.
        emailView.getValue().setText(checkout.getGuest().getEmail());
        // The modify button shows only for checkouts with more than one room: two rooms show it
        // and one room hides it.
        app.checkout2.ViewUtils.setVisible(modifyButton, checkout.getRooms().size() > 1);
    }

    /**
     * Confirmation and e-mail are always hidden in this state; the cancellation row is made
     * visible only when an id exists and is not hidden here.
     */
    private void bindCheckInText(StringBuilder title, String firstName) {
        confirmationView.setVisibility(GONE);
        emailView.setVisibility(GONE);
        title.append(firstName).append(",");
        titleView.setText(title);
        if (isCancelledView) {
            statusView.setText(getContext().getString(R.string.reservation_cancellation));
        } else {
            statusView.setText(getContext().getString(R.string.thanks_for_booking));
        }
        if (!StringUtils.isEmpty2(checkout.getCancellationId())) {
            cancellationView.setVisibility(VISIBLE);
            cancellationView.getValue().setText(checkout.getCancellationId());
        }
    }

    public ReservationHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ReservationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Shortcut for the checked-out case where the view is not marked as a cancelled view.
     */
    public void setCheckout(Checkout checkout, boolean isSharedStay) {
        setCheckoutState(checkout, false, isSharedStay, false);
    }

    public void setCheckoutState(Checkout checkout, boolean isCheckedIn, boolean isSharedStay, boolean isCancelledView) {
        this.checkout = checkout;
        this.isCheckedIn = isCheckedIn;
        this.isSharedReservation = isSharedStay;
        this.isCancelledView = isCancelledView;
        bindGuestName();
    }

    public void setListener(ModifyListener listener) {
        this.listener = listener;
    }

    public interface ModifyListener {
        void onModifyClicked();
    }
}

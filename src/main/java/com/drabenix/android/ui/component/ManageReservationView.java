/*
 * Shows the manage-reservation text and the modify and cancel buttons for one booking, and decides
 * from the hotel brand, a feature flag and the checkout fields which message appears and whether
 * each button works. The constructors inflate the layout and route both buttons through debounced
 * clicks to a listener, which has to be set before a button is tapped. bindCheckout picks one of
 * four text branches and sets the buttons' enabled state; for non-main brands it then narrows that
 * state with booking-source rules, which can also hide the buttons.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;
import app.checkout2.DeviceUtils;
import app.checkout2.MessageTemplate;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ThemeResources;
import utils.VisibilityUtils;
import app.di19.KoinLocator;
import app.hotel.BrandLogos;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import configs.Configs;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;

public class ManageReservationView extends FrameLayout {

    private final FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);

    private ManageReservationListener listener;
    private Button modifyButton;
    private Button cancelButton;
    /**
     * Number dialled from the link in the default message; it is read at click time, so it holds
     * the value stored by the latest bindCheckout.
     */
    private String reservationCenterNumber;

    public interface ManageReservationListener {
        void onModifyReservation();

        void onCancelReservation();
    }

    public ManageReservationView(Context context) {
        super(context);
        initViews(context);
    }


    public ManageReservationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.manageReservationView, this, true);

        modifyButton = (Button) ViewUtils.findView(this, ViewIds.modifyButton);
        cancelButton = (Button) ViewUtils.findView(this, ViewIds.cancelButton);

        // The lambdas read the listener field when clicked, so it may be set after construction
        // but not after a tap.
        modifyButton.setOnClickListener(DebouncedClickListener.wrap(v -> listener.onModifyReservation()));
        cancelButton.setOnClickListener(DebouncedClickListener.wrap(v -> listener.onCancelReservation()));
    }

    /**
     * Every link in the default text dials the reservation center number regardless of the link's
     * URL, and is colored with the theme's link color.
     */
    private void setDefaultManageReservation(TextView manageReservation) {
        manageReservation.setText(TextFormatter.applyClickableLinks(getContext().getText(StringResources.manageReservationDefault),
                (widget, url) -> Navigator.dialPhone(getContext(), reservationCenterNumber),
                ThemeResources.resolveThemeColor(getContext(), android.R.attr.textColorLink)));
        manageReservation.setLinksClickable(true);
        manageReservation.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindCheckout(Checkout checkout, HotelInfo hotelInfo, Configs configs) {
        TextView manageReservation = (TextView) ViewUtils.findView(this, ViewIds.manageReservationText);
        // Default number; main brands replace it with the value under the other configured key.
        reservationCenterNumber = configs.getPhoneNumbers().get("reservationCenterNumber");
        boolean allowModify = false;
        // Branch order decides the outcome: main brand first, then a loyalty reservation while the
        // flag is on, then an expired cancellation window; only the last branch can enable the
        // buttons.
        if (BrandLogos.isMainBrand(hotelInfo.getBrandCode())) {
            reservationCenterNumber = configs.getPhoneNumbers().get("reservationCenterAmrNumber");
            setDefaultManageReservation(manageReservation);
        } else if (firebaseUtil.isRadissonActive() && checkout.isRadissonLoyaltyReservation()) {
            ViewStub viewStub = (ViewStub) ViewUtils.findView(this, ViewIds.radissonLoyaltyStub);
            // Inflating the stub replaces it in the view tree with the loyalty layout.
            viewStub.inflate();
            setDefaultManageReservation(manageReservation);
        } else if (UnboxingUtils.unboxBoolean(checkout.getCancelExpired())) {
            manageReservation.setText(StringResources.cancellationExpired);
        } else {
            setDefaultManageReservation(manageReservation);
            // Bookings that cannot be served centrally show a call-the-hotel message with the
            // hotel phone in place of HOTEL_PHONE_NUMBER, tappable only on devices with phone
            // service, and both buttons stay disabled.
            if (checkout.isNotServiceableCentrally()) {
                Spanned phoneNumberLink = TextFormatter.applyTertiaryFont(hotelInfo.getPhone());
                if (DeviceUtils.hasPhoneService(getContext())) {
                    phoneNumberLink = TextFormatter.makeClickable(phoneNumberLink,
                                              (v) -> {
                                                  AnalyticsTracker.trackScreen("Call Hotel Direct");
                                                  Navigator.dialPhone(getContext(), hotelInfo.getPhone());
                                              });

                }
                MessageTemplate.fromResource(getResources(),
                                             StringResources.manageReservationCallHotel)
                        .putPlaceholder("HOTEL_PHONE_NUMBER", phoneNumberLink)
                        .applyToView(manageReservation);
            } else {
                allowModify = true;
            }
        }
        // Every branch other than the centrally serviceable one leaves both buttons disabled here.
        modifyButton.setEnabled(allowModify);
        cancelButton.setEnabled(allowModify);

        // For non-main brands these calls apply the booking-source rules on top of the
        // enabled state set above, and they also set button visibility.
        if (!BrandLogos.isMainBrand(hotelInfo.getBrandCode())) {
            // Each button ends enabled only when allowModify and its own rule agree. Example:
            // allowModify true and not cancellable leave cancel hidden and disabled; allowModify
            // false leaves both visible buttons disabled.
            setAllowCancel(checkout.isBookingSourceCancellable());
            setAllowModify(checkout.isBookingSourceModifiable() && !RatePlanCodes.isSrdOrPpc(checkout.getRatePlanCode()));
            cancelButton.setEnabled(allowModify && cancelButton.isEnabled());
            modifyButton.setEnabled(allowModify && modifyButton.isEnabled());
        }
    }

    public void setAllowCancel(boolean value) {
        // Visibility and the enabled state follow the same value; callers outside bindCheckout can
        // use this to override a button.
        VisibilityUtils.setVisible(cancelButton, value);
        cancelButton.setEnabled(value);
    }

    public void setAllowModify(boolean value) {
        VisibilityUtils.setVisible(modifyButton, value);
        modifyButton.setEnabled(value);
    }

    public void setManageReservationListener(ManageReservationListener manageReservationListener) {
        this.listener = manageReservationListener;
    }

}

/*
 * Runs the checkout screen for a hotel booking. It reads the hotel id, reservation, optional
 * pending room, context id and promotion discount from the launching intent, or from the saved
 * bundle after recreation, and then builds a CheckoutViewModel. Each CheckoutResult the view model
 * publishes goes through handleCheckoutState and then a per-action handler, which calls
 * applyCheckoutResponse to move the new response into currentResponse and rebuild
 * checkoutCriteria. After that, the five collapsible sections are redrawn; each section is backed
 * by a fragment that other methods find by its tag. Pressing continue runs validateCheckoutForm,
 * then an optional central payment step, then completeCheckout; a successful result opens the
 * confirmation screen and finishes this one.
 */
package com.drabenix.android.feature.checkout.ui;

import account.AccountService;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.ClickTracker;

import billing.BillingService;

import brands.BrandUtils;

import cache.SearchStateStore;

import cardselector.PaymentCardSelectorFragment;

import checkoutbase.PaymentInformationFragment;
import checkoutbase.PaymentRateDetailsFragment;

import di.ServiceLocator;

import dialogs.BackPressDialogFragment;
import dialogs.ErrorDialogFragment;
import dialogs.ResponseErrorDialogFragment;
import dialogs.TermsDialogFragment;
import dialogs.UniversalSignInDialog;

import errors.ErrorInfo;

import events.AccountChangedEvent;
import events.ChangeStayEvent;
import events.CheckoutBackPressedEvent;
import events.CheckoutResponseEvent;
import events.CountrySelectedEvent;
import events.MemberNumberChangedEvent;
import events.ModifyRoomEvent;
import events.RateDetailsEvent;
import events.RoomEditEvent;
import events.SessionExpiredEvent;
import events.SignInRequiredEvent;

import extras.IntentKeys;

import features.FeatureFlags;

import helpers.CardTypeHelper;
import helpers.ChargesHelper;
import helpers.CheckoutUtils;
import helpers.FragmentFinder;
import helpers.KeyboardHelper;
import helpers.TextBinder;
import helpers.TextFormatter;
import helpers.TextLinkHelper;
import helpers.ViewModelFactory;

import host.CheckoutHost;

import linkstyle.LinkStyleProvider;
import linkstyle.LinkStyles;

import nullsafe.OptionalUtils;

import payment.CompleteCheckoutInterstitialFragment;
import payment.PaymentFragment;

import paymentinfo.PaymentInfoArgs;
import paymentinfo.PaymentInfoFragment;

import pricing.PricingType;

import profile.ProfileRepository;

import refresh.CheckoutRefreshEvent;

import result.CheckoutAction;
import result.CheckoutResult;

import section.CheckoutSection;

import sections.GuestInformationFragment;
import sections.PaymentFragmentFactory;
import sections.ReservationHeadingFragment;
import sections.RoomDetailsFragment;
import sections.SpecialRequestsFragment;
import sections.SummaryOfChargesFragment;

import storage.BookingPreferences;
import storage.RecentSearchStore;
import storage.StaticInfoCache;

import textstyle.LinkStyle;

import tracking.CheckoutTracker;

import util.BooleanUtils;
import util.CollectionUtils;
import util.Logger;
import util.RateCodeUtils;
import util.StringUtils;

import viewmodel.CheckoutViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import chi.feature.checkout.peltanor.view.LegacyPeltaNorActivity;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.common.ui.view.ToggleView;
import com.drabenix.android.feature.multiroom.ui.AddRoomActivity;
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.ui.LoadingActivity;
import com.drabenix.android.ui.component.CheckableCondition;
import com.drabenix.android.ui.component.CheckoutTimerView;
import com.drabenix.android.ui.util.FragmentHelper;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Configurations;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Besides hosting the checkout sections through CheckoutHost, the activity is the callback target
 * for the sign-in dialog, the back-press dialog, the response-error dialog and the central
 * PaymentFragment. Those components call onSignInCompleted, onExitCheckout, onContinueCheckout,
 * onErrorDialogResult and onPaymentSessionCreated back into this class.
 */
@SuppressWarnings("deprecation")
public class CheckoutActivity extends LoadingActivity
    implements CheckoutHost, UniversalSignInDialog.Listener, BackPressDialogFragment.Listener,
               ResponseErrorDialogFragment.Listener, PaymentFragment.Listener {

    /**
     * Assigned in onCreate from the ViewModelProvider, so no method may use it before onCreate has
     * run.
     */
    private CheckoutViewModel checkoutViewModel;
    /**
     * Built in the constructor, but its lambda createCheckoutViewModel only runs when
     * ViewModelProvider.get needs a new instance in onCreate. By then, contextId, hotelId and
     * rateCode have already been filled in.
     */
    private ViewModelProvider.Factory viewModelFactory;

    /**
     * Makes sure the signed-in guest profile is copied into checkoutCriteria only on the first
     * successful retrieve. It is kept in the saved bundle and cleared by resetAndFinish.
     */
    private boolean guestProfileAdded = false;
    /**
     * Set to true once a COMPLETE_CHECKOUT result applies. It is written to and read back from the
     * saved bundle.
     */
    private boolean bookingCompleted = false;
    /**
     * Computed in proceedToPayment from the summary fragment and later forwarded to the
     * confirmation screen as "update_your_extras".
     */
    private boolean updateExtras = false;
    /**
     * Read once from FeatureFlags in onCreate and passed to every SummaryOfChargesFragment this
     * activity creates.
     */
    private boolean paymentFlagEnabled = false;
    /**
     * True on a fresh launch and false after restoring from a bundle; restoreSectionStates uses it
     * to choose between default section states and the states the toggles already hold.
     */
    private boolean firstLoad = true;

    private String hotelId;
    private String contextId;
    /**
     * Defaults to 0 when the intent lacks "promotion_discount". The value is passed unchanged to
     * the summary fragment and to the confirmation screen.
     */
    private int promotionDiscount;

    private Reservation reservation;
    private HotelInfo hotelInfo;
    private CheckoutCriteria checkoutCriteria;
    /**
     * The most recently applied response. Most rendering code dereferences it without a null
     * check, so those paths assume a retrieve has already succeeded.
     */
    private CheckoutServiceResponse currentResponse;
    /**
     * The response that currentResponse replaced the last time applyCheckoutResponse succeeded. It
     * is compared in handleModifyRoomResult and serves as the fallback source of payment cards in
     * mergeResponseData.
     */
    private CheckoutServiceResponse previousResponse;
    /**
     * Null until a CountrySelectedEvent carries a country. Every "US" check against it guards for
     * null first.
     */
    private Country selectedCountry;

    /**
     * A room waiting to be added. It comes from the intent, and may have to wait for sign-in; it
     * is cleared once addPendingRoom has been called or when sign-in is cancelled.
     */
    private PendingRoom pendingRoom;
    private RoomStayCharges roomStayCharges;
    /**
     * When non-null at a successful sign-in and its code is a reward rate, its code and name are
     * copied into the reservation and the field is cleared.
     */
    private RatePlan ratePlan;

    private final CheckoutTracker checkoutTracker = ServiceLocator.get(CheckoutTracker.class);
    /**
     * Copied from the reservation in onCreate before the view model is built, because
     * createCheckoutViewModel passes it to the view model and the session-expired handler tests it
     * for a member rate.
     */
    private String rateCode;

    private CoordinatorLayout rootLayout;
    private CheckoutTimerView checkoutTimer;
    private Button addRoomButton;
    private Button continueButton;
    private ConstraintLayout enrollLayout;
    private CompoundButton enrollCheckBox;
    private ConstraintLayout marketingLayout;
    private CompoundButton marketingCheckBox;

    private ScrollView contentScroll;
    private TextView errorText;
    private TextView summaryText;
    private TextView roomStayText;
    private TextView roomOccupancyText;
    private TextView nameText;
    private TextView emailText;
    private View guestInfoContainer;
    private View cardSectionView;
    private ImageView cardTypeIcon;
    private TextView cardNumberText;
    private TextView cardExpiryText;

    private TextView specialRequestsText;
    private TextView noSpecialRequestsText;
    private TextView termsText;
    private TextView promoTermsText;
    private TextView promoDivider;
    private LabeledTextView amrLabel;
    private LabeledTextView alertsView;
    private LabeledTextView guaranteeView;
    private CheckableCondition nonRefundableCondition;
    private CheckableCondition adultsOnlyCondition;

    private ToggleView summaryToggle;
    private ToggleView roomToggle;
    private ToggleView guestToggle;
    private ToggleView paymentToggle;
    private ToggleView specialRequestsToggle;

    /**
     * Only prepares the factory here; the view model is created in onCreate. When the
     * ViewModelProvider already holds an instance after recreation, the factory is not called
     * again.
     */
    public CheckoutActivity() {
        super();
        viewModelFactory = ViewModelFactory.create(this, this::createCheckoutViewModel);
    }

    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public CheckoutCriteria getCheckoutCriteria() {
        return checkoutCriteria;
    }

    @Override
    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    @Override
    public CheckoutServiceResponse getCheckoutResponse() {
        return currentResponse;
    }

    @Override
    public void onSignInCancelled() {
        // Drops both deferred actions, so a later successful sign-in does not apply a stale reward
        // rate plan or add a room the user abandoned.
        super.onSignInCancelled();
        ratePlan = null;
        pendingRoom = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; checkoutTimer is assigned in onCreate, so this relies on
        // onCreate having reached the view lookups.
        checkoutTimer.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 26 is the one used by the ModifyRoomEvent handler when it opens the room
        // editor. The returned adults, minors, extra bed and minor ages are sent to the view model
        // for the room at the returned index, which defaults to room 0.
        if (requestCode == 26 && resultCode == RESULT_OK) {
            trackRoomEditEvent();
            RoomCriteria roomCriteria = data.getParcelableExtra("com.drabenix.android.intent.extra.OUTPUT_ROOM_CRITERIA");
            int roomIndex = data.getIntExtra("com.drabenix.android.intent.extra.ROOM_INDEX", 0);
            checkoutViewModel.modifyRoom(roomIndex,
                roomCriteria.getAdults(),
                roomCriteria.getMinors(),
                roomCriteria.getExtraBed(),
                roomCriteria.getAgeOfMinors()
            );
        } else if (requestCode == 27 && resultCode == RESULT_OK) {
            // Request code 27 comes from openAddRoomScreen. The returned room is read under the
            // same "PENDING_ROOM" key that onCreate reads from the launch intent.
            addPendingRoom(data.getParcelableExtra("PENDING_ROOM"));
        }

        // super runs after the local handling for all request codes, so codes not matched above
        // still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the complete-checkout interstitial is present, back presses are ignored entirely.
        // No dialog is shown, the keyboard stays up and no event is posted.
        if (FragmentHelper.findByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment") != null) {
            return;
        }

        Fragment paymentFragment = FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");
        // The payment section gets the first chance to handle the press and receives
        // finishCheckoutFlow to call if it decides to leave checkout. A section of any other type,
        // or no section at all, counts as not handled.
        boolean handled = paymentFragment instanceof PaymentInfoFragment
            && ((PaymentInfoFragment) paymentFragment).handleBackPress(this::finishCheckoutFlow);

        if (!handled) {
            showBackPressDialog();
        }

        // The keyboard is hidden and CheckoutBackPressedEvent is sent whether the press went to
        // the payment section or to the exit dialog.
        KeyboardHelper.hideKeyboard(this, getCurrentFocus());
        Ti.c_2.c().p(new CheckoutBackPressedEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated by setContentView use it.
        setTheme(R.style.Choice_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        setupToolbar();

        checkoutTimer = (CheckoutTimerView) findViewById(R.id.checkout_timer);
        rootLayout = (CoordinatorLayout) findViewById(R.id.checkout_root_layout);
        enrollLayout = (ConstraintLayout) findViewById(R.id.chi_privileges_layout);
        contentScroll = (ScrollView) findViewById(R.id.checkout_content_scroll);
        errorText = (TextView) findViewById(R.id.checkout_error_text);
        summaryText = (TextView) findViewById(R.id.summary_of_charges_text);
        roomStayText = (TextView) findViewById(R.id.room_stay_text);
        roomOccupancyText = (TextView) findViewById(R.id.room_occupancy_text);
        nameText = (TextView) findViewById(R.id.name_text);
        emailText = (TextView) findViewById(R.id.email_text);
        guestInfoContainer = findViewById(R.id.guest_info_container);
        cardTypeIcon = (ImageView) findViewById(R.id.card_type_icon);
        cardNumberText = (TextView) findViewById(R.id.card_number_text);
        cardExpiryText = (TextView) findViewById(R.id.card_expiry_text);
        cardSectionView = findViewById(R.id.card_section);
        specialRequestsText = (TextView) findViewById(R.id.special_requests_text);
        noSpecialRequestsText = (TextView) findViewById(R.id.no_special_requests_text);
        promoTermsText = (TextView) findViewById(R.id.val_slot_fragment_promo_terms);
        promoDivider = (TextView) findViewById(R.id.divider_list_item);
        termsText = (TextView) findViewById(R.id.terms_link);
        amrLabel = (LabeledTextView) findViewById(R.id.amr_notice);
        alertsView = (LabeledTextView) findViewById(R.id.hotel_alerts);
        guaranteeView = (LabeledTextView) findViewById(R.id.extra_guarantee);
        addRoomButton = (Button) findViewById(R.id.add_room_button);
        continueButton = (Button) findViewById(R.id.continue_button);
        enrollCheckBox = (CompoundButton) findViewById(R.id.enroll_checkbox);
        marketingLayout = (ConstraintLayout) findViewById(R.id.marketing_layout);
        marketingCheckBox = (CompoundButton) findViewById(R.id.marketing_checkbox);
        nonRefundableCondition = (CheckableCondition) findViewById(R.id.non_refundable_text);
        adultsOnlyCondition = (CheckableCondition) findViewById(R.id.adults_only_text);
        // This is read on every creation, including restores, because it is not part of the saved
        // bundle.
        paymentFlagEnabled = ServiceLocator.get(FeatureFlags.class).isPaymentFlagEnabled();

        // A fresh launch reads its inputs from the intent. After recreation, the saved bundle
        // supplies them instead and the intent is ignored.
        if (savedInstanceState == null) {
            hotelId = getIntent().getStringExtra("EXTRA_HOTEL_ID");
            reservation = getIntent().getParcelableExtra("EXTRA_RESERVATION_CRITERIA");

            // When a pending room is supplied, the reservation's checkout rate description and
            // code are taken from that room's rate plan. As a result, rateCode below reflects the
            // pending room's plan rather than the reservation's original one.
            if (getIntent().hasExtra("PENDING_ROOM")) {
                this.pendingRoom = getIntent().getParcelableExtra("PENDING_ROOM");
                this.roomStayCharges = pendingRoom.getRoomStayCharges();
                reservation.setCheckoutRateDesc(pendingRoom.getRoomStayCharges().getRatePlan().getName());
                reservation.setCheckoutRateCode(pendingRoom.getRoomStayCharges().getRatePlan().getRatePlanCode());
            }

            if (getIntent().hasExtra("EXTRA_CONTEXT_ID")){
                this.contextId = getIntent().getStringExtra("EXTRA_CONTEXT_ID");
            }

            // Falls back to 0 when the extra is absent, so a launch without a promotion shows no
            // discount.
            promotionDiscount = getIntent().getIntExtra("promotion_discount", 0);
        } else {
            // Only these fields are restored. pendingRoom, selectedCountry and hotelInfo start
            // empty again after recreation, and firstLoad becomes false so that
            // restoreSectionStates reuses the existing toggle states.
            this.contextId = savedInstanceState.getString("EXTRA_CONTEXT_ID");
            hotelId = savedInstanceState.getString("EXTRA_HOTEL_ID");
            reservation = savedInstanceState.getParcelable("EXTRA_RESERVATION_CRITERIA");
            currentResponse = savedInstanceState.getParcelable("EXTRA_CHECKOUT_RESPONSE");
            checkoutCriteria = savedInstanceState.getParcelable("EXTRA_CHECKOUT_CRITERIA");
            roomStayCharges = savedInstanceState.getParcelable("EXTRA_ROOM_STAY_CHARGES");
            guestProfileAdded = savedInstanceState.getBoolean("EXTRA_GUEST_PROFILE_ADDED");
            bookingCompleted = savedInstanceState.getBoolean("EXTRA_BOOKING_COMPLETED");
            promotionDiscount = savedInstanceState.getInt("promotion_discount");
            firstLoad = false;
        }

        // The reservation must be non-null by this point, whether it came from the intent or the
        // bundle; otherwise this dereference throws.
        rateCode = reservation.getCheckoutRateCode();

        // Runs before the view model is built and only calls LinkStyles.from with the registered
        // LinkStyleProvider.
        initTrackingService();

        checkoutViewModel = new ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel.class);

        // Only a restore supplies criteria here; on a fresh launch checkoutCriteria is still null,
        // and the view model first receives criteria from applyCheckoutResponse.
        if (checkoutCriteria != null) {
            checkoutViewModel.setCriteria(checkoutCriteria);
        }

        // handleCheckoutState is the handler registered here with this activity, and it ends each
        // pass by calling onStateHandled on the view model.
        checkoutViewModel.getCheckoutState().i(this, this::handleCheckoutState);
    }

    @Override
    @Ti.l_2
    public void onEvent(LoadingActivity.SignInResultEvent event) {
        super.onEvent(event);

        // Nothing happens unless sign-in succeeded and its response has no errors; a failed
        // sign-in leaves ratePlan and pendingRoom set for a later attempt.
        if (event.isSuccessful() && !hasErrors(event.getResponse())) {
            if (ratePlan != null && RateCodeUtils.isRewardRate(ratePlan.getRatePlanCode())) {
                reservation.setRateCode(ratePlan.getRatePlanCode());
                reservation.setRateDesc(ratePlan.getName());

                // The updated reservation is also stored in ChoiceData so that other screens see
                // the reward rate, and ratePlan is cleared so it is applied only once.
                ChoiceData.getInstance().setReservation(reservation);
                ratePlan = null;
            }

            if (pendingRoom != null) {
                addPendingRoom(pendingRoom);
                pendingRoom = null;
            }

            // The fresh guest profile is copied into the existing criteria, and then the toggles
            // are rebound so that restoreSectionStates re-evaluates the guest and payment sections
            // against it.
            CheckoutUtils.applyGuestProfile(checkoutCriteria, ChoiceData.getInstance().getGuestProfileResponse(), currentResponse);
            bindToggleViews();

            enrollLayout.setVisibility(View.GONE);
            // preserve is true so that an existing guest section calls refresh and picks up the
            // signed-in profile instead of only validating.
            toggleGuestInformation(guestToggle.getState() == 0, true);
            showPaymentPromotion();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with onResume: both first check k(this), so this activity is never passed to v or
        // r twice in a row.
        if (Ti.c_2.c().k(this)) {
            Ti.c_2.c().v(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!Ti.c_2.c().k(this)) {
            Ti.c_2.c().r(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys written here must match the ones read in onCreate's restore branch; renaming a
        // key in one place but not the other loses that value on recreation.
        outState.putString("EXTRA_CONTEXT_ID", contextId);
        outState.putString("EXTRA_HOTEL_ID", hotelId);
        outState.putParcelable("EXTRA_RESERVATION_CRITERIA", reservation);
        outState.putParcelable("EXTRA_CHECKOUT_RESPONSE", currentResponse);
        outState.putParcelable("EXTRA_CHECKOUT_CRITERIA", checkoutCriteria);
        outState.putParcelable("EXTRA_ROOM_STAY_CHARGES", roomStayCharges);
        outState.putBoolean("EXTRA_GUEST_PROFILE_ADDED", guestProfileAdded);
        outState.putBoolean("EXTRA_BOOKING_COMPLETED", bookingCompleted);
        outState.putInt("promotion_discount", promotionDiscount);
    }

    @Override
    public boolean onSignInCompleted() {
        // Returns false, leaving the default handling in place, when there is no pending room or
        // the pending room's rate plan does not require CP. Otherwise it returns true even when
        // the sign-in dialog is not found.
        if (pendingRoom == null || !pendingRoom.getRoomStayCharges().getRatePlan().isRequiresCP()) {
            return false;
        }

        UniversalSignInDialog signInDialog = (UniversalSignInDialog) getSupportFragmentManager()
            .i0("UniversalSignInDialogFragment");

        // The pending room is added only when the sign-in dialog is still found under its tag. If
        // the dialog is gone, the room stays pending and onEvent(SignInResultEvent) can add it
        // later.
        if (signInDialog != null) {
            signInDialog.C0();
            addPendingRoom(pendingRoom);
            pendingRoom = null;
        }

        return true;
    }

    @Override
    public void onExitCheckout(DialogFragment dialog) {
        // A cancel request is sent only when a response exists, since without one there is no
        // checkout to cancel; the screen closes in both cases.
        if (currentResponse != null) {
            checkoutViewModel.cancelCheckout();
        }

        resetAndFinish();
        dialog.C0();
    }

    @Override
    public void onContinueCheckout(DialogFragment dialog) {
        // Continuing only calls C0 on the dialog; checkout state stays as it is.
        dialog.C0();
    }

    @Override
    public void onErrorDialogResult(boolean retry) {
        // A retry re-sends checkout tracking, which also makes the timer visible and hides
        // loading, instead of closing the screen. Declining resets the state and finishes.
        if (retry) {
            sendCheckoutTracking();
        } else {
            resetAndFinish();
        }
    }

    @Ti.l_2
    public void onEvent(ModifyRoomEvent event) {
        ClickTracker.trackClick("ModifyBTN");

        // Opens the room editor with request code 26, which onActivityResult answers. The hotel
        // code comes from hotelInfo, so hotelInfo must already be set by a result.
        Intent peltaNorToCheckout = new Intent(this, LegacyPeltaNorActivity.class);
        peltaNorToCheckout.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", hotelInfo.getCode());
        peltaNorToCheckout.putExtra("com.drabenix.android.intent.extra.ROOM_INDEX", event.getRoomIndex());
        peltaNorToCheckout.putExtra("com.drabenix.android.intent.extra.ROOM_STAY_DETAILS", event.getRoomStayDetails());
        startActivityForResult(peltaNorToCheckout, 26);
    }

    @Ti.l_2
    public void onEvent(RoomEditEvent event) {
        // Scrolls to the room section heading before the view model starts editing, so the user
        // sees the room being changed.
        contentScroll.scrollTo(0, roomToggle.getTop());
        checkoutViewModel.editRoom(event.getRoom());
    }

    @Ti.l_2(sticky = true)
    public void onEvent(SessionExpiredEvent event) {
        // The dialog is posted to the timer view's queue, so it appears after the current work on
        // the main thread instead of during event delivery.
        checkoutTimer.post(this::showReservationErrorDialog);

        // For member rates, the account is refreshed as well, since a member rate depends on the
        // account.
        if (RateCodeUtils.isMemberRate(rateCode)) {
            refreshAccount();
        }
    }

    @Ti.l_2(sticky = true)
    public void onEvent(AccountChangedEvent event) {
        // The event object is handed to t on the Ti.c_2.c() object before the view model is told
        // about the new account.
        Ti.c_2.c().t(event);

        checkoutViewModel.onAccountChanged(event.getAccount());
    }

    @Ti.l_2
    public void onEvent(SignInRequiredEvent event) {
        // The dialog cannot be cancelled and hides account creation, so the user has to sign in or
        // use the dialog's own cancel path, which reaches onSignInCancelled.
        new UniversalSignInDialog.Builder()
                .setMessage(getString(R.string.checkout_terms_click_to_sign_in_message))
                .setCancelable(false)
                .setShowCreateAccount(false)
                .show(getSupportFragmentManager());
    }

    @Ti.l_2
    public void onEvent(CountrySelectedEvent event) {
        // The marketing opt-in is cleared and hidden on every country change, and shown again
        // below only when enrollment applies to the new country.
        marketingCheckBox.setChecked(false);
        marketingLayout.setVisibility(View.GONE);

        if (event.getCountry() != null) {
            selectedCountry = event.getCountry();

            // Enrollment is evaluated in this order: signed-in users are never enrolled;
            // CP-eligible countries pre-check enrollment; any other country is unchecked and may
            // get a warning. For example, an eligible country with code "CA" and no suggested
            // enrollment leaves the box unchecked and the marketing row hidden.
            if (ChoiceData.getInstance().isSignedIn()) {
                enrollCheckBox.setChecked(false);
            } else if (event.getCountry().isCpEligible()) {
                boolean countryAllowsEnroll = "US".equals(event.getCountry().getCode());
                // This reads currentResponse directly, unlike the null-safe getCheckout used in
                // the other branch, so this branch depends on a response already having been
                // applied.
                boolean hasPaymentPlan = CheckoutUtils.isEnrollmentSuggested(currentResponse.getCheckout(), new StaticInfoCache(this).getConfigurations());

                // Pre-checks enrollment for "US" or when the configuration suggests it. For
                // example, "US" with no suggestion still checks the box.
                enrollCheckBox.setChecked(countryAllowsEnroll || hasPaymentPlan);

                if (enrollCheckBox.isChecked() && checkoutViewModel.showsMarketingConsent(event.getCountry())) {
                    marketingCheckBox.setChecked(checkoutViewModel.getDefaultMarketingOptIn());
                    marketingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                enrollCheckBox.setChecked(false);

                // A country that is not CP eligible shows a warning dialog only when enrollment
                // would have been suggested. OK simply dismisses it through dismissWarningDialog.
                if (CheckoutUtils.isEnrollmentSuggested(getCheckout(), new StaticInfoCache(this).getConfigurations())) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.s(getString(R.string.checkout_chi_privileges_unavailable_title));
                    alertDialogBuilder.h(getString(R.string.checkout_chi_privileges_unavailable_message))
                        .d(true)
                        .o(R.string.dialog_ok_button, (dialog, id) -> CheckoutActivity.dismissWarningDialog(dialog, id));
                    alertDialogBuilder.a().show();
                }
            }

            // Enroll layout is shown only when signed out and the country is CP eligible
            TextBinder.setVisible(enrollLayout, !ChoiceData.getInstance().isSignedIn() && event.getCountry().isCpEligible());
        }

        // The payment promotion is re-evaluated after every country change because its visibility
        // depends on selectedCountry being "US". This runs even when the event carried no country.
        Checkout checkout = getCheckout();

        if (checkout != null && checkout.getRatePlan() != null) {
            showPaymentPromotion();
        }
    }

    @Ti.l_2
    public void onEvent(RateDetailsEvent event) {
        // Shows the rate details for the plan carried by the event, under the
        // "RateDetailsFragment" tag.
        PaymentRateDetailsFragment.newInstance(event.getRatePlan()).R0(getSupportFragmentManager(), "RateDetailsFragment");
    }

    @Ti.l_2
    public void onEvent(MemberNumberChangedEvent event) {
        // An empty member number shows enrollment again and pre-checks it only for a "US"
        // selection. Any non-empty number hides and unchecks enrollment, since the guest already
        // has an account number.
        if (TextUtils.isEmpty(event.getMemberNumber())) {
            enrollLayout.setVisibility(View.VISIBLE);

            if (selectedCountry != null && "US".equals(selectedCountry.getCode())) {
                enrollCheckBox.setChecked(true);
            }
        } else {
            enrollLayout.setVisibility(View.GONE);
            enrollCheckBox.setChecked(false);
        }
    }

    @Ti.l_2
    public void onEvent(CheckoutRefreshEvent event) {
        // The refreshed checkout comes back through handleCheckoutState like any other result.
        checkoutViewModel.refreshCheckout();
    }

    @Override
    public void onPaymentSessionCreated(String paymentSessionId) {
        // The session id must be on the guest criteria before proceedToPayment passes
        // checkoutCriteria to completeCheckout.
        checkoutCriteria.getGuest().setPaymentSessionId(paymentSessionId);

        // The central payment fragment is found by the container id where submitCheckout placed
        // it, then passed to r before checkout continues.
        PaymentFragment paymentFragment = (PaymentFragment) FragmentHelper.findById(getSupportFragmentManager(), R.id.central_payment_information_fragment);

        if (paymentFragment != null) {
            getSupportFragmentManager().o()
                    .r(paymentFragment)
                    .k();
        }

        proceedToPayment();
    }

    /**
     * Mutates the map in place and replaces only the "email" and "creditCardName" messages with
     * localized strings; every other key keeps the server's text. applyCheckoutResponse passes in
     * a fresh HashMap copy for this reason.
     */
    public void localizeErrorMessages(Map<String, String> errors) {
        if (errors.containsKey("email")) {
            errors.put("email", getString(R.string.checkout_email_invalid));
        }

        if (errors.containsKey("creditCardName")) {
            errors.put("creditCardName", getString(R.string.checkout_payment_name_on_card_invalid));
        }
    }

    private void showReservationErrorDialog() {
        // Shows the session-expired error, then passes SessionExpiredEvent.class to s on the
        // Ti.c_2.c() object.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(getString(R.string.error), getString(R.string.checkout_session_expired), true, false);
        errorDialogFragment.R0(getSupportFragmentManager(), "ErrorDialogFragment");
        Ti.c_2.c().s(SessionExpiredEvent.class);
    }

    private void addPendingRoom(PendingRoom pendingRoom) {
        // Always pairs the room with the current reservation; the result arrives later as an
        // ADD_ROOM action.
        checkoutViewModel.addRoom(pendingRoom, reservation);
    }

    /**
     * Runs only after an OK RETRIEVE_CHECKOUT result that includes a checkout. bindToggleViews
     * comes before the section content because it looks up the toggle fields that the later steps
     * and restoreSectionStates use.
     */
    private void refreshCheckoutScreen() {
        updateReservationHeading();
        bindToggleViews();
        refreshCheckoutViews();
        setupBrandTerms();
        setupCheckoutTexts();
        showPaymentPromotion();
    }

    /**
     * Used as the mapping function in showPaymentPromotion: any non-null profile counts as a
     * member, and a missing profile falls back to FALSE.
     */
    private static Boolean hasGuestProfile(GuestProfile profile) {
        return profile != null;
    }

    private void showPaymentPromotion() {
        // Nothing happens, including the container visibility below, when the card selector is
        // disabled.
        if (!checkoutViewModel.isCardSelectorEnabled()) {
            return;
        }

        boolean isChoiceMember = (Boolean) OptionalUtils.mapOrDefault(ChoiceData.getInstance()
            .getGuestProfile(), CheckoutActivity::hasGuestProfile, Boolean.FALSE);

        // promotion is only for US selected country and choice members
        boolean visible = isChoiceMember
                & (selectedCountry != null && "US".equals(selectedCountry.getCode()))
                & !RateCodeUtils.isMemberRate(currentResponse.getCheckout().getRatePlan().getRatePlanCode());

        if (visible) {
            // Each visible call builds a new selector from the checkout's after-tax total and
            // currency code and puts it into the container with s, so repeated calls re-place it
            // rather than keeping the old one.
            PaymentCardSelectorFragment paymentCardSelectorFragment = PaymentCardSelectorFragment.newInstance(
                currentResponse.getCheckout().getTotalAfterTax(),
                PricingType.GDP,
                currentResponse.getCheckout().getCurrency().getCode(),
                false);

            getSupportFragmentManager().o()
                    .s(R.id.payment_card_selector_container, paymentCardSelectorFragment)
                    .i();
            // Interacting with the selector restarts the checkout timer, and picking a card opens
            // the payment section with that card.
            paymentCardSelectorFragment.setOnInteractionListener(checkoutTimer::reset);
            paymentCardSelectorFragment.setOnCardSelectedListener(this::onPaymentCardSelected);
        }

        // Hides the container whenever the promotion does not apply, including after a country
        // change away from "US".
        TextBinder.setVisible(findViewById(R.id.payment_card_selector_container), visible);
    }

    private Checkout getCheckout() {
        // Null-safe accessor used wherever currentResponse may not have arrived yet.
        return currentResponse != null ? currentResponse.getCheckout() : null;
    }

    private void proceedToPayment() {
        // The interstitial is shown before the request starts and is dismissed later by
        // mergeResponseData, showInterstitialError or a failed complete result. While it is
        // present, back presses are ignored.
        CompleteCheckoutInterstitialFragment fragment = new CompleteCheckoutInterstitialFragment();
        fragment.N0(false);
        fragment.R0(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment");

        SummaryOfChargesFragment summaryOfChargesFragment
            = (SummaryOfChargesFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "CheckoutSummaryOfChargesFragment");

        // updateExtras is kept in the field so that the confirmation intent can report it after
        // the complete result arrives.
        updateExtras = (summaryOfChargesFragment != null) && summaryOfChargesFragment.hasUpdatedExtras();

        // The marketing flag is stored inverted, as an opt-out. For example, a checked marketing
        // box sends opt-out false.
        checkoutCriteria.setOptOutOfMarketingEmail(!marketingCheckBox.isChecked());
        checkoutViewModel.completeCheckout(checkoutCriteria, enrollCheckBox.isChecked(), updateExtras);
    }

    /**
     * Shows the non-refundable condition for a ppc rate. A non-empty gpmOrderId uses the
     * configured checkbox text; otherwise an amr brand gets its own string and every other brand
     * gets the ppc statement.
     */
    private void applyPpcCheckbox(Configurations.CheckoutConfiguration checkoutConfiguration, String gpmOrderId) {
        // Special checkbox if PPC rate is applied.
        TextBinder.setVisible(nonRefundableCondition, true);

        // Use the configured text when there is a GPM order id
        if (!StringUtils.isEmpty(gpmOrderId)) {
            nonRefundableCondition.getCondition().setText(checkoutConfiguration.getPpcCheckboxText());
        } else {
            nonRefundableCondition.getCondition().setText(
                BrandUtils.isAmrBrand(hotelInfo.getBrandCode())
                ? R.string.checkout_amr_cc_info
                : R.string.eh_ppc_checkout_select_statement
            );
        }
    }

    private void setupBrandTerms() {
        // The brand-specific steps need hotelInfo and are skipped until a result supplies it, but
        // the guarantee message below is still shown from the checkout.
        if (hotelInfo != null) {
            StaticInfoCache staticInfoCache = new StaticInfoCache(this);
            Configurations configurations = staticInfoCache.getConfigurations();
            String brandCode = hotelInfo.getBrandCode();

            // For an amr brand, the standard notice is hidden and the configured html terms become
            // clickable links styled by the registered provider. Empty configured text leaves
            // termsText unchanged.
            if (BrandUtils.isAmrBrand(brandCode)) {
                amrLabel.setVisibility(View.GONE);
                LinkStyle linkStyle = LinkStyles.from(ServiceLocator.get(LinkStyleProvider.class));

                if (!StringUtils.isEmpty(configurations.getCheckoutConfiguration().getAmrTermsOfUseText())) {
                    CharSequence terms = TextLinkHelper.fromHtml(configurations.getCheckoutConfiguration().getAmrTermsOfUseText());
                    SpannableString spannableString = new SpannableString(terms);

                    TextLinkHelper.styleLinks(spannableString, linkStyle);

                    termsText.setText(spannableString);
                    termsText.setLinksClickable(true);
                    termsText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                // Other brands get the standard terms text, which opens the terms dialog when
                // clicked, plus promo terms and a divider when the brand has them.
                termsText.setText(CheckoutUtils.getTermsText(this));
                termsText.setOnClickListener(this::showTermsDialog);

                if (BrandUtils.hasPromoTerms(brandCode)) {
                    FeatureFlags featureFlags = ServiceLocator.get(FeatureFlags.class);
                    CharSequence terms = TextLinkHelper.fromHtml(featureFlags.getPromoTermsText());
                    promoTermsText.setText(terms);
                    promoTermsText.setVisibility(View.VISIBLE);
                    promoDivider.setVisibility(View.VISIBLE);
                }
            }

            // Hotel alerts are shown only when the list is non-empty. The view is never hidden
            // again here, so it stays visible once shown.
            if (CollectionUtils.isNotEmpty(hotelInfo.getAlerts())) {
                alertsView.getValue().setText(TextFormatter.formatAlerts(hotelInfo));
                alertsView.setVisibility(View.VISIBLE);
            }
        }

        Checkout checkout = getCheckout();

        if (checkout != null && !StringUtils.isEmpty(checkout.getGuaranteeMessage())) {
            guaranteeView.getValue().setText(checkout.getGuaranteeMessage());
            guaranteeView.setVisibility(View.VISIBLE);
        }
    }

    private CheckoutViewModel createCheckoutViewModel(SavedStateHandle handle) {
        // The positional arguments must match CheckoutViewModel's constructor. contextId, hotelId
        // and rateCode are read when this runs, which is during onCreate after they are set.
        return new CheckoutViewModel(getApplication(), handle,
            ServiceLocator.get(FragmentFinder.class),
            ServiceLocator.get(AccountService.class),
            ServiceLocator.get(ProfileRepository.class),
            ChoiceData.getInstance().getUserSession(),
            contextId,
            hotelId,
            rateCode,
            ServiceLocator.get(FeatureFlags.class),
            ServiceLocator.get(StaticInfoCache.class),
            ServiceLocator.get(BillingService.class));
    }

    private void onPaymentCardSelected(PaymentCard paymentCard) {
        // A null card, such as a cleared selection, is ignored. Otherwise the payment section is
        // forced to state 1 and, when it is the newer PaymentInfoFragment, preselects the card.
        if (paymentCard != null) {
            paymentToggle.setState(1);

            PaymentInformationFragment paymentFragment = (PaymentInformationFragment)
                    FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");

            if (paymentFragment instanceof PaymentInfoFragment) {
                ((PaymentInfoFragment) paymentFragment).selectCard(paymentCard);
            }

            // The 500 ms delay lets the section finish changing state before accessibility focus
            // is moved to its details.
            paymentToggle.getDetailsView().postDelayed(() -> {
                // move accessibility focus to the payment details
                paymentToggle.getDetailsView().performAccessibilityAction(64, null);
                paymentToggle.getDetailsView().sendAccessibilityEvent(8);
            }, 500);
        }
    }

    private void restoreSectionStates() {
        GuestProfileServiceResponse guestProfile = ChoiceData.getInstance().getGuestProfileResponse();
        boolean isSignedIn = ChoiceData.getInstance().isSignedIn();
        // Sections are only treated as having a known guest when the user is signed in and a
        // profile response exists.
        boolean guestResolved = isSignedIn && guestProfile != null;

        if (firstLoad) {
            // on new screen, init sections to default states
            summaryToggle.setState(CheckoutSection.SUMMARY_OF_CHARGES.getDefaultState(guestResolved));
            roomToggle.setState(CheckoutSection.ROOM_DETAILS.getDefaultState(guestResolved));
            // The guest section gets state 0 only when the signed-in profile already covers what
            // the rate code needs, and state 1 otherwise. The payment section follows the same
            // rule. For example, a signed-out user gets state 1 for both.
            guestToggle.setState(guestResolved && checkoutViewModel.isGuestInfoComplete(guestProfile.getGuestProfile(), reservation.getCheckoutRateCode()) ? 0 : 1);
            paymentToggle.setState(guestResolved && checkoutViewModel.isPaymentInfoComplete(guestProfile.getGuestProfile()) ? 0 : 1);
            specialRequestsToggle.setState(0);
        } else {
            // else, restore current sections of details to current ToggleView states
            toggleSummaryOfCharges(summaryToggle.getState() == 0);
            toggleRoomDetails(roomToggle.getState() == 0);
            toggleGuestInformation(guestToggle.getState() == 0, true);
            togglePaymentInformation(paymentToggle.getState() == 0);
            toggleSpecialRequests(specialRequestsToggle.getState() == 0);
        }

        // The payment section is hidden for reward rates, and this also needs currentResponse to
        // have a rate plan.
        TextBinder.setVisible(paymentToggle, !RateCodeUtils.isRewardRate(currentResponse.getCheckout().getRatePlan().getRatePlanCode()));
    }

    private void initTrackingService() {
        LinkStyles.from(ServiceLocator.get(LinkStyleProvider.class));
    }

    private void bindToggleViews() {
        // Each enum value is looked up and bound in turn. Any value not handled by the switch
        // falls through to default and gets no toggle.
        for (CheckoutSection section : CheckoutSection.values()) {
            switch (section) {
            case SUMMARY_OF_CHARGES:
                summaryToggle = (ToggleView) findViewById(R.id.summary_of_charges_toggle);
                bindToggleSection(summaryToggle, section);
                break;
            case ROOM_DETAILS:
                roomToggle = (ToggleView) findViewById(R.id.room_details_toggle);
                bindToggleSection(roomToggle, section);
                break;
            case GUEST_INFORMATION:
                guestToggle = (ToggleView) findViewById(R.id.guest_information_toggle);
                bindToggleSection(guestToggle, section);
                break;
            case PAYMENT_INFORMATION:
                paymentToggle = (ToggleView) findViewById(R.id.payment_information_toggle);
                bindToggleSection(paymentToggle, section);
                break;
            case SPECIAL_REQUESTS:
                specialRequestsToggle = (ToggleView) findViewById(R.id.special_requests_toggle);
                bindToggleSection(specialRequestsToggle, section);
                break;
            default:
                break;
            }
        }

        // Runs after all five toggle fields are assigned, because restoreSectionStates uses each
        // of them.
        restoreSectionStates();
    }

    private void bindToggleSection(ToggleView toggle, CheckoutSection section) {
        // Only the guest and payment headings override the click, so that they can refuse to
        // change state while their forms cannot collapse. Every section gets the state listener.
        if (section == CheckoutSection.GUEST_INFORMATION) {
            toggle.getHeadingView().setOnClickListener(v -> onGuestHeadingClick(toggle, v));
        }

        if (section == CheckoutSection.PAYMENT_INFORMATION) {
            toggle.getHeadingView().setOnClickListener(v -> onPaymentHeadingClick(toggle, v));
        }

        toggle.setListener(state -> onToggleStateChanged(toggle, section, state));
    }

    private void onGuestHeadingClick(ToggleView toggle, View v) {
        GuestInformationFragment guestFragment = (GuestInformationFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "GuestInformationFragment");

        // A missing fragment, or one that refuses to collapse, forces state 1 instead of toggling,
        // so an incomplete guest form stays in state 1.
        if (guestFragment == null || !guestFragment.canCollapse()) {
            toggle.setState(1);
        } else {
            toggle.toggle();
        }
    }

    private void onPaymentHeadingClick(ToggleView toggle, View v) {
        PaymentInformationFragment paymentFragment = (PaymentInformationFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");

        // Same rule as the guest heading, applied to whichever payment fragment is registered
        // under "PAYMENT_INFORMATION".
        if (paymentFragment == null || !paymentFragment.canCollapse()) {
            toggle.setState(1);
        } else {
            toggle.toggle();
        }
    }

    private void onToggleStateChanged(ToggleView source, CheckoutSection section, int newState) {
        View indicator = source.findViewById(R.id.toggle_indicator);

        // The indicator turns to 0 degrees for state 0 and 180 degrees for any other state, over
        // 250 ms, before the section content is updated.
        if (newState == 0) {
            indicator.animate().rotation(0).setDuration(250);
        } else {
            indicator.animate().rotation(180).setDuration(250);
        }

        onSectionToggled(section, newState);
    }

    private void onSectionToggled(CheckoutSection section, int newState) {
        boolean isExpanded = newState == 0;

        switch (section) {
        case SUMMARY_OF_CHARGES:
            toggleSummaryOfCharges(isExpanded);
            break;
        case ROOM_DETAILS:
            toggleRoomDetails(isExpanded);
            break;
        case GUEST_INFORMATION:
            toggleGuestInformation(isExpanded, false);
            break;
        case PAYMENT_INFORMATION:
            // The payment section only reacts when the checkout has a rate plan that is not a
            // reward rate, which matches restoreSectionStates hiding this toggle for reward rates.
            Checkout checkout = getCheckout();

            if (checkout != null
                && checkout.getRatePlan() != null
                && !RateCodeUtils.isRewardRate(checkout.getRatePlan().getRatePlanCode())) {
                togglePaymentInformation(isExpanded);
            }

            break;
        case SPECIAL_REQUESTS:
            toggleSpecialRequests(isExpanded);
            break;
        default:
            break;
        }
    }

    private void refreshSummaryAfterPayment(CheckoutCriteria criteria) {
        SummaryOfChargesFragment summaryFragment = (SummaryOfChargesFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "CheckoutSummaryOfChargesFragment");
        // The extras flag is read before the account refresh, and extras are submitted only when
        // the summary fragment reports updates.
        boolean extrasUpdated = summaryFragment != null && summaryFragment.hasUpdatedExtras();

        refreshAccount();

        if (extrasUpdated) {
            checkoutViewModel.submitExtras();
        }

        Fragment paymentFragment = FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");

        // Only the newer PaymentInfoFragment is told that checkout completed; the brand-specific
        // fragments are not notified.
        if (paymentFragment instanceof PaymentInfoFragment) {
            ((PaymentInfoFragment) paymentFragment).onCheckoutCompleted();
        }
    }

    private void toggleSummaryOfCharges(boolean isExpanding) {
        SummaryOfChargesFragment fragment = (SummaryOfChargesFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "CheckoutSummaryOfChargesFragment");
        // The label follows the flag as it stands: true records "CollapseSummaryOfCharges".
        String analyticsLabel = isExpanding ? "CollapseSummaryOfCharges" : "ExpandSummaryOfCharges";

        // An existing summary fragment always refreshes its charges, whichever way the section is
        // going.
        if (fragment != null) {
            fragment.refreshCharges();
        }

        // A true flag fills and shows the one-line total. A false flag adds the detailed fragment
        // only if it does not exist yet, so repeated calls do not add copies under the same tag.
        if (isExpanding) {
            summaryText.setText(getString(R.string.checkout_summary_of_charges_summary, CheckoutUtils.formatTotal(this, currentResponse.getCheckout())));
        } else if (fragment == null) {

            SummaryOfChargesFragment summaryFragment = SummaryOfChargesFragment.newInstance(paymentFlagEnabled, hotelInfo.getBrandCode(), promotionDiscount);

            getSupportFragmentManager().o()
                .t(R.id.summary_of_charges_container, summaryFragment, "CheckoutSummaryOfChargesFragment")
                .i();
        }

        TextBinder.setVisible(summaryText, isExpanding);
        trackGuestCardSection(analyticsLabel);
    }

    private void toggleRoomDetails(boolean isExpanding) {
        RoomDetailsFragment fragment = (RoomDetailsFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "CheckoutRoomDetailsFragment");
        // Dereferences currentResponse without a null check, so this method may only run after a
        // response has been applied.
        Checkout checkout = currentResponse.getCheckout();
        String analyticsLabel = isExpanding ? "CollapseRoomDetails" : "ExpandRoomDetails";

        if (fragment != null) {
            fragment.refresh();
        }

        if (isExpanding) {
            roomStayText.setText(CheckoutUtils.formatStayDates(checkout));
            roomOccupancyText.setText(CheckoutUtils.formatOccupancy(this, checkout.getRooms()));
        } else if (checkout != null && fragment == null && CollectionUtils.isNotEmpty(checkout.getRooms())) {
            RoomDetailsFragment roomDetailsFragment = RoomDetailsFragment
                .newInstance(BrandUtils.isAmrBrand(getHotelInfo().getBrandCode()));

            getSupportFragmentManager().o()
                .t(R.id.checkout_room_details_container, roomDetailsFragment, "CheckoutRoomDetailsFragment")
                .i();
        }

        TextBinder.setVisible(roomStayText, isExpanding);
        TextBinder.setVisible(roomOccupancyText, isExpanding);
        trackGuestCardSection(analyticsLabel);
    }

    private void toggleGuestInformation(boolean isExpanding, boolean preserve) {
        String analyticsLabel = isExpanding ? "CollapseGuestInfo" : "ExpandGuestInfo";
        GuestInformationFragment fragment = (GuestInformationFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "GuestInformationFragment");

        // An existing guest fragment validates the criteria only while it is on screen. preserve
        // additionally refreshes it from current data, as after sign-in.
        if (fragment != null) {
            if (fragment.isVisible()) {
                fragment.validate(checkoutCriteria);
            }

            if (preserve) {
                fragment.refresh();
            }
        } else {
            getSupportFragmentManager().o()
                .t(R.id.checkout_user_details_container, GuestInformationFragment.newInstance(), "GuestInformationFragment")
                .i();
        }

        if (isExpanding) {
            // The guest name is shown with each word capitalized and the email in lower case. A
            // null email leaves the previous email text in place.
            Guest guest = getCheckoutCriteria().getGuest().getGuest();
            nameText.setText(StringUtils.capitalizeWords(guest.getFullName()));

            if (guest.getEmail() != null) {
                emailText.setText(guest.getEmail().toLowerCase());
            }
        }

        TextBinder.setVisible(guestInfoContainer, isExpanding);
        trackGuestCardSection(analyticsLabel);
    }

    private void togglePaymentInformation(boolean isExpanding) {
        String analyticsLabel = isExpanding ? "CollapsePaymentInfo" : "ExpandPaymentInfo";
        PaymentInformationFragment fragment = (PaymentInformationFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");

        // The same refresh rule applies here as in the other sections, except that the payment
        // fragment always refreshes.
        if (fragment != null) {
            if (fragment.isVisible()) {
                fragment.validate(this.checkoutCriteria);
            }

            fragment.refresh();
        } else {
            PaymentInformationFragment paymentFragment;

            // The feature flag chooses between the newer PaymentInfoFragment, built from the view
            // model's cards, payment forms, billing countries and a ppc flag, and the
            // brand-specific factory. Both are added under "PAYMENT_INFORMATION", so every lookup
            // by that tag finds whichever one was used.
            if (ServiceLocator.get(FeatureFlags.class).isNewPaymentInfoEnabled()) {
                PaymentInfoArgs args = new PaymentInfoArgs();
                args.setAcceptedPaymentCards(checkoutViewModel.getAcceptedPaymentCards());
                args.setAlternatePaymentForms(checkoutViewModel.getAlternatePaymentForms());
                args.setBillingCountries(checkoutViewModel.getBillingCountries());
                args.setPpcRate(RateCodeUtils.isPpcRate(currentResponse.getCheckout().getRatePlan().getRatePlanCode()));
                paymentFragment = PaymentInfoFragment.newInstance(args);
            } else {
                paymentFragment = PaymentFragmentFactory.create(hotelInfo.getBrandCode());
            }

            getSupportFragmentManager().o()
                .t(R.id.checkout_payment_details_container, paymentFragment, "PAYMENT_INFORMATION")
                .i();
        }

        updateCardSummary(isExpanding);
        trackGuestCardSection(analyticsLabel);
    }

    private void toggleSpecialRequests(boolean isExpanding) {
        String analyticsLabel = isExpanding ? "CollapseSpecialRequests" : "ExpandSpecialRequests";
        SpecialRequestsFragment fragment = (SpecialRequestsFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "SpecialRequestsFragment");

        // A fragment that exists but is not on screen goes to the else branch as well, so a fresh
        // fragment is placed under the same tag.
        if (fragment != null && fragment.isVisible()) {
            fragment.validate(checkoutCriteria);
        } else {
            getSupportFragmentManager().o()
                .t(R.id.checkout_special_requests_container, SpecialRequestsFragment.newInstance(), "SpecialRequestsFragment")
                .i();
        }

        if (isExpanding) {
            specialRequestsText.setText(checkoutCriteria.getSpecialRequests());
        } else {
            // A false flag moves focus to the section details.
            specialRequestsToggle.getDetailsView().requestFocus();
        }

        // The "no requests" text shows either when the flag is false or when there are no
        // requests. For example, flag true with the requests "Late arrival" shows that text and
        // hides the placeholder; flag false shows only the placeholder.
        boolean isSpecialRequests = !isExpanding || StringUtils.isEmpty(checkoutCriteria.getSpecialRequests());

        TextBinder.setVisible(specialRequestsText, isExpanding && !isSpecialRequests);
        TextBinder.setVisible(noSpecialRequestsText, isSpecialRequests);
        trackGuestCardSection(analyticsLabel);
    }

    private void updateCardSummary(boolean isExpanding) {
        // A false flag hides the card icon and the whole card section. A true flag fills the
        // section from the criteria when they exist.
        if (!isExpanding) {
            cardTypeIcon.setVisibility(View.GONE);
        } else if (checkoutCriteria != null && checkoutCriteria.getGuest() != null) {
            DirectPayChargeOption.Type centrallyDirectBillChargeType = checkoutCriteria.getGuest().getCentrallyDirectBillChargeType();

            // Central direct billing replaces the card details with billing messages. ALL and
            // ROOM_AND_TAX each get their own second line, and any other charge type leaves the
            // texts unchanged.
            if (checkoutCriteria.getEligibleForDirectBill()
                && checkoutCriteria.getGuaranteeMethod() == GuaranteeMethod.CENTRALLY_BILLED) {
                if (centrallyDirectBillChargeType == DirectPayChargeOption.Type.ALL) {
                    cardNumberText.setText(getString(R.string.checkout_fees_credit_card_info));
                    cardExpiryText.setText(getString(R.string.checkout_all_costs_credit_card_info));
                    cardTypeIcon.setVisibility(View.GONE);
                } else if (centrallyDirectBillChargeType == DirectPayChargeOption.Type.ROOM_AND_TAX) {
                    cardNumberText.setText(getString(R.string.checkout_fees_credit_card_info));
                    cardExpiryText.setText(getString(R.string.checkout_taxes_fees_charges_credit_card_info));
                    cardTypeIcon.setVisibility(View.GONE);
                }
            } else {
                CreditCard creditCard = checkoutCriteria.getGuest().getCreditCard();

                // Only card numbers with at least 4 characters are summarized. For example, a
                // 16-digit number ending in "1234" shows "1234" in the masked text, along with the
                // month, year and an icon for the card type.
                if (creditCard != null && creditCard.getCardNumber() != null && creditCard.getCardNumber().length() >= 4) {
                    String cardNumber = creditCard.getCardNumber();
                    String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);

                    cardNumberText.setText(getString(R.string.checkout_card_number_masked, lastFourDigits));
                    cardExpiryText.setText(getString(R.string.credit_card_expiration_date_format, creditCard.getExpirationMonth(), creditCard.getExpirationYear()));
                    cardTypeIcon.setImageResource(CardTypeHelper.getCardIcon(creditCard.getCardType(), creditCard.getCardProductType(), creditCard.getCardNumber()));
                    cardTypeIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        TextBinder.setVisible(cardSectionView, isExpanding);
    }

    private void handleCheckoutState(CheckoutResult result) {
        // The checks run in a fixed order: errors, then warnings, then loading, then the normal
        // result. A result carrying both errors and warnings is treated as an error.
        if (result.hasError()) {
            showInterstitialError(result);
            applyCheckoutResponse(result);
        } else if (result.getWarnings() != null && !result.getWarnings().isEmpty()) {
            hideLoading();
            applyCheckoutResponse(result);
        } else if (result.isLoading()) {
            showLoading();
        } else {
            handleErrorResult(result);
        }

        // Called after every branch, so the view model knows this result has been handled.
        checkoutViewModel.onStateHandled();
    }

    private void showInterstitialError(CheckoutResult result) {
        Map<String, ErrorInfo> errors = result.getErrors();
        hideLoading();

        // The interstitial is dismissed first, so the error is not hidden behind it.
        if (FragmentHelper.findByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment") != null) {
            CompleteCheckoutInterstitialFragment fragment = (CompleteCheckoutInterstitialFragment)
                FragmentHelper.findByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment");

            if (fragment != null) {
                fragment.C0();
            }
        }

        // Only the "errorInformation" entry becomes a dialog here; field-level errors are shown by
        // applyCheckoutResponse, which runs right after this method.
        if (errors.containsKey("errorInformation")) {
            ErrorInfo errorInfo = errors.get("errorInformation");

            if (errorInfo != null) {
                CheckoutUtils.trackErrorMessage(errorInfo.getMessage(this).toString());
                showError(errorInfo.getTitle(this), errorInfo.getMessage(this));
            }
        }
    }

    private void handleErrorResult(CheckoutResult result) {
        hideLoading();

        // hotelInfo and checkoutCriteria are replaced only by non-null values, so a result without
        // them keeps the previous ones.
        if (result.getHotelInfo() != null) {
            this.hotelInfo = result.getHotelInfo();
        }

        if (result.getResponse() != null && result.getResponse().getStatus() == ResponseStatus.OK
            && result.getResponse().getCheckout() != null) {
            currentResponse = result.getResponse();
        }

        if (result.getCriteria() != null) {
            checkoutCriteria = result.getCriteria();
        }

        // currentResponse (for an OK response with a checkout) and checkoutCriteria were already
        // replaced from the result above, so every branch below sees them before
        // applyCheckoutResponse runs.
        switch (result.getAction()) {
        case RETRIEVE_CHECKOUT:
            handleRetrieveCheckoutResult(result);
            // The screen is rebuilt only for an OK retrieve that includes a checkout; a failed
            // retrieve only shows the fatal dialog from handleRetrieveCheckoutResult.
            if (result.getResponse() != null && result.getResponse().getStatus() == ResponseStatus.OK
                && result.getResponse().getCheckout() != null) {
                refreshCheckoutScreen();
            }
            break;
        case COMPLETE_CHECKOUT:
            handleCompleteCheckoutResult(result);
            break;
        case DELETE_CHECKOUT:
            resetAndFinish();
            break;
        case ADD_ROOM:
            handleAddRoomResult(result);
            break;
        case MODIFY_ROOM:
            handleModifyRoomResult(result);
            break;
        case DELETE_ROOM:
            // The response is applied before handleDeleteRoomResult, so that method sees the room
            // list after the deletion.
            applyCheckoutResponse(result);
            handleDeleteRoomResult();
            break;
        default:
            break;
        }
    }

    private void handleRetrieveCheckoutResult(CheckoutResult result) {
        if (applyCheckoutResponse(result)) {
            // The profile is merged only once per checkout; guestProfileAdded stays true in the
            // saved bundle so that a recreated screen does not merge it again.
            if (!guestProfileAdded) {
                CheckoutUtils.applyGuestProfile(checkoutCriteria, ChoiceData.getInstance().getGuestProfileResponse(), result.getResponse());
                guestProfileAdded = true;
            }

            sendCheckoutTracking();
        } else {
            showFatalErrorDialog();
        }

        // The timer is shown and started even when the retrieve failed and the fatal dialog is up.
        checkoutTimer.setVisibility(View.VISIBLE);
        checkoutTimer.start();
    }

    private void handleCompleteCheckoutResult(CheckoutResult result) {
        if (applyCheckoutResponse(result)) {
            bookingCompleted = true;

            // After a successful booking, recent searches, discount data, promo code, corporate id
            // and search state are cleared, so the next search starts without them.
            new RecentSearchStore(getApplicationContext()).clear();

            CheckoutUtils.trackCompletedCheckout(currentResponse.getCheckout(), result.getCriteria());
            CheckoutUtils.trackConversion(reservation, currentResponse.getCheckout(), hotelInfo);
            refreshSummaryAfterPayment(result.getCriteria());

            if (currentResponse.getCheckout().isEnrollingInChoicePrivileges()) {
                CheckoutUtils.trackEnrollment();
            }

            // The stored discount is cleared only when the submitted criteria used a discount
            // token or guid.
            if (StringUtils.isAnyNotEmpty(result.getCriteria().getDiscountToken(), result.getCriteria().getDiscountGuid())) {
                ChoiceData.getInstance().setDiscount(null);
            }

            BookingPreferences store = new BookingPreferences(getApplicationContext());
            store.setPromoCode(null);
            store.setCorporateId(null);

            ServiceLocator.get(SearchStateStore.class).reset();

            navigateToReservationConfirmation(currentResponse);
        } else {
            // On failure the screen stays open and only the interstitial is removed; any errors
            // were already shown by applyCheckoutResponse.
            dismissCompleteCheckoutInterstitial();
        }
    }

    private void handleAddRoomResult(CheckoutResult result) {
        // Dereferences the response without a null check, so ADD_ROOM results must carry a
        // response. A non-OK status shows the retryable dialog, which answers through
        // onErrorDialogResult.
        if (result.getResponse().getStatus() == ResponseStatus.OK) {
            // On success, the timer restarts, the new response is applied, and the room and
            // summary sections are redrawn in their current states before the confirmation message
            // and tracking.
            checkoutTimer.reset();
            applyCheckoutResponse(result);
            toggleRoomDetails(roomToggle.getState() == 0);
            toggleSummaryOfCharges(summaryToggle.getState() == 0);
            showPaymentPromotion();

            Snackbar.make(rootLayout, R.string.checkout_confirmation_add_room, Snackbar.LENGTH_LONG).W();
            sendCheckoutTracking();
        } else {
            showRetryableErrorDialog();
        }
    }

    private void handleModifyRoomResult(CheckoutResult result) {
        // Runs before applyCheckoutResponse. A rates-changed result only adds an information
        // dialog; the response is applied and the sections redrawn in both cases.
        if (CheckoutUtils.haveRatesChanged(currentResponse, previousResponse)) {
            FragmentManager fm = getSupportFragmentManager();
            ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(
                getString(R.string.checkout_rates_changed_error_title),
                getString(R.string.checkout_rates_changed_confirmation_message)
            );

            dialog.R0(fm, "ErrorDialogFragment");
        }

        applyCheckoutResponse(result);
        toggleRoomDetails(roomToggle.getState() == 0);
        toggleSummaryOfCharges(summaryToggle.getState() == 0);
        showPaymentPromotion();

        Snackbar.make(rootLayout, R.string.checkout_confirmation_modify_room, Snackbar.LENGTH_LONG).W();
        sendCheckoutTracking();
    }

    private void handleDeleteRoomResult() {
        // Returns early when there is no response, such as after resetAndFinish has cleared it.
        if (currentResponse == null) {
            return;
        }

        // When rooms remain, the sections are redrawn. Deleting the last room closes checkout.
        if (CollectionUtils.isNotEmpty(currentResponse.getCheckout().getRooms())) {
            sendCheckoutTracking();

            toggleRoomDetails(roomToggle.getState() == 0);
            toggleSummaryOfCharges(summaryToggle.getState() == 0);
            showPaymentPromotion();

            Snackbar.make(rootLayout, R.string.checkout_confirmation_delete_room, Snackbar.LENGTH_LONG).W();
        } else {
            resetAndFinish();
        }
    }

    private void navigateToReservationConfirmation(CheckoutServiceResponse response) {
        // The timer is stopped before leaving so that it cannot fire after the booking is done.
        checkoutTimer.setVisibility(View.GONE);
        checkoutTimer.stop();

        Intent intent = new Intent(this, ReservationConfirmationActivity.class);
        intent.putExtra(IntentKeys.RESERVATION_ID, hotelId);
        intent.putExtra("com.drabenix.android.intent.extra.CHECKOUT_RESPONSE", response);
        intent.putExtra("promotion_discount", promotionDiscount);
        intent.putExtra("update_your_extras", updateExtras);
        intent.putExtra("booking_type", ReservationConfirmationActivity.BookingType.NEW);
        startActivity(intent);

        // finish only schedules the close, so the purchase and reservation tracking and the
        // recent-property record below still run in this call.
        finish();

        checkoutTracker.trackPurchase(getHotelInfo(), response.getCheckout());

        Checkout checkout = currentResponse.getCheckout();
        // Throws here if the applied response has no checkout, before reservation tracking runs.
        Objects.requireNonNull(checkout);

        CheckoutUtils.trackReservation(
            reservation,
            checkout,
            ChargesHelper.getTotalCharges(currentResponse),
            hotelInfo,
            checkoutCriteria.getGuest().getCreditCard()
        );

        BookingPreferences bookingPreferences = new BookingPreferences(this);
        bookingPreferences.addRecentProperty(reservation.getPropertyCode());
    }

    private void refreshCheckoutViews() {
        Checkout checkout = getCheckout();

        if (checkout != null) {
            if (CollectionUtils.isNotEmpty(checkout.getRooms())) {
                // Allows up to 9 rooms: 8 rooms leaves add room enabled, and 9 disables it.
                addRoomButton.setEnabled(checkout.getRooms().size() < 9);
                addRoomButton.setOnClickListener(this::onAddRoomClick);
            }

            continueButton.setText(CheckoutUtils.getContinueButtonText(this, checkout));
            // The listener captures the checkout from this call; each later applyCheckoutResponse
            // calls this method again, so the button always submits the latest checkout.
            continueButton.setOnClickListener(v -> onContinueClick(checkout, v));

            // content description for TalkBack
            View button = continueButton;
            // The description is rebuilt from the new button text so that TalkBack reads the
            // current label.
            button.setContentDescription(TextFormatter.getButtonDescription(button.getContext(), continueButton.getText()));
        }

        // Signed-in users never see enrollment; otherwise the listener is set, and setting it
        // again on later calls replaces the previous one.
        if (ChoiceData.getInstance().isSignedIn()) {
            enrollLayout.setVisibility(View.GONE);
        } else {
            enrollCheckBox.setOnCheckedChangeListener(this::onEnrollCheckedChanged);
        }
    }

    private void onAddRoomClick(View view) {
        openAddRoomScreen();
    }

    private void onContinueClick(Checkout checkout, View view) {
        submitCheckout(checkout);
    }

    private void onEnrollCheckedChanged(CompoundButton source, boolean isChecked) {
        handleMarketingConsent(isChecked);
    }

    private void onAcknowledgementChanged(CompoundButton source, boolean isChecked) {
        // Continue stays disabled until the adults-only acknowledgement is checked;
        // setupCheckoutTexts disables it when it shows that condition.
        continueButton.setEnabled(isChecked);
    }

    private void showErrorMessages(Map<String, String> errors, boolean doScroll) {
        StringBuilder messages = new StringBuilder();

        // Joins the error messages with newlines, in the map's iteration order. For example, "A"
        // and "B" become "A\nB", which is shown, logged and announced for accessibility.
        if (!errors.isEmpty()) {
            for (Map.Entry<String, String> entry : errors.entrySet()) {
                if (messages.length() > 0) {
                    messages.append('\n');
                }

                messages.append(entry.getValue());
            }
        }

        if (messages.length() > 0) {
            errorText.setText(messages);
            logGuestDataEvent(messages.toString());
            errorText.setVisibility(View.VISIBLE);
            errorText.announceForAccessibility(messages.toString());
            // Scrolls to the top only when no section has already scrolled to its own error.
            if (doScroll) {
                contentScroll.scrollTo(0, 0);
            }
        } else {
            // With no messages, the error text is cleared and hidden.
            errorText.setText(messages);
            errorText.setVisibility(View.GONE);
        }
    }

    private void logGuestDataEvent(String label) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setLabel(label);
        event.setCategory("Guest Data");
        // The label is the full joined error text, under the "Guest Data" category.
        Analytics.trackEvent(event);
    }

    private void trackGuestCardSection(String label) {
        // Every section change is recorded as a "Guest Data - Cards" action with the label the
        // section chose.
        ClickTracker.trackAction("Guest Data - Cards", label, "Guest Data");
    }

    private void mergeResponseData(CheckoutServiceResponse response) {
        // A response without a usable checkout takes the current checkout, so its readers still
        // see the last good checkout.
        if (this.currentResponse != null && this.currentResponse.getCheckout() != null) {
            response.setCheckout(this.currentResponse.getCheckout());
        }

        // Payment cards and forms are copied from currentResponse when it has both, otherwise from
        // previousResponse when that has both; if neither does, the response keeps its own.
        if (this.currentResponse != null && CollectionUtils.isNotEmpty(this.currentResponse.getAcceptedPaymentCards())
            && this.currentResponse.getAlternatePaymentForms() != null) {
            response.setAcceptedPaymentCards(this.currentResponse.getAcceptedPaymentCards());
            response.setAlternatePaymentForms(this.currentResponse.getAlternatePaymentForms());
        } else if (this.previousResponse != null && CollectionUtils.isNotEmpty(this.previousResponse.getAcceptedPaymentCards())
            && this.previousResponse.getAlternatePaymentForms() != null) {
            response.setAlternatePaymentForms(this.previousResponse.getAlternatePaymentForms());
            response.setAcceptedPaymentCards(this.previousResponse.getAcceptedPaymentCards());
        }

        // Any non-OK response also removes the complete-checkout interstitial.
        if (FragmentHelper.findByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment") != null) {
            CompleteCheckoutInterstitialFragment completeCheckoutInterstitialFragment =
                    (CompleteCheckoutInterstitialFragment)
                            FragmentHelper.findByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment");

            if (completeCheckoutInterstitialFragment != null) {
                completeCheckoutInterstitialFragment.C0();
            }
        }
    }

    private boolean applyCheckoutResponse(CheckoutResult result) {
        CheckoutServiceResponse response = result.getResponse();

        // Returns false, changing nothing, for a result without a response; such results get no
        // error display here.
        if (response == null) {
            return false;
        }

        boolean apply = false;

        if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
            CheckoutUtils.prepareCheckout(response.getCheckout());

            Checkout checkout = response.getCheckout();
            CheckoutCriteria criteria = checkoutCriteria;
            Logger.debug("checkout.contextid:" + checkout.getContextId());
            CheckoutCriteria checkoutCriteriaFromResult = result.getCriteria();
            // Only a retrieve merges server-side criteria into the existing ones; every other
            // action rebuilds the criteria from the checkout and the previous criteria.
            if (checkoutCriteriaFromResult != null && result.getAction() == CheckoutAction.RETRIEVE_CHECKOUT) {
                checkoutCriteria = CheckoutUtils.mergeCriteria(this, checkoutCriteria, checkoutCriteriaFromResult, checkout);
            } else {
                checkoutCriteria = CheckoutUtils.buildCriteria(this, checkout, criteria);
            }

            // These flags are re-derived from the checkout and the current session on every
            // applied response, so sign-in changes take effect on the next response.
            checkoutCriteria.setEligibleForDirectBill(checkout.getEligibleForDirectBill());
            checkoutCriteria.setMemberVersion(ChoiceData.getInstance().isSignedIn());
            checkoutCriteria.getGuest().setVerifyLoyaltyAccount(!ChoiceData.getInstance().isLoyaltyAccountVerified());

            // The rotation happens only on success, so previousResponse always holds an earlier
            // response that was applied.
            previousResponse = currentResponse;
            currentResponse = response;
            checkoutViewModel.setCriteria(checkoutCriteria);
            // The new response goes to the m member of the Ti.c_2.c() object wrapped in
            // CheckoutResponseEvent, after the view model already has the new criteria.
            Ti.c_2.c().m(new CheckoutResponseEvent(currentResponse));
            apply = true;
        } else {
            mergeResponseData(response);
        }

        Map<String, ErrorInfo> errorResponseErrors = result.getErrors();

        // The "errorInformation" dialog is shown whether or not the response applied, and both OK
        // and failed responses pass through field errors and view refresh below.
        if (errorResponseErrors != null && !errorResponseErrors.isEmpty()
            && errorResponseErrors.containsKey("errorInformation")) {
            ErrorInfo errorInfo = errorResponseErrors.get("errorInformation");

            if (errorInfo != null) {
                CheckoutUtils.trackErrorMessage(errorInfo.getMessage(this).toString());
                showError(errorInfo.getTitle(this), errorInfo.getMessage(this));
            }
        }

        // A copy is passed because localizeErrorMessages changes the map it receives.
        showFieldErrors(new HashMap<>(BaseServiceResponseKt.getAllErrors(response)));
        refreshCheckoutViews();

        return apply;
    }

    private void showFieldErrors(Map<String, String> errors) {
        localizeErrorMessages(errors);

        if (!errors.isEmpty()) {
            // Tracks whether an earlier section already scrolled, so that only the first section
            // with errors scrolls. For example, if both guest and payment errors exist, only the
            // guest section scrolls.
            boolean isSet = false;
            GuestInformationFragment guestFragment = (GuestInformationFragment)
                FragmentHelper.findByTag(getSupportFragmentManager(), "GuestInformationFragment");

            if (guestFragment != null) {
                isSet = showGuestInfoErrors(errors);
            }

            PaymentInformationFragment paymentFragment = (PaymentInformationFragment)
                FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");

            if (paymentFragment != null && showPaymentErrors(errors, !isSet)) {
                isSet = true;
            }

            SpecialRequestsFragment specialFragment = (SpecialRequestsFragment)
                FragmentHelper.findByTag(getSupportFragmentManager(), "SpecialRequestsFragment");

            if (specialFragment != null) {
                // Special request errors never claim the scroll.
                specialFragment.showErrors(errors);
            }

            // The joined list of all errors is always shown, and scrolls to the top only when no
            // section scrolled.
            showErrorMessages(errors, !isSet);
        } else {
            // An empty map only hides the error text and leaves section errors as they were.
            errorText.setVisibility(View.GONE);
        }
    }

    private boolean showGuestInfoErrors(Map<String, String> errors) {
        GuestInformationFragment guestFragment = (GuestInformationFragment) FragmentHelper
            .findByTag(getSupportFragmentManager(), "GuestInformationFragment");
        // Called only after showFieldErrors has found the fragment, so the lookup here is expected
        // to succeed.
        boolean show = guestFragment.showErrors(errors);

        if (show) {
            // A guest error forces state 1 and scrolls to the section so that the error is
            // visible.
            guestToggle.setState(1);
            contentScroll.scrollTo(0, guestToggle.getTop());
        }

        return show;
    }

    private boolean showPaymentErrors(Map<String, String> errors, boolean shouldScroll) {
        PaymentInformationFragment paymentFragment = (PaymentInformationFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");
        boolean show = paymentFragment.showErrors(errors);

        if (show) {
            // Redraws the payment summary with a false flag, then scrolls only when allowed. It
            // returns true only when it scrolled, not merely when errors were shown.
            togglePaymentInformation(false);
            if (shouldScroll) {
                contentScroll.scrollTo(0, paymentToggle.getTop());
                return true;
            }
        }

        return false;
    }

    private void showBackPressDialog() {
        FragmentManager fm = getSupportFragmentManager();
        BackPressDialogFragment dialog = (BackPressDialogFragment)
            getSupportFragmentManager().i0("BackPressOnCheckoutDialogFragment");

        // A new dialog is created only when none is present under the tag, so repeated back
        // presses do not stack dialogs.
        if (dialog == null) {
            dialog = BackPressDialogFragment.newInstance();
            dialog.R0(fm, "BackPressOnCheckoutDialogFragment");
        }
    }

    private void trackRoomEditEvent() {
        // The click label depends on the reservation, as chosen by CheckoutUtils.
        ClickTracker.trackClick(CheckoutUtils.getModifyRoomTrackingLabel(reservation));
    }

    private void submitCheckout(Checkout checkout) {
        KeyboardHelper.hideKeyboard(this, continueButton);

        // Nothing is submitted unless validation passes.
        if (validateCheckoutForm()) {
            // When central payment is required, PaymentFragment is placed into its container and
            // checkout continues from onPaymentSessionCreated; otherwise it goes straight to
            // proceedToPayment.
            if (checkout.isCentralPaymentRequired()) {
                getSupportFragmentManager().o()
                    .s(R.id.central_payment_information_fragment, PaymentFragment.newInstance(contextId))
                    .k();
            } else {
                proceedToPayment();
            }
        }
    }

    private boolean validateCheckoutForm() {
        GuestInformationFragment guestFragment = (GuestInformationFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "GuestInformationFragment");
        PaymentInformationFragment paymentFragment = (PaymentInformationFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "PAYMENT_INFORMATION");
        SpecialRequestsFragment specialRequestsFragment = (SpecialRequestsFragment) FragmentHelper.findByTag(getSupportFragmentManager(), "SpecialRequestsFragment");
        // Every check runs even after one fails, so every invalid section is forced to state 1.
        // Only the first invalid section is scrolled to.
        boolean valid = true;

        // Adjust toggle state and scroll to first invalid fragment
        // so that user sees the field error messages
        boolean didScroll = false;

        if (!validateFragment(guestFragment, checkoutCriteria)) {
            valid = false;
            didScroll = true;
            guestToggle.setState(1);
            // The 100 ms delay lets the section's layout settle after the state change before the
            // scroll position is read.
            contentScroll.postDelayed(() -> {
                contentScroll.scrollTo(0, guestToggle.getTop());
            }, 100);
        }

        if (!validateFragment(paymentFragment, checkoutCriteria)) {
            valid = false;
            paymentToggle.setState(1);
            if (!didScroll) {
                didScroll = true;
                contentScroll.postDelayed(() -> {
                    contentScroll.scrollTo(0, paymentToggle.getTop());
                }, 100);
            }
        }

        if (!validateFragment(specialRequestsFragment, checkoutCriteria)) {
            valid = false;
            specialRequestsToggle.setState(1);
            if (!didScroll) {
                contentScroll.postDelayed(() -> {
                    contentScroll.scrollTo(0, specialRequestsToggle.getTop());
                }, 100);
            }
        }

        // A failed enrollment check also blocks submission and shows the required-terms dialog.
        if (!checkoutViewModel.isEnrollmentValid(new StaticInfoCache(this).getConfigurations(), enrollCheckBox.isChecked())) {
            valid = false;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.s(getString(R.string.checkout_accept_terms_chi_privileges_required_title));
            alertDialogBuilder.h(getString(R.string.checkout_accept_terms_chi_privileges_required_message))
                .d(true)
                .o(R.string.dialog_ok_button, (dialog, id) -> CheckoutActivity.dismissConfirmDialog(dialog, id));

            alertDialogBuilder.a().show();
        }

        // Visible acknowledgements that are unchecked show their warning and block submission;
        // only the non-refundable one is tracked as a form error.
        if(TextBinder.isVisible(nonRefundableCondition) && ! nonRefundableCondition.isChecked()) {
            trackFormError("Guest Data", getString(R.string.checkout_non_refundable_message));
            nonRefundableCondition.setWarningVisible();
            valid = false;
        }

        if(TextBinder.isVisible(adultsOnlyCondition) && ! adultsOnlyCondition.isChecked()) {
            adultsOnlyCondition.setWarningVisible();
            valid = false;
        }

        // The enrollment choice is written into the criteria even when validation fails; signed-in
        // users are always sent false.
        checkoutCriteria.setEnrollInChoicePrivileges(ChoiceData.getInstance().isSignedIn() ? false : enrollCheckBox.isChecked());

        return valid;
    }

    private static <T extends PaymentInformationFragment> boolean validateFragment(T fragment, CheckoutCriteria criteria) {
        // A missing fragment counts as valid, so sections that were never created do not block
        // checkout.
        return fragment == null || fragment.validate(criteria);
    }

    private void setupCheckoutTexts() {
        Checkout checkout = getCheckout();
        StaticInfoCache staticInfoCache = new StaticInfoCache(this);
        Configurations configs = staticInfoCache.getConfigurations();
        Configurations.CheckoutConfiguration checkoutConfiguration = configs.getCheckoutConfiguration();

        if (checkout != null) {
            // A non-refundable checkout shows the condition with a "change stay" link; any other
            // checkout shows the ppc checkbox for a ppc rate with configuration, or hides the
            // condition.
            if (BooleanUtils.isTrue(checkout.isNonRefundable())) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // The link sends ChangeStayEvent and then runs the same path as the back
                        // button, including the exit dialog.
                        Ti.c_2.c().p(new ChangeStayEvent());
                        onBackPressed();
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setUnderlineText(false);
                        // The link uses the link color in bold without an underline.
                        textPaint.setColor(textPaint.linkColor);
                        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                };

                nonRefundableCondition.setVisibility(View.VISIBLE);
                nonRefundableCondition.getCondition().setText(TextLinkHelper.makeLinkText(getString(R.string.checkout_non_refundable_check_message),
                        getString(R.string.change_stay_button), clickableSpan));
                nonRefundableCondition.getCondition().setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (RateCodeUtils.isPpcRate(checkout.getRatePlan().getRatePlanCode())
                    && checkoutConfiguration != null) {
                    applyPpcCheckbox(checkoutConfiguration, checkout.getGpmOrderId());
                } else {
                    TextBinder.setVisible(nonRefundableCondition, false);
                }
            }

            // Adults-only hotels show the configured acknowledgement text when it is present and
            // the default string otherwise. Continue stays disabled until the box is checked.
            if (hotelInfo.getAdultOnlyHotel()) {
                CharSequence spanText;
                SpannableString spannableString;
                if(!StringUtils.isEmpty(configs.getCheckoutConfiguration().getAdultsOnlyAcknowledgementText())) {
                    spanText = TextLinkHelper.fromHtml(configs.getCheckoutConfiguration().getAdultsOnlyAcknowledgementText());
                    spannableString = new SpannableString(spanText);
                } else {
                    spanText = TextLinkHelper.fromHtml(getString(R.string.eh_adults_only_checkout_acknowledgment));
                    spannableString = new SpannableString(spanText);
                }

                TextLinkHelper.styleLinks(spannableString, ChoiceData.getInstance().getLinkStyle());

                adultsOnlyCondition.getCondition().setLinksClickable(true);
                adultsOnlyCondition.getCondition().setMovementMethod(LinkMovementMethod.getInstance());
                adultsOnlyCondition.getCondition().setText(spannableString);
                adultsOnlyCondition.setVisibility(View.VISIBLE);
                adultsOnlyCondition.setOnCheckedChangeListener(this::onAcknowledgementChanged);
                continueButton.setEnabled(false);
            }

            // For amr brands with configured terms, the same condition view is filled with those
            // terms. On an adults-only amr hotel, this text replaces the acknowledgement set
            // above, while its listener and the disabled continue button remain.
            if(BrandUtils.isAmrBrand(hotelInfo.getBrandCode())) {
                CharSequence terms;
                SpannableString spannableString;
                LinkStyle linkStyle = LinkStyles.from(ServiceLocator.get(LinkStyleProvider.class));

                if (!StringUtils.isEmpty(configs.getCheckoutConfiguration().getAmrTermsAndConditionsText())) {
                    terms = TextLinkHelper.fromHtml(configs.getCheckoutConfiguration().getAmrTermsAndConditionsText());
                    spannableString = new SpannableString(terms);

                    TextLinkHelper.styleLinks(spannableString, linkStyle);

                    adultsOnlyCondition.getCondition().setLinksClickable(true);
                    adultsOnlyCondition.getCondition().setMovementMethod(LinkMovementMethod.getInstance());
                    adultsOnlyCondition.getCondition().setText(spannableString);
                    TextBinder.setVisible(adultsOnlyCondition, true);
                }
            }
        }
    }

    private void openAddRoomScreen() {
        // The add-room screen gets a copy of the reservation with occupancy reset to 1 adult and 0
        // children, so the new room starts from that occupancy instead of the first room's.
        Reservation reservationCriteria = new Reservation();
        reservationCriteria = ReservationKt.setFrom(reservationCriteria, reservation);
        reservationCriteria.setAdultocc(1);
        reservationCriteria.setChildocc(0);
        ClickTracker.trackClick("AddRoomBTN");
        // Request code 27 is answered in onActivityResult, which adds the returned room.
        startActivityForResult(
            new Intent(this, AddRoomActivity.class)
                .putExtra("com.drabenix.android.intent.extra.HOTEL_ID", hotelId)
                .putExtra("com.drabenix.android.intent.extra.HOTEL_CHILD_AGES_REQUIRED", hotelInfo.getChildAgesRequired())
                .putExtra("com.drabenix.android.intent.extra.RATE_PLAN", currentResponse.getCheckout().getRatePlan())
                .putExtra("com.drabenix.android.intent.extra.RESERVATION", reservationCriteria)
                .putExtra("com.drabenix.android.intent.extra.BRAND_CODE", hotelInfo.getBrandCode()),
            27
        );
    }

    private void dismissCompleteCheckoutInterstitial() {
        CompleteCheckoutInterstitialFragment completeCheckoutInterstitialFragment =
                (CompleteCheckoutInterstitialFragment) FragmentHelper.findByTag(
                        getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment");
        if (completeCheckoutInterstitialFragment != null) {
            // Doing nothing when absent lets every outcome call this without checking first.
            completeCheckoutInterstitialFragment.C0();
        }
    }

    private void handleMarketingConsent(boolean isUnchecked) {
        // Receives the enroll box's new checked value under the name isUnchecked. When that value
        // is false and enrollment is required, the box is checked again and a dialog explains why.
        // Re-checking calls onEnrollCheckedChanged again with true, so the marketing step runs for
        // the new state before this call continues.
        if (!isUnchecked) {
            Checkout checkout = getCheckout();
            boolean isEuroDomainBrands = CheckoutUtils.isEnrollmentRequired(checkout, new StaticInfoCache(this).getConfigurations());

            if (isEuroDomainBrands) {
                enrollCheckBox.setChecked(true);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.s(getString(R.string.checkout_accept_terms_chi_privileges_required_title));
                alertDialogBuilder.h(getString(R.string.checkout_accept_terms_chi_privileges_required_message))
                    .d(true)
                    .o(R.string.dialog_ok_button, (dialog, id) -> CheckoutActivity.dismissAcknowledgeDialog(dialog, id));
                alertDialogBuilder.a().show();
            }
        }

        // The marketing row is shown only while enrollment is checked and the view model wants
        // consent for selectedCountry; otherwise it is unchecked and hidden.
        if (enrollCheckBox.isChecked() && checkoutViewModel.showsMarketingConsent(selectedCountry)) {
            marketingCheckBox.setChecked(checkoutViewModel.getDefaultMarketingOptIn());
            marketingLayout.setVisibility(View.VISIBLE);
        } else {
            marketingCheckBox.setChecked(false);
            marketingLayout.setVisibility(View.GONE);
        }
    }

    private void updateReservationHeading() {
        ReservationHeadingFragment fragment = (ReservationHeadingFragment)
            FragmentHelper.findByTag(getSupportFragmentManager(), "ReservationDetailsHeadingFragment");

        // The heading is created once with the brand code and only refreshed on later calls.
        if (fragment == null) {
            fragment = ReservationHeadingFragment.newInstance(hotelInfo.getBrandCode());
            getSupportFragmentManager().o()
                .t(R.id.reservations_info_heading, fragment, "ReservationDetailsHeadingFragment")
                .i();
        } else {
            fragment.refreshHeading();
        }
    }

    /**
     * All three dialog callbacks only dismiss; they exist as separate method references for the
     * three alert dialogs.
     */
    private static void dismissWarningDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissAcknowledgeDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissConfirmDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    // Reset checkout state and close the screen
    private void resetAndFinish() {
        // These are the fields that onExitCheckout and finishCheckoutFlow rely on being cleared
        // before the screen closes.
        guestProfileAdded = false;
        checkoutCriteria = null;
        currentResponse = null;

        finish();
    }

    private void sendCheckoutTracking() {
        checkoutTimer.setVisibility(View.VISIBLE);
        // Besides tracking, this makes the timer visible and hides loading, which is why the
        // error-dialog retry calls it.
        hideLoading();

        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory("Guest Data");

        // add current SRP to event
        Map<String, String> map = new HashMap<>();

        // The rate plan code is attached as "SRP" only when a checkout exists; currentResponse
        // itself must be non-null.
        if (currentResponse.getCheckout() != null) {
            map.put("SRP", currentResponse.getCheckout().getRatePlanCode());
        }

        Analytics.trackEvent(event, map);

        CheckoutUtils.trackCheckoutView();

        checkoutTracker.trackCheckout(getHotelInfo(), getReservation(), currentResponse.getCheckout());
    }

    private void showRetryableErrorDialog() {
        String message;
        message = getString(R.string.checkout_unavailable_message);

        FragmentManager fm = getSupportFragmentManager();
        // This dialog and the fatal one differ only in their message and the boolean passed to
        // newInstance; both answer through onErrorDialogResult.
        ResponseErrorDialogFragment dialog = ResponseErrorDialogFragment.newInstance(null, message, true);

        dialog.R0(fm, "CheckoutResponseErrorDialogFragment");
    }

    private void showFatalErrorDialog() {
        String message;
        message = getString(R.string.checkout_error_message);

        FragmentManager fm = getSupportFragmentManager();
        ResponseErrorDialogFragment dialog = ResponseErrorDialogFragment.newInstance(null, message, false);

        dialog.R0(fm, "CheckoutResponseErrorDialogFragment");
    }

    private void finishCheckoutFlow() {
        // Same cancel-then-close sequence as onExitCheckout, but without a dialog to dismiss;
        // PaymentInfoFragment calls it from its back handling.
        if (currentResponse != null) {
            checkoutViewModel.cancelCheckout();
        }

        resetAndFinish();
    }

    private void showTermsDialog(View v) {
        // The terms dialog is built from the current response, which may be null before the first
        // retrieve.
        TermsDialogFragment.newInstance(getCheckoutResponse(), true).R0(getSupportFragmentManager(), "TermsDialogFragment");
    }
}

/*
 * Shows an existing reservation so the guest can change it, and keeps the screen in step with a
 * CheckoutViewModel that the host activity owns. Edits are made in child dialog fragments. Those
 * dialogs report back through onConfirmed, which fills in a CheckoutCriteria and calls the
 * matching view-model update. The view model's state LiveData then drives handleLoadState: it
 * shows loading, routes errors to the open dialog or to an alert, or stores the hotel, runs the
 * per-action handler and rebinds every section. Room changes go through other activities, started
 * with request codes 1, 2, 3 and 26, and the results come back in onActivityResult. EventBus
 * subscriptions handle timer expiry, room removal, room modification and rate details.
 */
package app.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.account.dialog.MessageDialogFragment;
import app.account.dialog.TaxesAndFeesDialogFragment;
import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.checkout.result.CheckoutResult;
import app.checkout.result.CheckoutViewModel;
import app.checkout.result.CheckoutViewModel.CheckoutAction;
import app.checkout.result.CheckoutViewState;
import app.checkout2.CardFormatter;
import app.checkout2.CheckoutHelper;
import app.checkout2.ErrorMessages;
import app.checkout2.HotelUtil;
import app.checkout2.ImageLoader;
import app.checkout2.JsonConverter;
import app.checkout2.RatePlanDialogs;
import app.checkout2.TextFormatter;
import util.VisibilityUtils;
import app.di19.KoinLocator;
import app.di6.ServiceLocator;
import events.CheckoutTimerExpiredEvent;
import events.ModifyRoomEvent;
import events.RateDetailsEvent;
import events.ReservationChangedEvent;
import app.guarantee.Guarantee;
import app.hotel.BrandLogos;
import app.hotelinfo.ui.BaseFragment;
import app.hotelinfo.ui.NightlyRateDialogFragment;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.text.CharCountWatcher;
import app.ui.text.PatternInputFilter;
import androidx.appcompat.content.res.AppCompatResources;

import chi.common.utility.ObjectUtils;
import chi.feature.checkout.peltanor.view.LegacyPeltaNorActivity;
import chi.feature.payment.checkout.BookingPaymentConfiguration;
import chi.feature.payment.checkout.ModifyPaymentFragment;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.reservation.modify.ModifySelectNewRoomActivity;
import com.drabenix.android.feature.reservation.modify.ModifyUpdateRoomsActivity;
import com.drabenix.android.model.HotelData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.ui.component.CheckoutTimerView;
import com.drabenix.android.ui.component.PhoneInputEditText;
import com.drabenix.android.ui.component.RoomDetailsView;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modifyreservation.ModifyReservationUtil;

import pricing3.EstimatedPricingBridgeDialogFragment;
import pricing3.FeeInformationBridgeDialogFragment;

/**
 * Acts as the BaseEditFragment.Listener for its child edit dialogs, so each dialog's confirm or
 * dismiss comes back here. Every bind method reads views from rootView and data from viewModel, so
 * binding can only happen after onViewCreated has assigned viewModel.
 */
public class ModifyReservationFragment extends BaseFragment implements BaseEditFragment.Listener {

    /**
     * Inflated in onCreateView. All ViewUtils.findView lookups search inside it, and every
     * Snackbar is anchored to it.
     */
    private View rootView;

    private TextView confirmationText;

    /**
     * The four totals views are cached once in onCreateView and rewritten by bindCashTotals or
     * bindPointsTotals on each totals bind.
     */
    private TextView totalBeforeTaxText;
    private TextView taxLabel;
    private TextView taxAmountText;
    private TextView totalText;

    /**
     * The taxes button and the taxes row are shown or hidden together by the totals binders.
     */
    private View taxesButton;
    private View taxesRow;

    /**
     * Started in onCreateView, reset when rooms or dates change, and stopped in onDestroy.
     */
    private CheckoutTimerView checkoutTimer;

    /**
     * Scoped to the activity rather than this fragment, so the activity and this fragment see the
     * same checkout state. It stays null until onViewCreated.
     */
    private CheckoutViewModel viewModel;
    /**
     * Reassigned on every bindSpecialRequests. The update button wired in onCreateView reads it
     * through submitSpecialRequests, so that button relies on at least one full refresh having
     * run.
     */
    private EditText specialRequestsInput;
    /**
     * Kept so that a later bind can remove the previous watcher before adding a new one. Otherwise
     * each refresh would stack another counter on the same EditText.
     */
    private CharCountWatcher specialRequestsWatcher;

    /**
     * Holds the last guest read from the criteria. The edit-guest button passes it to
     * GuestEditFragment.newInstance.
     */
    private Guest guest;
    /**
     * Both fields are set only on a successful view state. bindDates and bindAlerts read hotelInfo
     * without a null check, so they rely on that state having arrived first.
     */
    private HotelInfo hotelInfo;
    private HotelData hotelData;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process death.
     */
    public ModifyReservationFragment() {
    }

    /**
     * Runs after a successful guest update. It closes the guest dialog if it is still attached,
     * rebinds only the guest section, re-reports the screen view and confirms with a Snackbar.
     */
    private void onGuestUpdated() {
        GuestEditFragment fragment = findGuestFragment();
        if (fragment != null) {
            fragment.dismiss();
        }

        bindGuest();
        trackScreen();
        Snackbar.make(rootView, StringResources.guestInfoUpdated, Snackbar.LENGTH_LONG).show();
    }

    /**
     * There are two payment dialogs, the legacy one under the tag used by
     * findPaymentDetailsFragment and the newer ModifyPaymentFragment. The legacy one is checked
     * first, and at most one of them is dismissed.
     */
    private void onPaymentUpdated() {

        CheckoutPaymentFragment fragment = findPaymentDetailsFragment();
        ModifyPaymentFragment newFragment = (ModifyPaymentFragment)getChildFragmentManager().findFragmentByTag("ModifyPaymentFragment");

        if (fragment != null) {
            fragment.dismiss();
        } else if(newFragment != null){
            newFragment.dismiss();
        }

        bindPayment();

        trackScreen();
        Snackbar.make(rootView, StringResources.paymentInfoUpdated, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Adding a room restarts the checkout timer. Dates, room list, totals and alerts are rebound
     * because all of them depend on the room count.
     */
    private void onRoomAdded() {
        checkoutTimer.resetTimer();

        bindDates();
        bindRoomList();
        bindTotals();
        bindAlerts();

        Snackbar.make(rootView, StringResources.roomAdded, Snackbar.LENGTH_LONG).show();
    }

    /**
     * An occupancy change leaves the timer running and does not rebind alerts, unlike add or
     * remove.
     */
    private void onRoomOccupancyUpdated() {
        bindDates();
        bindRoomList();
        bindTotals();

        Snackbar.make(rootView, StringResources.roomOccupancyUpdated, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Mirrors onRoomAdded: the timer restarts and the same four sections are rebound after a room
     * is removed.
     */
    private void onRoomRemoved() {
        checkoutTimer.resetTimer();

        bindDates();
        bindRoomList();
        bindTotals();
        bindAlerts();

        Snackbar.make(rootView, StringResources.roomRemoved, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Closes the dates dialog, if one is open under the tag that bindDates uses, before redrawing
     * every section with the new room data.
     */
    private void onRoomsSectionChanged() {
        checkoutTimer.resetTimer();

        DatesEditFragment editFragment = (DatesEditFragment) getChildFragmentManager().findFragmentByTag("ModifyDatesFragment");
        if (editFragment != null) {
            editFragment.dismiss();
        }

        refreshAllSections();
    }

    /**
     * Handles CheckoutResult items from the view model's events LiveData. Loading is dismissed
     * first so the dialog shown next is not covered by the loading message. Any outcome not listed
     * here is ignored.
     */
    private void handleError(final CheckoutResult event) {
        dismissLoading();

        switch (event.getOutcome()) {
            case PRICE_CHANGED:
                // The result's rate info is the CheckoutAction that triggered the request. The
                // dialogs use it to choose their message, and the price dialog also uses it to
                // re-publish on acceptance.
                showPriceChangedDialog(event.getOldCheckout(), event.getNewCheckout(), event.getNewCriteria(), event.getRateInfo());
                break;
            case GENERIC_ERROR:
                showGenericError();
                break;
            case ROOMS_NOT_AVAILABLE:
                showRoomsNotAvailableDialog(event.getOldCriteria(), event.getRateInfo());
                break;
            case NO_ROOMS_AVAILABLE:
                showNoRoomsDialog(event.getRateInfo());
                break;
            case RATE_UNAVAILABLE:
                showRateUnavailableDialog();
                break;
            case BIND_VIEWS:
                refreshAllSections();
                break;
        }
    }

    /**
     * Although the parameter is named rateInfo, it is the CheckoutAction that produced a
     * successful state. handleLoadState runs a full refreshAllSections right after this, so these
     * handlers mainly dismiss dialogs, reset the timer and show feedback.
     */
    private void handleSectionEdit(CheckoutViewModel.CheckoutAction rateInfo) {

        switch(rateInfo) {
            case ROOMS:
                onRoomsSectionChanged();
                break;

            case GUEST:
                onGuestUpdated();
                break;

            case PAYMENT:
                onPaymentUpdated();
                break;

            case ADD_ROOM:
                onRoomAdded();
                break;

            case REMOVE_ROOM:
                onRoomRemoved();
                break;

            // Rebinds first so the new dates are already on screen when onDatesUpdated dismisses
            // the dialog and shows its Snackbar.
            case DATES:
                refreshAllSections();
                onDatesUpdated();
                break;

            case ROOM_OCCUPANCY:
                onRoomOccupancyUpdated();
                break;

            case UPDATE_RESERVATION:
                onUpdateReservation();
                break;
        }
    }

    /**
     * Runs when the reservation update has succeeded. It records the button and the confirmation
     * screen, then, if the criteria ask to save guest or card details to the profile, builds that
     * profile state and passes it to the view model. Finally it tells the host activity.
     */
    private void onUpdateReservation() {
        AnalyticsTracker.setButtonLink("ModifyReservationBTN");
        trackConfirmationView();

        CheckoutCriteria criteria = viewModel.getCheckoutCriteria();
        // The profile-save flags are Boolean objects and go through UnboxingUtils before the
        // check. If neither is set, the profile step is skipped entirely.
        boolean saveGuest = UnboxingUtils.unboxBoolean(criteria.getUpdateProfileGuestInformation());
        boolean saveCard = UnboxingUtils.unboxBoolean(criteria.getUpdateProfilePaymentInformation());

        if (saveGuest || saveCard) {
            Checkout checkout = viewModel.getCheckoutResponse().getCheckout();
            // CheckoutHelper combines the current checkout and criteria into a state object. Its
            // checkout, criteria, card-saved and SMS or email preferences are forwarded together
            // to updateGuestInfo.
            CheckoutHelper.CheckoutState state = CheckoutHelper.buildCheckoutStateFromProfile(checkout, criteria, saveGuest, saveCard);
            viewModel.updateGuestInfo(state.getCheckout(), state.getCriteria(), state.isCardSaved(), state.isSmsEnabled(), state.isEmailEnabled());
        }

        notifyHostUpdated();
        Snackbar.make(rootView, StringResources.reservationUpdated, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Observer for the view model's state. Precedence is: loading, then an exception, then field
     * errors, then success. Only the success branch updates hotelInfo and hotelData and redraws
     * the screen.
     */
    private void handleLoadState(final CheckoutViewState viewState) {

        // A loading state that arrives with no context falls through to the else branch: loading
        // is dismissed and the state is handled as if it had finished.
        if (viewState.isLoading() && getContext() != null) {
            showAlertOrDismiss(viewState.getRateInfo().getLoadingMessageResourceId());
            // Returning here skips clearErrors, so errors are cleared only once a non-loading
            // state has been handled.
            return;
        } else {
            dismissLoading();

            if (viewState.getError() != null) {

                // A ProcessingException that carries a primary map is treated like field errors
                // and sent to the open edit dialog. Without that map the exception becomes an
                // alert.
                if (viewState.getError() instanceof ProcessingException) {
                    ProcessingException pe = (ProcessingException) viewState.getError();
                    if (pe.isPrimaryPresent()) {
                        forwardFieldErrors(pe.getPrimary(), viewState.getRateInfo());
                    } else {
                        showErrorDialog(viewState.getError());
                    }
                } else {
                    showErrorDialog(viewState.getError());
                }

            } else if (!viewState.getFieldErrors().isEmpty()) {
                forwardFieldErrors(viewState.getFieldErrors(), viewState.getRateInfo());
            } else {
                // Only the success branch reaches this line, and it dereferences the hotel, so a
                // successful state must carry one.
                hotelInfo = viewState.getHotel();
                hotelData = hotelInfo.getData();

                // The per-action handler runs before the full rebind, so hotelInfo is already
                // updated when any section it triggers reads it.
                handleSectionEdit(viewState.getRateInfo());
                refreshAllSections();
            }
        }

        // Clears the errors once this state has been handled, so the same error is not handled
        // again.
        viewModel.clearErrors();
    }

    /**
     * Used when the checkout has no points total. If a before-tax total exists, the taxes row
     * shows after-tax minus before-tax and the button opens the breakdown. For example, 230.00
     * after tax and 200.00 before tax shows 30.00. Without a before-tax total the row and button
     * are hidden. The grand total is always written with the currency code as its label.
     */
    private void bindCashTotals(Checkout checkout) {
        final Currency currency = checkout.getCurrency();

        if (checkout.getTotalBeforeTax() != null) {
            totalBeforeTaxText.setText(CheckoutHelper.formatCurrencyAmount(currency, checkout.getTotalBeforeTax(), true, true));
            taxLabel.setText(StringResources.taxesAndFees);
            taxLabel.setContentDescription(getString(StringResources.taxesAndFeesDescription));
            // Assumes the after-tax total is non-null whenever the before-tax total is present;
            // the subtraction would throw otherwise.
            taxAmountText.setText(TextFormatter.formatCurrency(currency, checkout.getTotalAfterTax().subtract(checkout.getTotalBeforeTax()), false));
            taxesRow.setVisibility(View.VISIBLE);
            taxesButton.setVisibility(View.VISIBLE);
            // Each bind replaces the click listener, so the dialog always uses the currency and
            // checkout from the latest bind. It uses getFragmentManager, not the child manager.
            taxesButton.setOnClickListener(view -> {
                TaxesAndFeesDialogFragment.newInstance(currency, checkout.getTaxes(), checkout.getFees()).show(getFragmentManager(), "TaxesAndFeesDialogFragment");
            });
            // Gives the click action a spoken label, so accessibility services announce what
            // tapping the taxes button does.
            taxesButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, getString(StringResources.viewTaxesAndFees)));
                }
            });
        } else {
            taxesRow.setVisibility(View.GONE);
            taxesButton.setVisibility(View.GONE);
        }

        totalText.setText(CheckoutHelper.formatPriceWithLabel(
                getActivity(),
                currency,
                checkout.getTotalAfterTax(),
                currency.getCode(),
                true));
    }

    /**
     * Used when the checkout has a points total. The main total is the points alone, or the
     * points, a plus separator and the cash amount when a before-tax total exists. The before-tax
     * line likewise joins the points to the after-tax cash amount, falling back to points only
     * when that amount formats to empty text.
     */
    private void bindPointsTotals(Checkout checkout) {
        final CharSequence pointsText = CheckoutHelper.formatPriceWithUnit(
                getActivity(),
                BigDecimal.valueOf(checkout.getTotalPoints().longValue()),
                true,
                true);

        if (checkout.getTotalBeforeTax() == null) {
            totalText.setText(pointsText);
        } else {
            final Currency currency = checkout.getCurrency();
            final CharSequence currencyText = CheckoutHelper.formatPriceWithLabel(
                    getActivity(),
                    currency,
                    checkout.getTotalAfterTax(),
                    currency.getCode(),
                    true);
            totalText.setText(TextUtils.concat(pointsText, TextFormatter.plusSeparator(), currencyText));
        }

        taxesButton.setVisibility(View.VISIBLE);
        // Clears every compound drawable on the tax label, so no icon appears beside it for a
        // points stay.
        taxLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        taxAmountText.setText(StringResources.pointsTaxesText);
        taxesRow.setVisibility(View.VISIBLE);
        CharSequence taxAndFee = CheckoutHelper.formatCurrencyAmount(checkout.getCurrency(),
                checkout.getTotalAfterTax(),
                true,
                true);
        CharSequence pointsOnly = CheckoutHelper.formatPriceWithUnit(getActivity(),
                BigDecimal.valueOf(checkout.getTotalPoints().longValue()),
                false,
                true);
        // If the after-tax amount formats to an empty string, the before-tax line shows only the
        // points, without a dangling plus separator.
        if (taxAndFee.length() > 0) {
            CharSequence combinedTax =
                    TextUtils.concat(pointsOnly, TextFormatter.plusSeparator(), taxAndFee);
            totalBeforeTaxText.setText(combinedTax);
        } else {
            totalBeforeTaxText.setText(pointsOnly);
        }
    }

    /**
     * Shows the confirmation label in the tertiary font, then a space, then the current checkout's
     * confirmation id.
     */
    private void bindConfirmation() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(TextFormatter.applyTertiaryFont(getString(StringResources.confirmationNumberLabel)));
        ssb.append(" ");
        ssb.append(viewModel.getCurrentCheckout().getConfirmationId());
        confirmationText.setText(ssb);
    }

    /**
     * Binds only when the criteria carry a guest block. The card layout or the central-bill layout
     * is shown according to the guarantee method. The other layout's visibility is left as it is
     * here; onConfirmed switches between the two after an edit. The edit button is wired whenever
     * the guest block exists, whatever the method.
     */
    private void bindPayment() {
        CheckoutCriteria criteria = viewModel.getCheckoutCriteria();
        CheckoutServiceResponse response = viewModel.getCheckoutResponse();

        if (criteria != null && criteria.getGuest() != null) {
            LinearLayout creditLayout = (LinearLayout) ViewUtils.findView(rootView, ViewIds.creditCardLayout);
            ConstraintLayout centralBillLayout = (ConstraintLayout) ViewUtils.findView(rootView, ViewIds.paymentCentralPayConstraintLayout);
            View editPaymentButton = ViewUtils.findView(rootView, ViewIds.editPaymentBtn);

            if (criteria.getGuest().getGuaranteeMethod() == GuaranteeMethod.CREDIT_CARD) {
                creditLayout.setVisibility(View.VISIBLE);

                TextView creditCardType = (TextView) ViewUtils.findView(rootView, ViewIds.cardDescriptiveDisplay);
                TextView creditCardNumber = (TextView) ViewUtils.findView(rootView, ViewIds.cardNumber);
                ImageView creditCardImage = (ImageView) ViewUtils.findView(rootView, ViewIds.creditCardLogo);

                CreditCard card = criteria.getGuest().getCreditCard();
                creditCardType.setText(
                        CardFormatter.formatCardLabel(card.getCardType(), card.getCardProductType(), card.getCardNumber())
                );
                // The card number is masked with '*' before TextFormatter formats it for the card
                // type. The logo is picked from the same card type, product type and number as the
                // label.
                creditCardNumber.setText(TextFormatter.formatMaskedCardNumber(
                        CardFormatter.maskCardNumber(card.getCardNumber(), '*'), card.getCardType()));
                creditCardImage.setImageResource(
                        CardFormatter.cardImageResId(card.getCardType(), card.getCardProductType(), card.getCardNumber())
                );

            } else if (criteria.getGuest().getGuaranteeMethod() == GuaranteeMethod.CENTRALLY_BILLED) {
                centralBillLayout.setVisibility(View.VISIBLE);

                TextView accountLabel = (TextView) ViewUtils.findView(rootView, ViewIds.centralBillClientName);
                TextView chargeLabel = (TextView) ViewUtils.findView(rootView, ViewIds.centralBillChargeType);

                accountLabel.setText(viewModel.getClientName());

                // A null charge type leaves the charge label unchanged, and any value other than
                // the two listed also falls through without setting text.
                if (response.getCheckout().getCentrallyDirectBillChargeType() != null) switch (response.getCheckout().getCentrallyDirectBillChargeType()) {
                    case ROOM_AND_TAX:
                        // The first seven characters of the localized direct-bill text are made
                        // bold.
                        chargeLabel.setText(TextFormatter.makeBold(getString(StringResources.directBillRoomAndTax), 0, 7));
                        break;
                    case ALL:
                        chargeLabel.setText(TextFormatter.makeBold(getString(StringResources.directBillAll), 0, 7));
                        break;
                }
            }

            guest = criteria.getGuest().getGuest();

            // Which dialog opens depends on the registered FirebaseUtil. With none registered, or
            // with multi-payment cards off, the legacy CheckoutPaymentFragment opens. Otherwise a
            // ModifyPaymentFragment is built from the current checkout. The tags used here must
            // match the lookups in onPaymentUpdated and findPaymentDetailsFragment.
            editPaymentButton.setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("EditBTN");

                ObjectUtils.ifPresentOrElse(ServiceLocator.get(FirebaseUtil.class), firebaseUtil -> {
                    if (firebaseUtil.isMultiPaymentCardsActive()) {
                        Checkout checkout = response.getCheckout();
                        Guarantee guarantee = Guarantee.Companion.fromReservation(response.getCheckout());

                        // The original payment card for the new dialog is taken from the card
                        // fields stored on the current checkout, including its token alias,
                        // signature and timestamp. The null and false arguments are left unset for
                        // this case.
                        PaymentCard paymentCard =
                                new PaymentCard(
                                        checkout.getCreditCardName(),
                                        checkout.getCreditCardType(),
                                        null,
                                        checkout.getCreditCardNumber(),
                                        checkout.getExpirationMonth(),
                                        checkout.getExpirationYear(),
                                        false,
                                        false,
                                        null,
                                        checkout.getTokenKeyAlias(),
                                        checkout.getTokenResponseSignature(),
                                        checkout.getTokenResponseTimeStamp(),
                                        null
                                );

                        // The configuration gives the new payment dialog the original card, the
                        // guarantee derived from the checkout, the accepted card list, the
                        // direct-pay charge options and whether direct billing is allowed.
                        BookingPaymentConfiguration paymentConfiguration =
                                new BookingPaymentConfiguration();
                        paymentConfiguration.setOriginalPaymentCard(paymentCard);
                        paymentConfiguration.setGuaranteeType(guarantee);
                        paymentConfiguration.setAcceptedPaymentCards(response.getAcceptedPaymentCards());
                        paymentConfiguration.setAvailableDirectPayChargeOptions(viewModel.getDirectPayChargeOptions());
                        paymentConfiguration.setEligibleForDirectPay(viewModel.checkDirectBillEligibility());

                        ModifyPaymentFragment paymentDialogFragment = ModifyPaymentFragment.newInstance(paymentConfiguration);
                        paymentDialogFragment.show(getChildFragmentManager(), "ModifyPaymentFragment");
                    } else {
                        CheckoutPaymentFragment dialog = CheckoutPaymentFragment.newInstance(criteria, response);
                        dialog.show(getChildFragmentManager(), "ModifyPaymentDetailsFragment");
                    }
                }, () -> {
                    CheckoutPaymentFragment dialog = CheckoutPaymentFragment.newInstance(criteria, response);
                    dialog.show(getChildFragmentManager(), "ModifyPaymentDetailsFragment");
                });
            });
        }
    }

    /**
     * Does nothing until a successful state has supplied hotelInfo. The brand's primary drawable
     * is the fallback image. It is shown directly when the hotel has no images, and otherwise
     * passed to the image loader for both of its fallback arguments while the first image's
     * thumbnail loads.
     */
    private void bindHotel() {
        if (hotelInfo != null) {
            final ImageView hotelImage = (ImageView) ViewUtils.findView(rootView, ViewIds.hotelImage);
            final ImageView brandLogo = (ImageView) ViewUtils.findView(rootView, ViewIds.brandLogo);
            final TextView hotelName = (TextView) ViewUtils.findView(rootView, ViewIds.hotelName);
            final TextView hotelAddress = (TextView) ViewUtils.findView(rootView, ViewIds.hotelAddress);
            final int defaultDrawable = BrandLogos.primaryResId(
                    hotelInfo.getBrandCode(),
                    hotelInfo.getProductCode(),
                    hotelInfo.getCountry());

            if (hotelInfo.getImageInfoList() == null || hotelInfo.getImageInfoList().isEmpty()) {
                hotelImage.setImageResource(defaultDrawable);
            } else {
                ImageInfo imageInfo = hotelInfo.getImageInfoList().get(0);
                // The image loader is fetched from the Koin locator each time, not held as a
                // field.
                ImageLoader imageLoader = (ImageLoader) KoinLocator.get(ImageLoader.class);
                imageLoader.loadUrlImage(getContext(), imageInfo.getThumbnailURL(), defaultDrawable, defaultDrawable, hotelImage);
            }

            brandLogo.setImageDrawable(BrandLogos.loadLogo(requireContext(),
                    hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry()));

            hotelName.setText(hotelInfo.getName());
            hotelAddress.setText(hotelInfo.getDisplayAddress());
            // Tapping the photo opens the gallery at the first image. The vertical layout is used
            // only when a FirebaseUtil is registered and reports it active; Boolean.TRUE.equals
            // turns a null result into false.
            hotelImage.setOnClickListener(v -> {
                boolean isVerticalGallery = Boolean.TRUE.equals(ObjectUtils.mapOrNull(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isVerticalGalleryActive));
                HotelUtil.openGallery(getContext(), hotelInfo, 0, isVerticalGallery);
            });
        }
    }

    /**
     * Needs the criteria, its guest block and the inner guest all to be non-null. The name is
     * always set. Loyalty number, email, address and phone are each shown only when present and
     * otherwise set to GONE, so a field cleared in an edit disappears on the next bind.
     */
    private void bindGuest() {
        CheckoutCriteria criteria = viewModel.getCheckoutCriteria();
        if (criteria != null && criteria.getGuest() != null && criteria.getGuest().getGuest() != null) {
            final TextView guestNameText = (TextView) ViewUtils.findView(rootView, ViewIds.guestName);

            final LabeledTextView ffNumber = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.guestLoyaltyNumber);
            final TextView email = (TextView) ViewUtils.findView(rootView, ViewIds.guestEmail);
            final TextView guestAddress = (TextView) ViewUtils.findView(rootView, ViewIds.guestAddress);
            final LabeledTextView guestPhone = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.guestPhone);
            final TextView editGuestButton = (TextView) ViewUtils.findView(rootView, ViewIds.editGuestButton);

            guest = criteria.getGuest().getGuest();
            guestNameText.setText(guest.getFullName());

            if (!StringUtils.isEmpty2(guest.getLoyaltyAccountNumber())) {
                ffNumber.getValue().setText(guest.getLoyaltyAccountNumber());
                ffNumber.setVisibility(View.VISIBLE);
            } else {
                ffNumber.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty2(guest.getEmail())) {
                email.setText(guest.getEmail());
                email.setVisibility(View.VISIBLE);
            } else {
                email.setVisibility(View.GONE);
            }

            if (guest.getAddress() != null) {
                guestAddress.setText(guest.getAddress().toString());
                guestAddress.setVisibility(View.VISIBLE);
            } else {
                guestAddress.setVisibility(View.GONE);
            }

            // The mobile number wins over the home number. The row is hidden only when both are
            // empty.
            if (!StringUtils.isEmpty2(guest.getMobilePhone())) {
                guestPhone.getValue().setText(PhoneInputEditText.formatPhoneNumber(guest.getMobilePhone()));
                guestPhone.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty2(guest.getHomePhone())) {
                guestPhone.getValue().setText(PhoneInputEditText.formatPhoneNumber(guest.getHomePhone()));
                guestPhone.setVisibility(View.VISIBLE);
            } else {
                guestPhone.setVisibility(View.GONE);
            }

            // The tag given here is the one findGuestFragment and onGuestUpdated look up, so
            // renaming it in one place breaks dismissal and error forwarding.
            editGuestButton.setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("EditBTN");

                GuestEditFragment dialog = GuestEditFragment.newInstance(guest);
                dialog.show(getChildFragmentManager(), "ModifyGuestInformationFragment");
            });
        }
    }

    /**
     * Binds the room type first, then makes the alerts block visible and fills its rows.
     * Guarantee, cancellation policy and hotel alerts come from the checkout response and
     * hotelInfo; each is hidden when empty. The terms row is always set.
     */
    private void bindAlerts() {
        bindRooms();

        View alertsLayout = ViewUtils.findView(rootView, ViewIds.alertsLayout);
        VisibilityUtils.setVisible(alertsLayout, true);

        LabeledTextView guaranteeText = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.guaranteeText);

        if (!StringUtils.isEmpty2(viewModel.getCheckoutResponse().getCheckout().getGuaranteeMessage())) {
            guaranteeText.getValue().setText(viewModel.getCheckoutResponse().getCheckout().getGuaranteeMessage());
        } else {
            guaranteeText.setVisibility(View.GONE);
        }

        LabeledTextView cancellationPolicyText = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.cancellationPolicyText);

        if (!StringUtils.isEmpty2(viewModel.getCheckoutResponse().getCheckout().getCancellationPolicyText())) {
            cancellationPolicyText.getValue().setText(viewModel.getCheckoutResponse().getCheckout().getCancellationPolicyText());
        } else {
            cancellationPolicyText.setVisibility(View.GONE);
        }

        LabeledTextView alertsText = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.hotelAlertsText);

        // Reads hotelInfo without a null check, so this needs a successful state to have arrived
        // before it runs.
        if (!CollectionUtils.isEmpty(hotelInfo.getAlerts())) {
            alertsText.getValue().setText(HotelUtil.buildAlertsText(hotelInfo));
        } else {
            alertsText.setVisibility(View.GONE);
        }

        // The fee row is bound only when a FirebaseUtil is registered; the lambda does not read
        // the util itself. With none registered, the row keeps whatever visibility it had.
        ObjectUtils.ifPresent(ServiceLocator.get(FirebaseUtil.class), firebaseUtil -> {
            LabeledTextView feeText = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.feeText);
            AbstractCharge fee = viewModel.getCheckoutResponse().getCheckout().getFeeOrNull();

            if (fee != null) {

                // The row's value prefers the fee's long description and falls back to the short
                // one. Its label always uses the short description.
                String description = (fee.getLongDescription() != null) ? fee.getLongDescription() : fee.getDescription();

                feeText.getLabel().setText(fee.getDescription());
                feeText.getValue().setText(description);
                feeText.setVisibility(View.VISIBLE);

            } else {
                feeText.setVisibility(View.GONE);
            }
        });

        LabeledTextView privacyPolicyText = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.termsText);
        privacyPolicyText.getValue().setText(CheckoutHelper.createTermsLinkText(getActivity()));
        // LinkMovementMethod is what makes the link spans in the terms text respond to taps.
        privacyPolicyText.getValue().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the run-of-house description that CheckoutHelper derives from all the rooms, or hides
     * the room type row when that description is empty. If the response has no checkout, nothing
     * changes.
     */
    private void bindRooms() {
        Checkout checkout = viewModel.getCheckoutResponse().getCheckout();

        if (checkout != null) {
            String title = CheckoutHelper.findRunOfHouseDescription(checkout.getRooms());
            LabeledTextView roomType = (LabeledTextView) ViewUtils.findView(rootView, ViewIds.roomTypeText);

            if (StringUtils.isNotEmpty(title)) {
                roomType.getValue().setText(title);
                roomType.setVisibility(View.VISIBLE);
            } else {
                roomType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes "label name" for the criteria's rate plan, assuming the room stay and rate plan are
     * present. The details icon, click-through and accessibility label are added only when the
     * plan has a long HTML description.
     */
    private void bindRatePlan() {
        CheckoutCriteria criteria = viewModel.getCheckoutCriteria();

        if (criteria != null) {
            TextView ratePlanText = (TextView) ViewUtils.findView(rootView, ViewIds.ratePlanText);
            ratePlanText.setText(new StringBuilder().append(getString(StringResources.ratePlanLabel)).append(" ").append(criteria.getRoomStay().getRatePlan().getName()));
            if (!StringUtils.isEmpty2(criteria.getRoomStay().getRatePlan().getLongDescHtml())) {
                ratePlanText.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), DrawableResIds.detailsIcon), null);
                ratePlanText.setOnClickListener(v -> RatePlanDialogs.showRatePlanDetails(getContext(), criteria.getRoomStay().getRatePlan()));
                ratePlanText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                                getString(StringResources.viewRatePlanDetails)));
                    }
                });
            }
        }
    }

    /**
     * Shows the number of nights and the long check-in and check-out dates. After each date comes
     * ", " and then either the hotel's unrestricted-time text or, failing that, its configured
     * time. The unrestricted flags come from hotelInfo and take precedence.
     */
    private void bindDates() {
        CheckoutCriteria criteria = viewModel.getCheckoutCriteria();

        if (criteria != null) {
            View editDates = ViewUtils.findView(rootView, ViewIds.datesEditButton);
            TextView numberOfNights = (TextView) ViewUtils.findView(rootView, ViewIds.numberOfNights);
            TextView checkInDate = (TextView) ViewUtils.findView(rootView, ViewIds.checkInDate);
            TextView checkOutDate = (TextView) ViewUtils.findView(rootView, ViewIds.checkOutDate);

            numberOfNights.setText(String.valueOf(criteria.getRoomStay().getNumberOfNights()));

            StringBuilder inBuilder = new StringBuilder(CheckoutHelper.formatDateLong(criteria.getRoomStay().getCheckInDate()));
            StringBuilder outBuilder = new StringBuilder(CheckoutHelper.formatDateLong(criteria.getRoomStay().getCheckOutDate()));

            if (hotelInfo.isUnrestrictedCheckInTime()) {
                inBuilder.append(", ").append(getString(StringResources.unrestrictedTime));
            } else if (hotelData != null && hotelData.getCheckIn() != null) {
                // The pattern "h:mm a" gives a 12-hour time: a 15:00 check-in appears as "3:00 PM"
                // after the date.
                inBuilder.append(", ").append(hotelData.getCheckIn().toString("h:mm a"));
            }

            if (hotelInfo.isUnrestrictedCheckOutTime()) {
                outBuilder.append(", ").append(getString(StringResources.unrestrictedTime));
            } else if (hotelData != null && hotelData.getCheckOut() != null) {
                outBuilder.append(", ").append(hotelData.getCheckOut().toString("h:mm a"));
            }

            checkInDate.setText(inBuilder);
            checkOutDate.setText(outBuilder);

            // Dates are edited in a DatesEditFragment tagged "ModifyDatesFragment".
            // onRoomsSectionChanged and onDatesUpdated look it up by that tag to dismiss it.
            editDates.setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("EditBTN");

                DatesEditFragment dialog = DatesEditFragment.newInstance(criteria.getRoomStay());
                dialog.show(getChildFragmentManager(), "ModifyDatesFragment");
            });
        }
    }

    /**
     * Rebuilds one RoomDetailsView per room in the current checkout, each with its own fee
     * listener. The add-room button sends the current reservation and rate plan to room selection
     * with request code 3, which onActivityResult passes to addRoom.
     */
    private void bindRoomList() {
        Checkout checkout = viewModel.getCheckoutResponse().getCheckout();

        if (checkout != null) {
            final LinearLayout roomDetailContainer = (LinearLayout) ViewUtils.findView(rootView, ViewIds.roomDetailsContainer);
            final Button addRoomBtn = (Button) ViewUtils.findView(rootView, ViewIds.addRoomButton);

            addRoomBtn.setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("AddRoomBTN");

                Reservation reservation = viewModel.buildReservation();
                Intent modifyIntent = new Intent(getContext(), ModifySelectNewRoomActivity.class);
                modifyIntent.putExtra("extra_reservation", reservation);
                modifyIntent.putExtra("extra_rateplan", checkout.getRatePlan());
                startActivityForResult(modifyIntent, 3);
            });

            // The container is emptied before the loop, so after any add or remove the list shows
            // exactly the checkout's rooms.
            roomDetailContainer.removeAllViews();

            final int roomSize = checkout.getRooms().size();
            final int viewSize = roomDetailContainer.getChildCount();

            for(int i = 0; i < roomSize; i++) {
                RoomStayDetails room = checkout.getRooms().get(i);

                // Each room gets a listener that can open the fee information dialog, or the
                // estimated-pricing dialog for the room number the view reports, built from the
                // hotel id, fees and all rooms.
                RoomDetailsView.FeeListener feeListener = new RoomDetailsView.FeeListener() {
                    @Override
                    public void onViewRates() {
                        FeeInformationBridgeDialogFragment fragment = new FeeInformationBridgeDialogFragment(checkout.getFees());
                        fragment.show(getChildFragmentManager(), "FeeInformationBridgeDialogFragment");
                    }

                    @Override
                    public void onChangeRoom(int roomNumber) {
                        EstimatedPricingBridgeDialogFragment fragment = new EstimatedPricingBridgeDialogFragment(checkout.getHotelId(), checkout.getFees(), checkout.getRooms(), roomNumber);
                        fragment.show(getChildFragmentManager(), "EstimatedPricingBridgeDialogFragment");
                    }
                };

                if (i < viewSize) {
                    RoomDetailsView roomDetailsView = (RoomDetailsView) roomDetailContainer.getChildAt(i);
                    roomDetailsView.setRoom(room, checkout.getFees(), i, roomSize, true);
                    roomDetailsView.setFeeListener(feeListener);
                } else {
                    RoomDetailsView detailsView = new RoomDetailsView(getContext(), room, checkout.getFees(), checkout.getTaxes(), i, roomSize, true);
                    detailsView.setFeeListener(feeListener);
                    roomDetailContainer.addView(detailsView);
                }
            }

            // max 9 rooms can be selected for booking
            addRoomBtn.setEnabled(roomSize < 9);
        }
    }

    /**
     * Shows saved special requests, or hides the section until the edit link is tapped. The link
     * makes the field editable, focuses it and shows the remaining-character counter. The previous
     * watcher is removed before a new one is added, and losing focus hides the keyboard.
     */
    private void bindSpecialRequests() {
        Checkout checkout = viewModel.getCheckoutResponse().getCheckout();

        specialRequestsInput = (EditText) ViewUtils.findView(rootView, ViewIds.specialRequestsInput);
        TextView editRequests = (TextView) ViewUtils.findView(rootView, ViewIds.editSpecialRequests);
        TextView specialReqCharLimit = (TextView) ViewUtils.findView(rootView, ViewIds.specialRequestsCharLimit);
        LinearLayout specialRequestsLayout = (LinearLayout) ViewUtils.findView(rootView, ViewIds.specialRequestsLayout);

        if (!StringUtils.isEmpty2(checkout.getSpecialRequests())) {
            specialRequestsInput.setText(checkout.getSpecialRequests());
        } else {
            specialRequestsLayout.setVisibility(View.GONE);
        }

        editRequests.setOnClickListener(v -> {
            specialRequestsInput.setCursorVisible(true);
            specialRequestsInput.setFocusableInTouchMode(true);
            specialRequestsInput.requestFocus();
            specialReqCharLimit.setVisibility(TextView.VISIBLE);
            specialReqCharLimit.setText(TextFormatter.remainingCharsText(getContext(), specialRequestsInput));
            specialRequestsLayout.setVisibility(View.VISIBLE);
        });

        if (specialRequestsWatcher != null) {
            specialRequestsInput.removeTextChangedListener(specialRequestsWatcher);
        }
        specialRequestsWatcher = new CharCountWatcher(getContext(), specialRequestsInput, specialReqCharLimit);
        specialRequestsInput.addTextChangedListener(specialRequestsWatcher);
        // setFilters replaces any filters already on the field. This leaves PatternInputFilter
        // followed by a hard cap of 255 characters.
        specialRequestsInput.setFilters(new InputFilter[]{new PatternInputFilter(), new InputFilter.LengthFilter(255)});
        specialRequestsInput.setOnFocusChangeListener(new FocusLostListener() {
            @Override
            public void onFocusLost(View v) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * A null points total selects the cash layout; any points total selects the points layout.
     * Totals come from getCurrentCheckout, not from the response checkout that the room binders
     * use.
     */
    private void bindTotals() {
        final Checkout checkout = viewModel.getCurrentCheckout();

        if (checkout != null) {
            if (checkout.getTotalPoints() == null) {
                bindCashTotals(checkout);
            } else {
                bindPointsTotals(checkout);
            }
        }
    }

    /**
     * Shows a fixed error title and message. OK re-reports the screen view, and the message text
     * is sent to analytics as an error pop.
     */
    private void showGenericError() {
        final String title = getString(StringResources.errorTitle);
        final CharSequence message = getString(StringResources.genericErrorMessage);

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("OKBTN");
                    trackScreen();
                }).show();

        Analytics.trackError("ErrorPop", message.toString());
    }

    /**
     * The dialog title comes from ErrorMessages' fallback text for the exception and the body from
     * its specific message. The body is also sent to analytics.
     */
    private void showErrorDialog(final Exception e) {
        final CharSequence title = ErrorMessages.getFallbackErrorMessage(getContext(), e);
        final CharSequence message = ErrorMessages.getErrorMessage(getContext(), e);

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("OKBTN");
                    trackScreen();
                }).show();

        Analytics.trackError("ErrorPop", message.toString());
    }

    /**
     * Sends server field errors to the dialog that produced them. Guest errors go to an open
     * GuestEditFragment. Payment errors go only to the legacy CheckoutPaymentFragment. If no
     * matching dialog is attached, or the action is anything else, the errors are dropped.
     */
    private void forwardFieldErrors(final Map<String, String> fieldErrors, final CheckoutAction action) {

        if (CheckoutAction.GUEST == action) {
            GuestEditFragment dialog = findGuestFragment();
            if (dialog != null) {
                dialog.applyFormValues(fieldErrors);
            }
        } else if (CheckoutAction.PAYMENT == action){
            CheckoutPaymentFragment dialog = findPaymentDetailsFragment();
            if (dialog != null) {
                dialog.applyFieldErrors(fieldErrors);
            }
        }
    }

    /**
     * Only a dates change gets explanatory text. For any other action the message stays null and
     * the dialog shows just the title.
     */
    private void showNoRoomsDialog(final CheckoutAction action) {
        final String title = getString(StringResources.noRoomsAvailableTitle);
        String message = null;

        if (CheckoutAction.DATES == action) {
            message = getString(StringResources.noRoomsAvailableDatesMessage);
        }

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("OKBTN");
                    trackScreen();
                }).show();

        Analytics.trackError("ErrorPop", message);
    }

    /**
     * Asks whether to accept a new price. For a dates change the message shows the old and new
     * after-tax totals, worded for one room or several. For example, 200.00 becoming 230.00 fills
     * both placeholders. Yes re-publishes the same action with false through publishState.
     * Nevermind hands the criteria from the result to revertChanges.
     */
    private void showPriceChangedDialog(final Checkout oldCheckout,
                                        final Checkout newCheckout,
                                        final RoomStayCriteria criteria,
                                        final CheckoutAction action) {
        final String title = getString(StringResources.priceChangedTitle);
        String message = null;
        // The room count of the new checkout picks the singular or plural wording.
        final boolean singleRoom = (newCheckout.getRooms().size() == 1);

        if (CheckoutAction.DATES == action) {
            final CharSequence oldPrice = TextFormatter.formatCurrency(oldCheckout.getCurrency(), oldCheckout.getTotalAfterTax(), false);
            final CharSequence newPrice = TextFormatter.formatCurrency(newCheckout.getCurrency(), newCheckout.getTotalAfterTax(), false);

            message = getString(singleRoom ? StringResources.priceChangedSingleRoomMessage : StringResources.priceChangedMultipleRoomsMessage, oldPrice, newPrice);
        }

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.yes, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("YesBTN");
                    viewModel.publishState(action, false);
                }).setNegativeButton(StringResources.nevermind, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("NevermindBTN");

                    if (CheckoutAction.DATES == action) {
                        trackScreen("Modify Reservation - Dates");
                    }

                    viewModel.revertChanges(criteria);
                }).show();

        Analytics.trackDialog("Message Pop");
    }

    /**
     * The hotel's phone number is passed as the format argument, so the message can tell the guest
     * whom to call.
     */
    private void showRateUnavailableDialog() {
        Object[] formatArgs = { hotelInfo.getPhone() };

        final String title = getString(StringResources.errorTitle);
        final CharSequence message = getString(StringResources.rateUnavailableMessage, formatArgs);

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("OKBTN");
                    trackScreen();
                }).show();

        Analytics.trackError("ErrorPop", message.toString());
    }

    /**
     * Single or plural wording depends on how many rooms the previous criteria held. Select new
     * hands that choice and those criteria to RoomSelectionClickListener. Nevermind only
     * re-reports the screen view.
     */
    private void showRoomsNotAvailableDialog(final RoomStayCriteria criteria, final CheckoutAction action) {
        final boolean singleRoom = criteria.getRooms().size() == 1;
        String title = getString(singleRoom ? StringResources.roomNotAvailableTitle : StringResources.roomsNotAvailableTitle);
        String message = null;

        if (CheckoutAction.DATES == action) {
            message = getString(singleRoom ? StringResources.roomNotAvailableDatesMessage : StringResources.roomsNotAvailableDatesMessage);
        }

        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.selectNew, new RoomSelectionClickListener(singleRoom, criteria))
                .setNegativeButton(StringResources.nevermind, (dialog, which) -> {
                    AnalyticsTracker.setButtonLink("NevermindBTN");
                    trackScreen();
                }).show();

        Analytics.trackError("ErrorPop", message);
    }

    /**
     * Reports the confirmation screen with the updated checkout. The events value is "event44:"
     * followed directly by the confirmation id and today's short date. Stay range and stay type
     * are added only when both dates are present.
     */
    private void trackConfirmationView() {
        Map<String, String> sParams = new HashMap<>();
        ScreenEvent event = new ScreenEvent();
        event.setScreenName("Modify Reservation - Confirmation");
        event.setCheckout(viewModel.getCheckoutResponse().getCheckout());
        sParams.put("&&events", "event44:" + event.getCheckout().getConfirmationId() + DateUtils.formatShortDate(Calendar.getInstance().getTime()));
        if (event.getCheckout().getCheckInDate() != null && event.getCheckout().getCheckOutDate() != null) {
            sParams.put("DAYIN_DAYOUT", AnalyticsTracker.formatDayRange(event.getCheckout().getCheckInDate(),
                    event.getCheckout().getCheckOutDate()));
            sParams.put("STAY_TIME", AnalyticsTracker.getStayDayType(event.getCheckout().getCheckInDate(),
                    event.getCheckout().getNumberOfNights()));
        }
        Analytics.trackScreenEvent(event, sParams);
    }

    /**
     * Tracks the modify reservation screen.
     */
    private void trackScreen() {
        this.trackScreen("Modify Reservation");
    }

    /**
     * Opens one of two activities from the rooms-not-available dialog. When selectNewRoom is true,
     * room selection opens with request code 1. Otherwise the update-rooms activity opens with the
     * criteria, room details and client id under code 2. Both results are handled in
     * onActivityResult.
     */
    private class RoomSelectionClickListener implements DialogInterface.OnClickListener {

        private final boolean selectNewRoom;
        private final RoomStayCriteria criteria;

        RoomSelectionClickListener(boolean selectNewRoom,
                                   RoomStayCriteria criteria) {
            this.selectNewRoom = selectNewRoom;
            this.criteria = criteria;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AnalyticsTracker.setButtonLink("SelectNewBTN");

            if (selectNewRoom) {
                // Reaches the outer fragment's view model through the static accessor rather than
                // reading the field directly.
                Reservation reservation = getViewModel(ModifyReservationFragment.this).buildReservation();
                Intent modifyIntent = new Intent(getContext(), ModifySelectNewRoomActivity.class);
                modifyIntent.putExtra("extra_reservation", reservation);
                modifyIntent.putExtra("extra_rateplan", criteria.getRatePlan());
                startActivityForResult(modifyIntent, 1);
            } else {
                List<RoomStayDetails> roomStayDetails = getViewModel(ModifyReservationFragment.this).getCheckoutResponse().getCheckout().getRooms();
                String clientId = getViewModel(ModifyReservationFragment.this).getCheckoutResponse().getCheckout().getClientId();
                Intent modifyIntent = new Intent(getContext(), ModifyUpdateRoomsActivity.class);

                modifyIntent.putExtra("extra_room_stay_criteria", criteria);
                // The rooms are wrapped in a new ArrayList because Intent.putExtra needs a
                // concrete, serializable list type.
                modifyIntent.putExtra("extra_room_stay_details_list", new ArrayList<>(roomStayDetails));
                modifyIntent.putExtra("extra_client_id", clientId);

                startActivityForResult(modifyIntent, 2);
            }
        }
    }

    /**
     * Package-level accessor for the view model. It returns null before onViewCreated.
     */
    static CheckoutViewModel getViewModel(ModifyReservationFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Runs from the update button. The special-requests text goes to updateReservation, and the
     * result comes back through the state observer.
     */
    private void submitSpecialRequests() {
        String specialRequest = specialRequestsInput.getText().toString();
        viewModel.updateReservation(specialRequest);
    }

    /**
     * Returns null when no guest dialog is attached under this tag.
     */
    private GuestEditFragment findGuestFragment() {
        return (GuestEditFragment) getChildFragmentManager().findFragmentByTag("ModifyGuestInformationFragment");
    }

    /**
     * Finds only the legacy payment dialog. The newer ModifyPaymentFragment uses a different tag.
     */
    private CheckoutPaymentFragment findPaymentDetailsFragment() {
        return (CheckoutPaymentFragment) getChildFragmentManager().findFragmentByTag("ModifyPaymentDetailsFragment");
    }

    /**
     * The host activity receives updates only if it implements ReservationUpdateListener.
     * Otherwise, including when the fragment is detached, this returns null.
     */
    private ReservationUpdateListener getHostListener() {
        if (getActivity() instanceof ReservationUpdateListener) {
            return (ReservationUpdateListener) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Gives the host the latest checkout response and hotel. Nothing happens when there is no
     * listener.
     */
    private void notifyHostUpdated() {
        CheckoutServiceResponse response = viewModel.getCheckoutResponse();
        ReservationUpdateListener listener = getHostListener();
        if (listener != null) {
            listener.onReservationUpdated(response, hotelInfo);
        }
    }

    /**
     * Restarts the timer and closes the dates dialog. The screen view is re-reported only when a
     * dialog was actually open; the Snackbar shows either way.
     */
    private void onDatesUpdated() {
        checkoutTimer.resetTimer();

        DatesEditFragment fragment = (DatesEditFragment) getChildFragmentManager().findFragmentByTag("ModifyDatesFragment");
        if (fragment != null) {
            fragment.dismiss();
            trackScreen();
        }

        Snackbar.make(rootView, StringResources.datesUpdated, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Called when an edit dialog is confirmed. The current criteria go through JsonConverter to
     * produce a CheckoutCriteria, and the dialog writes its values into it. That object then feeds
     * the matching view-model call for guest, payment or dates. Results arrive through the state
     * observer.
     */
    @Override
    public void onConfirmed(BaseEditFragment fragment) {
        CheckoutCriteria criteria = JsonConverter.convert(viewModel.getCheckoutCriteria(), CheckoutCriteria.class);

        fragment.onCheckout(criteria);

        if (fragment instanceof GuestEditFragment) {
            boolean updateGuestProfile = UnboxingUtils.unboxBoolean(criteria.getUpdateProfileGuestInformation());
            viewModel.updateGuest(criteria.getGuest().getGuest(), updateGuestProfile);
        }

        // Both payment dialogs share this path. The card or central-bill layout is switched at
        // once, before the request finishes, to match the chosen guarantee method.
        if (fragment instanceof CheckoutPaymentFragment || fragment instanceof ModifyPaymentFragment) {
            LinearLayout creditLayout = (LinearLayout) ViewUtils.findView(rootView, ViewIds.creditCardLayout);
            ConstraintLayout centralBillLayout = (ConstraintLayout) ViewUtils.findView(rootView, ViewIds.paymentCentralPayConstraintLayout);

            // Centrally billed payments send charge type, department code, method and the
            // profile-save flag. Any other method sends the card instead.
            if (criteria.getGuest().getGuaranteeMethod() == GuaranteeMethod.CENTRALLY_BILLED) {
                viewModel.updateDirectBill(
                        criteria.getGuest().getCentrallyDirectBillChargeType(),
                        criteria.getGuest().getCentrallyDirectBillDepartmentCode(),
                        criteria.getGuest().getGuaranteeMethod(),
                        UnboxingUtils.unboxBoolean(criteria.getUpdateProfilePaymentInformation())
                );

                creditLayout.setVisibility(View.GONE);
                centralBillLayout.setVisibility(View.VISIBLE);
            } else {
                viewModel.updatePayment(
                        criteria.getGuest().getCreditCard(),
                        criteria.getGuest().getGuaranteeMethod(),
                        UnboxingUtils.unboxBoolean(criteria.getUpdateProfilePaymentInformation())
                );

                centralBillLayout.setVisibility(View.GONE);
                creditLayout.setVisibility(View.VISIBLE);
            }
        }

        if (fragment instanceof DatesEditFragment) {
            viewModel.changeDates(criteria.getRoomStay().getCheckInDate(), criteria.getRoomStay().getCheckOutDate());
        }
    }

    /**
     * Ignores every result except RESULT_OK. Codes 1 and 3 rebuild criteria through
     * ModifyReservationUtil; code 2 reads the criteria extra directly. Code 26 reads the edited
     * room criteria and room index, with the index defaulting to 0, and passes adults, minors,
     * extra bed and minor ages to modifyRoomOccupancy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // 1: new room selected, 2: rooms updated, 3: room added, 26: room occupancy changed
            switch (requestCode) {
                case 1:
                    viewModel.modifyRooms(ModifyReservationUtil.criteriaFromIntent(data));
                    break;

                case 2:
                    RoomStayCriteria criteria = data.getParcelableExtra("extra_room_stay_criteria");
                    viewModel.modifyRooms(criteria);
                    break;

                case 3:
                    viewModel.addRoom(ModifyReservationUtil.criteriaFromIntent(data));
                    break;

                case 26:
                    RoomCriteria roomCriteria = data.getParcelableExtra("com.drabenix.android.intent.extra.OUTPUT_ROOM_CRITERIA");
                    viewModel.modifyRoomOccupancy(
                            data.getIntExtra("com.drabenix.android.intent.extra.ROOM_INDEX", 0),
                            roomCriteria.getAdults(),
                            roomCriteria.getMinors(),
                            roomCriteria.getExtraBed(),
                            roomCriteria.getAgeOfMinors()
                    );
                    break;
            }
        }
    }

    /**
     * The subscription is sticky, so an expiry posted before this fragment registered is still
     * delivered. The dialog is posted to the timer view's queue. The sticky event is removed
     * afterwards so it is not shown again. If the view does not exist yet, nothing is shown.
     */
    @Subscribe(sticky = true)
    public void onCheckoutTimerExpired(CheckoutTimerExpiredEvent event) {
        if (checkoutTimer != null) {
            checkoutTimer.post(() -> {
                MessageDialogFragment.newInstanceWithOptions(
                        getString(StringResources.checkoutTimerExpiredTitle),
                        getString(StringResources.checkoutTimerExpiredMessage),
                        true,
                        false
                ).show(getChildFragmentManager(), "ErrorDialogFragment");

                EventBus.getDefault().removeStickyEvent(CheckoutTimerExpiredEvent.class);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the @Subscribe methods in this class to receive events.
        enableEventBus();
    }

    /**
     * Caches the header and totals views, wires the update button and starts the timer. The other
     * sections are bound later, once the view model publishes a state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentModifyReservation, container, false);

        checkoutTimer = (CheckoutTimerView) ViewUtils.findView(rootView, ViewIds.checkoutTimer);
        confirmationText = (TextView) ViewUtils.findView(rootView, ViewIds.confirmationNumber);

        taxesRow = ViewUtils.findView(rootView, ViewIds.taxesRow);
        totalBeforeTaxText = (TextView) ViewUtils.findView(rootView, ViewIds.totalBeforeTax);
        taxesButton = ViewUtils.findView(rootView, ViewIds.taxesButton);
        taxLabel = (TextView) ViewUtils.findView(rootView, ViewIds.taxLabel);
        taxAmountText = (TextView) ViewUtils.findView(rootView, ViewIds.taxAmount);

        totalText = (TextView) ViewUtils.findView(rootView, ViewIds.totalAmount);
        View reservationUpdate = ViewUtils.findView(rootView, ViewIds.updateReservationButton);
        reservationUpdate.setOnClickListener(v -> submitSpecialRequests());

        checkoutTimer.startTimer();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before super.onDestroy runs.
        checkoutTimer.stopTimer();
        super.onDestroy();
    }

    /**
     * A room removal reported over EventBus is handed straight to the view model by index.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(ReservationChangedEvent event) {
        viewModel.removeRoom(event.getRoomIndex());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reports the main modify-reservation screen view.
        trackScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The view model comes from the activity's provider, so it outlives this fragment. Both
        // observers are tied to the view's lifecycle and stop when the view is destroyed. Only
        // CheckoutResult events are handled; any other event type is ignored.
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        viewModel.getState().observe(getViewLifecycleOwner(), this::handleLoadState);
        viewModel.getEvents().observe(getViewLifecycleOwner(), event -> {
            if (event instanceof CheckoutResult) {
                handleError((CheckoutResult)event);
            }
        });
    }

    @Override
    public void onDismissed(BaseEditFragment fragment) {
        // Closing an edit dialog without confirming reports the main screen view again.
        trackScreen();
    }

    /**
     * Implemented by a host activity that wants the updated checkout response and hotel after a
     * successful update.
     */
    public interface ReservationUpdateListener {
        void onReservationUpdated(CheckoutServiceResponse response, HotelInfo hotelInfo);
    }

    /**
     * Rebinds every section in screen order. bindAlerts also rebinds the room type row. Because
     * several binders read hotelInfo or the checkout response, this must only run after a
     * successful state.
     */
    public void refreshAllSections() {
        bindConfirmation();
        bindHotel();
        bindGuest();
        bindPayment();
        bindDates();
        bindRatePlan();
        bindRoomList();
        bindTotals();

        bindSpecialRequests();
        bindAlerts();
    }

    /**
     * Opens room editing for one room with request code 26, passing the hotel id, room index and
     * room details. onActivityResult reads the index back under the same extra key.
     */
    @Subscribe
    public void onEvent(ModifyRoomEvent event) {
        AnalyticsTracker.setButtonLink("ModifyBTN");

        Intent modifyIntent = new Intent(getContext(), LegacyPeltaNorActivity.class);
        modifyIntent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", viewModel.getCurrentCheckout().getHotelId());
        modifyIntent.putExtra("com.drabenix.android.intent.extra.ROOM_INDEX", event.getRoomIndex());
        modifyIntent.putExtra("com.drabenix.android.intent.extra.ROOM_STAY_DETAILS", event.getRoomStayDetails());
        startActivityForResult(modifyIntent, 26);
    }

    @Subscribe
    public void onEvent(RateDetailsEvent event) {
        // Shows the nightly rate breakdown for the room carried by the event, under the tag
        // "RateDetailsFragment".
        NightlyRateDialogFragment fragment = NightlyRateDialogFragment.newInstance(event.getRoomStayDetails());
        fragment.show(getChildFragmentManager(), "RateDetailsFragment");
    }
}

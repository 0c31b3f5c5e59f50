/*
 * Shows one hotel reservation, loaded by a view model from fragment arguments that hold either a
 * parceled checkout or a confirmation number with a last name. Each UI state passes through
 * handleState, which stores the hotel and checkout in fields and calls renderDetails.
 * renderDetails then either collapses the screen to the cancelled layout or binds every section:
 * rooms, charges, weather, policies, map and the manage buttons. A separate message stream carries
 * ReservationStatus actions into handleAction, which opens modify, cancel or error dialogs whose
 * buttons call back into the view model. The binding helpers all read the shared hotelInfo and
 * checkout fields, and they are reached only through renderDetails after a loaded, error-free
 * state has set both.
 */
package app.reservation.details3;

import app.checkout.CheckoutInfo;
import app.checkout.ReservationStatus;

import app.model.PropertyDetails.TargetSection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import events.AmenitiesEvent;
import events.RateDetailsEvent;

import app.checkout2.CalendarHelper;
import app.checkout2.DeviceUtils;
import app.checkout2.ErrorMessages;
import app.checkout2.HotelUtil;
import app.checkout2.RatePlanDialogs;
import app.checkout2.ShareIntentHelper;
import app.checkout2.ThemeResources;
import util.VisibilityUtils;
import app.checkout2.ViewModelFactories;

import app.hotel.BrandLogos;

import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity;
import chi.mobile.app.bridge.feature.property.PropertyDetailScreenBridgeActivity;
import chi.mobile.environment.Environment;

import com.drabenix.android.feature.tellenix.ui.TellenixBannerFragment;
import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.reservation.common.ui.view.CancelledStayActionsView;
import com.drabenix.android.feature.reservation.common.ui.view.ReservationHotelInfoView;
import com.drabenix.android.feature.reservation.common.ui.view.ReservationInfoView;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.enums.TemperatureUnit;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.prefs.UserPreferences;
import com.drabenix.android.ui.PartialPaymentView;
import com.drabenix.android.ui.component.HotelAlertsPoliciesView;
import com.drabenix.android.ui.component.HotelAmenitiesView;
import com.drabenix.android.ui.component.ManageReservationView;
import com.drabenix.android.ui.component.ReservationHeaderView;
import com.drabenix.android.ui.component.RoomDetailsView;
import com.drabenix.android.ui.component.SummaryOfChargesView;
import com.drabenix.android.ui.component.WeatherView;
import com.drabenix.android.ui.component.WoodSpringWhatToExpectView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.WeatherForecastDay;
import com.drabenix.androiddata.service.webapi.model.enums.CheckInStatus;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;
import com.drabenix.androiddata.service.webapi.model.response.WeatherDataResponse;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import app.hotelinfo.ui.BaseFragment;
import app.hotelinfo.ui.NightlyRateDialogFragment;

import reservation2.ReservationLookupViewModel;

import app.account.dialog.OfficeHoursDialogFragment;
import app.account.dialog.OptionsDialogFragment;
import app.account.dialog.TaxesAndFeesDialogFragment;

import reservations.ReservationRepository;

import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.di19.KoinLocator;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentPreferencesKt;

import app.deeplink2.BrandDeepLinks;

import pricing3.EstimatedPricingBridgeDialogFragment;
import pricing3.FeeInformationBridgeDialogFragment;

import navigation.ModifyReservationListener;

import app.analytics2.AnalyticsTracker;

import map.MapFragmentFactory;

import info.RateInfo;

import address.AddressMapFragment;

import chi.mobile.feature.tellenix.TellenixPage;

import theme.AppColorIds;
import theme.AppColors;

import static com.drabenix.androidcommon.util.ViewUtils.findView;
import static app.di19.KoinLocator.get;
import static util.VisibilityUtils.setVisible;

/**
 * Also serves as listener for the what-to-expect view (onLearnMore, onContinue) and for the
 * options dialog shown on multi-room cancellation (onConfirm, onCancel).
 */
public class ReservationDetailsFragment extends BaseFragment implements WoodSpringWhatToExpectView.WhatToExpectListener, OptionsDialogFragment.OptionsDialogListener {
    /**
     * Resolved once at construction; bindAllSections reads the travel insurance flag from it,
     * while setupCheckIn looks up its own instance from the locator on each call.
     */
    private final FirebaseUtil firebaseUtil;

    private View rootView;
    /**
     * Null until the first loaded state arrives, then replaced on every later loaded state; click
     * handlers read it at click time, so they see the latest checkout.
     */
    private Checkout checkout;
    private HotelInfo hotelInfo;
    private ReservationHeaderView reservationHeaderView;
    private SummaryOfChargesView summaryOfChargesView;
    private WoodSpringWhatToExpectView whatToExpectView;
    private ManageReservationView manageReservationView;
    private ReservationInfoView reservationInfoView;
    private HotelAlertsPoliciesView alertsPoliciesView;
    private View travelInsuranceView;
    private View footerView;
    /**
     * Holds the item found under the share id; stays null until the options menu is created, which
     * is why showCancelledState checks it before hiding it.
     */
    private MenuItem cancelMenuItem;
    /**
     * Copied from state.isRefundable() on each loaded state; it gates the partial payment panel in
     * renderDetails and skips the address map in bindAllSections.
     */
    private boolean partialPaymentEnabled;
    private ViewModelProvider.Factory viewModelFactory;
    private ReservationLookupViewModel viewModel;

    public ReservationDetailsFragment() {
        this.firebaseUtil = get(FirebaseUtil.class);

        // getArguments() is evaluated inside the lambda, so it reads the bundle when the factory
        // invokes the lambda, not while this constructor runs, before the static factories call
        // setArguments.
        this.viewModelFactory = ViewModelFactories.createFactory(this, (handle) -> {
            return new ReservationLookupViewModel(get(Application.class), handle, getArguments(),
                    get(ReservationRepository.class), get(HotelRepository.class), get(Configs.class),
                    get(GuestProfileManager.class), get(FirebaseUtil.class));
        });
    }


    /** Fragment factory : based on checkout */
    public static ReservationDetailsFragment newInstanceFromCheckout(Checkout checkout) {
        // The keys written here are the contract with the view model, which receives the whole
        // bundle through getArguments().
        Bundle args = new Bundle();
        args.putParcelable("checkout", checkout);

        ReservationDetailsFragment fragment = new ReservationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /** Fragment factory : based on confirmation & lastname */
    public static ReservationDetailsFragment newInstanceFromConfirmation(String confirmationId, String lastName) {
        // This variant leaves the checkout key absent and supplies only the lookup pair.
        Bundle args = new Bundle();
        args.putString("confirmationId", confirmationId);
        args.putString("lastName", lastName);

        ReservationDetailsFragment fragment = new ReservationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not run, the share action would not appear and
        // cancelMenuItem would stay null.
        setHasOptionsMenu(true);
        enableEventBus();

        // The UI state is observed in onCreateView with the view lifecycle as owner, so each new
        // view gets the latest state and handleState can rely on rootView and the view fields.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ReservationLookupViewModel.class);
        // Observed with the fragment itself as owner, not the view, so one-off actions keep
        // arriving across view recreation; values that are not ReservationStatus are ignored.
        this.viewModel.getMessages().observe(this, action -> {
            if (action instanceof ReservationStatus) {
                handleAction((ReservationStatus) action);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragmentReservationDetails, container, false);

        // Every view field is looked up again on each inflation, so none keeps a reference to a
        // destroyed view hierarchy.
        reservationHeaderView = (ReservationHeaderView) findView(rootView, ViewIds.reservationHeader);
        summaryOfChargesView = (SummaryOfChargesView) findView(rootView, ViewIds.summaryOfCharges);
        whatToExpectView = (WoodSpringWhatToExpectView) findView(rootView, ViewIds.whatToExpect);
        manageReservationView = (ManageReservationView) findView(rootView, ViewIds.manageReservation);
        reservationInfoView = (ReservationInfoView) findView(rootView, ViewIds.reservationInfo);
        alertsPoliciesView = (HotelAlertsPoliciesView) findView(rootView, ViewIds.alertsPolicies);
        travelInsuranceView = findView(rootView, ViewIds.travelInsurance);
        whatToExpectView.setListener(this);
        footerView = findView(rootView, ViewIds.footer);
        // A null state is skipped, so handleState always receives a real state object.
        this.viewModel.getUiState().observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                handleState(state);
            }
        });
        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Menus.reservationDetails, menu);
        // Later hidden by showCancelledState so a cancelled stay no longer offers the action.
        cancelMenuItem = menu.findItem(ViewIds.actionShare);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The share helper receives the current hotelInfo and checkout, which are still null if
        // the user taps before the first loaded state.
        if (id == ViewIds.actionShare) {
            // The environment is read synchronously on the main thread at tap time, not cached.
            Environment environment = EnvironmentPreferencesKt.getCurrentEnvironmentSync(get(EnvironmentPreferences.class));
            ShareIntentHelper.shareHotelInfo(getActivity(), hotelInfo, checkout, environment);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each label shows the date in the pattern "EE, MMM d, yyyy", then ", " and either the
     * localized anytime text or the hotel time formatted as "h:mm a". When the hotel has neither
     * an unrestricted flag nor a time, only the date is shown.
     */
    private void updateCheckInOutTimes() {
        // Both objects are dereferenced below, so the labels keep their previous text until both
        // exist.
        if (hotelInfo == null || checkout == null) {
            return;
        }
        LabeledTextView labeledCheckIn = (LabeledTextView) findView(rootView,ViewIds.checkInDate);
        LabeledTextView labeledCheckOut = (LabeledTextView) findView(rootView,ViewIds.checkOutDate);

        // Display check-in and checkout times
        StringBuilder checkInTime = new StringBuilder(checkout.getCheckInDate().toString("EE, MMM d, yyyy"));
        StringBuilder checkOutTime = new StringBuilder(checkout.getCheckOutDate().toString("EE, MMM d, yyyy"));

        // The unrestricted flag takes priority over a configured check-in time; the check-out
        // branch below follows the same order.
        if (hotelInfo.isUnrestrictedCheckInTime()) {
            checkInTime.append(", ").append(getString(StringResources.anytime));
        } else if (hotelInfo.getData() != null && hotelInfo.getData().getCheckIn() != null) {
            checkInTime.append(", ").append(hotelInfo.getData().getCheckIn().toString("h:mm a"));
        }

        if (hotelInfo.isUnrestrictedCheckOutTime()) {
            checkOutTime.append(", ").append(getString(StringResources.anytime));
        } else if (hotelInfo.getData() != null && hotelInfo.getData().getCheckOut() != null) {
            checkOutTime.append(", ").append(hotelInfo.getData().getCheckOut().toString("h:mm a"));
        }

        labeledCheckIn.getValue().setText(checkInTime);
        labeledCheckOut.getValue().setText(checkOutTime);
    }


    /**
     * Called for every loaded, error-free state, after handleState has stored hotelInfo, checkout
     * and partialPaymentEnabled.
     */
    private void renderDetails(CheckoutInfo state) {

        // Tracking runs on every rendered state, not only the first one.
        viewModel.trackUpcomingStay();

        findView(rootView, ViewIds.contentContainer).setVisibility(View.VISIBLE);

        // The what-to-expect section depends only on the prepaid flag here; showCancelledState
        // hides it again for cancelled stays.
        setVisible(whatToExpectView, state.isPrepaid());

        alertsPoliciesView.setPolicies(
                state.getCheckout(),
                state.getHotel(),
                state.getTaxNote(),
                state.getFeeNote(),
                state.getDisclaimer(),
                false

        );

        setVisible(findView(rootView, ViewIds.reservationHeader),
                checkout.isCancelled());

        // The partial payment panel needs both conditions: the state is refundable and the stay is
        // a no-show.
        if (partialPaymentEnabled && state.isNoShow()) {
            showPartialPayment(state);
        }

        // Cancelled reservations get the reduced layout with cancellation actions; every other
        // reservation binds all sections.
        if (UnboxingUtils.unboxBoolean(checkout.isCancelled())) {
            boolean isFreeCancel = state.isFreeCancel();
            showCancelledState(isFreeCancel);
        } else {
            bindAllSections();
        }
    }


    /**
     * The forecast is shown only when arrival is fewer than 7 days away, departure has not passed
     * and current conditions exist. For example, check-in in 3 days and check-out in 5 gives 3 and
     * -5, so it shows. Check-in in 7 days gives 7, so it hides. A check-out yesterday gives 1, so
     * it hides; a check-out today gives 0, so it still shows.
     */
    private void updateWeather() {
        ViewGroup forecastContainer = (ViewGroup) findView(rootView, ViewIds.weatherContainer);
        int daysUntilArrival = Days.daysBetween(LocalDate.now(), checkout.getCheckInDate()).getDays();
        int daysSinceDeparture = Days.daysBetween(checkout.getCheckOutDate(), LocalDate.now()).getDays();
        // This also guards the getCurrentConditions() dereferences in the else branch.
        boolean hasCurrentConditions = hotelInfo.getWeather() != null && hotelInfo.getWeather().getCurrentConditions() != null;

        if (daysUntilArrival >= 7 || daysSinceDeparture > 0 || !hasCurrentConditions) {
            forecastContainer.setVisibility(View.GONE);
        } else {
            WeatherDataResponse weatherData = hotelInfo.getWeather();
            List<WeatherForecastDay> forecastDayList = new ArrayList<WeatherForecastDay>();
            // Current conditions come first in the list, followed by forecast days in their order,
            // each kept only if its local date falls within the stay range as DateUtils defines
            // it.
            if (DateUtils.isInRange(weatherData.getCurrentConditions().getDateLocal(), checkout.getCheckInDate(), checkout.getCheckOutDate())) {
                forecastDayList.add(weatherData.getCurrentConditions());
            }
            for (WeatherForecastDay forecastDay : weatherData.getForecastDays()) {
                if (DateUtils.isInRange(forecastDay.getDateLocal(), checkout.getCheckInDate(), checkout.getCheckOutDate())) {
                    forecastDayList.add(forecastDay);
                }
            }
            WeatherView weatherView = (WeatherView) findView(rootView, ViewIds.weatherView);
            weatherView.setForecastDays(forecastDayList);
            // The click opens a custom tab on the ten-day forecast page, passing the hotel
            // latitude, longitude and temperature unit symbol as query parameters.
            weatherView.setOnClickListener(v -> {
                AnalyticsTracker.trackScreen("Weather.com");

                final Context context = getContext();
                // The unit preference is read at click time, so a unit changed after rendering
                // still applies.
                final UserPreferences userPreferences = new UserPreferences(context);
                TemperatureUnit temperatureUnit = userPreferences.getTemperatureUnit();
                CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                // The tab toolbar uses the weather tint resolved from the current theme.
                customTabsBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ThemeResources.resolveThemeColor(context, AppColorIds.WEATHER_TINT))
                        .build());
                CustomTabsIntent customTabsIntent = customTabsBuilder.build();
                Uri.Builder uriBuilder = Uri.parse("http://www.weather.com/wx/tenday/").buildUpon();
                uriBuilder.appendQueryParameter("lat", String.valueOf(hotelInfo.getLocationLat()));
                uriBuilder.appendQueryParameter("lon", String.valueOf(hotelInfo.getLocationLong()));
                uriBuilder.appendQueryParameter("temp", temperatureUnit.getSymbol());
                customTabsIntent.launchUrl(getActivity(), uriBuilder.build());
            });
            forecastContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The alert text is rebuilt from the hotel's alerts; the container is hidden only when there
     * is no hotel or the alert list is empty.
     */
    private void updateAlerts() {
        LinearLayout reservationAlertContainerView = (LinearLayout) findView(rootView, ViewIds.alertsContainer);
        TextView reservationAlertTextView = (TextView) findView(rootView, ViewIds.alertsText);

        if (hotelInfo != null && CollectionUtils.isNotEmpty(hotelInfo.getAlerts())) {
            CharSequence alertsText = HotelUtil.buildAlertsText(hotelInfo);
            reservationAlertTextView.setText(alertsText);
        } else {
            reservationAlertContainerView.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves its views from getView() rather than the rootView field, which the local variable
     * shadows here.
     */
    private void updateCancellationPolicy() {
        View rootView = getView();
        LabeledTextView labeledCancellationPolicy = (LabeledTextView) findView(rootView, ViewIds.cancellationPolicy);
        TextView cancellationPolicyValue = labeledCancellationPolicy.getValue();
        labeledCancellationPolicy.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            // The order of checks decides the text: a special rate plan wins, then an expired
            // cancellation window, then the checkout's own policy text. With none of these, the
            // whole row is hidden. Both highlighted cases use the highlight color; the plain
            // policy text uses the primary text color.
            if (checkout.getRatePlan() != null && RatePlanCodes.isSpecialRate(checkout.getRatePlan().getRatePlanCode())) {
                cancellationPolicyValue.setText(getString(StringResources.ratePlanCancellationPolicy, checkout.getRatePlan().getName()));
                cancellationPolicyValue.setTextColor(ContextCompat.getColor(getContext(), AppColors.TEXT_HIGHLIGHT));
            } else if (UnboxingUtils.unboxBoolean(checkout.isCancelExpired())) {
                cancellationPolicyValue.setText(StringResources.cancellationExpired);
                cancellationPolicyValue.setTextColor(ContextCompat.getColor(getContext(), AppColors.TEXT_HIGHLIGHT));
            } else if (!StringUtils.isNullOrBlank(checkout.getCancellationPolicyText())) {
                cancellationPolicyValue.setText(checkout.getCancellationPolicyText());
                cancellationPolicyValue.setTextColor(ContextCompat.getColor(getContext(), AppColors.TEXT_PRIMARY));
            } else { // checkout doesn't have cancellation policy text
                labeledCancellationPolicy.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Room views are matched to rooms by index. With 2 existing children and 3 rooms, children 0
     * and 1 are rebound with setRoom and one new view is created for index 2. Children beyond the
     * room count are left in place.
     */
    private void populateRooms() {
        LinearLayout roomsContainer = (LinearLayout) findView(rootView, ViewIds.roomsContainer);
        final List<RoomStayDetails> rooms = checkout.getRooms();
        final int numberOfRooms = rooms.size();
        final int numExistingViews = roomsContainer.getChildCount();

        for (int i = 0; i < numberOfRooms; i++) {
            final RoomStayDetails stay = rooms.get(i);

            // A listener is built per room and captures that room's stay. The fee list is read
            // from the checkout field at click time, not at bind time.
            RoomDetailsView.FeeListener feeListener = new RoomDetailsView.FeeListener() {
                @Override
                public void onViewRates() {
                    new FeeInformationBridgeDialogFragment(ReservationDetailsFragment.this.checkout.getFees())
                            .show(getChildFragmentManager(), "FeeInformationBridgeDialogFragment");
                }

                @Override
                public void onChangeRoom(int roomIndex) {
                    // The room index passed in comes from the view's callback; the stay comes from
                    // the one captured by this loop iteration.
                    new EstimatedPricingBridgeDialogFragment(
                                    ReservationDetailsFragment.this.checkout.getHotelId(),
                                    ReservationDetailsFragment.this.checkout.getFees(),
                                    stay,
                                    roomIndex)
                            .show(getChildFragmentManager(), "EstimatedPricingBridgeDialogFragment");
                }
            };

            if (i < numExistingViews) {
                RoomDetailsView roomDetailsView = (RoomDetailsView) roomsContainer.getChildAt(i);
                roomDetailsView.setFeeListener(feeListener);

                roomDetailsView.setRoom(stay, checkout.getFees(), i, numberOfRooms, false);
            } else {
                // Fall back to the checkout currency when the room has none
                if (stay.getCurrency() == null) {
                    // This writes into the room object held by the checkout, so the fallback
                    // currency stays on it for later reads.
                    stay.setCurrency(checkout.getCurrency());
                }
                // New views receive the taxes as well as the fees, and each one is appended, so
                // its position matches its room index.
                RoomDetailsView roomDetailsView = new RoomDetailsView(getActivity(), stay, checkout.getFees(), checkout.getTaxes(), i, numberOfRooms, false);
                roomDetailsView.setFeeListener(feeListener);
                roomsContainer.addView(roomDetailsView);
            }
        }
    }


    private void setupAddToCalendar() {
        // When the helper rejects the stay, the button is hidden instead of left without a
        // handler.
        if (CalendarHelper.canAddToCalendar(getContext(), checkout)) {
            ViewUtils.findView(rootView, ViewIds.addToCalendar).setOnClickListener(v -> {
                AnalyticsTracker.trackButtonClick("Add to Calendar", "CalendarBTN", "Upcoming Stay Details");
                CalendarHelper.addStayToCalendar(getContext(), hotelInfo, checkout);
            });
        } else {
            ViewUtils.findView(rootView, ViewIds.addToCalendar).setVisibility(View.GONE);
        }
    }


    private void setupCheckIn() {
        // Four conditions must all hold: mobile check-in is switched on remotely, a checkout
        // exists, it has a guest, and its status is ELIGIBLE. The guest check protects the
        // last-name read in the click handler.
        if (KoinLocator.<FirebaseUtil>get(FirebaseUtil.class).isMobileCheckInActive() && checkout != null && checkout.getGuest() != null && checkout.getCheckInStatus() == CheckInStatus.ELIGIBLE) {

            ViewUtils.findView(rootView, ViewIds.checkInButton).setVisibility(View.VISIBLE);
            ViewUtils.findView(rootView, ViewIds.checkInButton).setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("CheckInBtn");
                // The deep link built from confirmation id and last name is opened with
                // ACTION_VIEW, so whichever activity handles that URI receives it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        BrandDeepLinks.buildCheckinUri(checkout.getConfirmationId(),  checkout.getGuest().getLastName())));
            });
        } else {
            ViewUtils.findView(rootView, ViewIds.checkInButton).setVisibility(View.GONE);
        }
    }


    private void showPartialPayment(CheckoutInfo state) {
        PartialPaymentView partialPaymentView = (PartialPaymentView) findView(getView(), ViewIds.partialPayment);

        // The panel appears only for the flexible payment policy with charges present. The footer
        // below is hidden whenever this method runs, even if the panel stays hidden.
        if (partialPaymentView != null && state.getCharges() != null && state.getPaymentPolicyType() == PaymentPolicyType.FLEXIBLE_PAYMENT) {
            partialPaymentView.bindCharges(state.getCharges(), state.getCurrency());
            partialPaymentView.setVisibility(View.VISIBLE);
        }
        footerView.setVisibility(View.GONE);
    }


    private void showEmailConfirmationDialog() {
        // Inflate the dialog content view
        View emailContainer = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogCancellationEmail, null, false);
        TextView textBody = (TextView) emailContainer.findViewById(android.R.id.message);
        // The body inserts the guest's email into the message template; the checkout must have a
        // guest here.
        textBody.setText(getString(StringResources.cancellationEmailMessage, (checkout.getGuest().getEmail())));
        AlertDialog confirmationEmail = new AlertDialog.Builder(getContext())
                .setTitle(StringResources.cancellationEmailTitle)
                .setView(emailContainer)
                .setPositiveButton(StringResources.ok, null)
                .create();
        confirmationEmail.show();
    }


    private void showCancelError(Map<String, RateInfo> errors) {
        // Only the "errorInformation" entry is used; other keys in the map are ignored and no
        // alert appears without it.
        if (errors != null && !errors.isEmpty() && errors.containsKey("errorInformation")) {
            final RateInfo rateInfo = errors.get("errorInformation");
            if (rateInfo != null) {
                showAlert(rateInfo.getTitle(getContext()), rateInfo.getMessage(getContext()));
                trackEventWithDetails(rateInfo.getMessage(getContext()).toString(), "Cancel Confirmation Pop");
            }
        }
    }


    /**
     * With an "errorInformation" entry, field errors on lastName or confirmOrCancelId lead to the
     * blocking go-back dialog, and any other case leads to a plain alert plus tracking. Without
     * that entry, any field errors show generic fallback texts in the blocking dialog. With
     * neither, nothing is shown.
     */
    private void showErrorInfo(CheckoutInfo state) {
        Map<String, RateInfo> errors = state.getErrors();
        Map<String, String> fieldErrors = state.getFieldErrors();

        if ((errors != null && !errors.isEmpty() && errors.containsKey("errorInformation"))) {
            final RateInfo rateInfo = errors.get("errorInformation");
            if (rateInfo != null) {
                CharSequence title = rateInfo.getTitle(getContext());
                CharSequence message = rateInfo.getMessage(getContext());

                if (fieldErrors != null && !fieldErrors.isEmpty() && (fieldErrors.containsKey("lastName") || fieldErrors.containsKey("confirmOrCancelId"))) {
                    showErrorDialog(title, message);
                } else {
                    showAlert(rateInfo.getTitle(getContext()), rateInfo.getMessage(getContext()));
                    trackEventWithDetails(rateInfo.getMessage(getContext()).toString(), "Cancel Confirmation Pop");
                }
            }
        } else if (CollectionUtils.isMapNotEmpty(fieldErrors)) {
            showErrorDialog(ErrorMessages.getFallbackErrorMessage(requireContext(), null),
                    ErrorMessages.getErrorMessage(requireContext(), null));
        }
    }


    private void showErrorDialog(CharSequence errorTitle, CharSequence errorMessage) {

        // The dialog cannot be cancelled, so the user leaves only through the button, which
        // triggers a back press and so leaves the failed lookup screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(errorTitle);
        builder.setMessage(errorMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(StringResources.goBack, (dialog, which) -> {
            getActivity().onBackPressed();
        });
        builder.create();
        builder.show();
    }


    /**
     * A loading state dismisses any open alert and announces loading for accessibility, then
     * returns before dismissLoading runs. An error state stops before the fields are assigned, so
     * the previous hotel and checkout stay in place.
     */
    private void handleState(CheckoutInfo state) {

        if (state.isLoading()) {
            dismissAlert();
            rootView.announceForAccessibility(getString(StringResources.loading));
            return;
        }
        dismissLoading();
        if (state.hasErrors()) {
            showErrorInfo(state);
            return;
        }
        // The fields must be set before renderDetails, because every binding helper and click
        // handler reads them and not the state.
        this.partialPaymentEnabled = state.isRefundable();
        this.hotelInfo = state.getHotel();
        this.checkout = state.getCheckout();

        renderDetails(state);
    }


    private void handleAction(ReservationStatus status) {
        // Any pending loading indicator is cleared before the status picks a dialog or navigation.
        dismissLoading();
        switch (status.getState()) {

            case MODIFIABLE: {
                modifyReservation(status);
                break;
            }

            case UNMODIFIABLE: {

                new AlertDialog.Builder(getContext())
                        .setMessage(getString(StringResources.reservationNotModifiable))
                        .setTitle(StringResources.modifyReservation)
                        .setPositiveButton(StringResources.ok, null)
                        .create()
                        .show();

                break;
            }

            case CANCELLABLE: {

                new AlertDialog.Builder(getContext())
                        .setMessage(StringResources.cancelReservationConfirmation)
                        .setPositiveButton(StringResources.cancelReservation, (dialog, which) -> {
                            AnalyticsTracker.setButtonLink("CancelResBTN");
                            viewModel.fetchCheckout();
                        })
                        .setNegativeButton(StringResources.dismiss, null)
                        .create()
                        .show();

                break;
            }

            case CANCELLATION_MULTI_ROOM: {
                // The options dialog reports back through onConfirm and onCancel on this fragment.
                new OptionsDialogFragment().show(getChildFragmentManager(), "CancelReservationDialogFragment");
                break;
            }

            case CANCELLATION_SUCCESS: {
                // On success the email confirmation is shown, the view model's cancel popup is
                // triggered and the shared reservation repository is cleared.
                showEmailConfirmationDialog();
                viewModel.openCancelPopup();
                ReservationRepository reservationRepository = KoinLocator.get(ReservationRepository.class);
                reservationRepository.clear();
                break;
            }

            case CANCELLATION_FAILURE: {
                showCancelError(status.getRates());
                break;
            }

        }
    }


    private void modifyReservation(ReservationStatus status) {
        // Does nothing when the hosting activity does not implement the listener. It reads
        // hotelInfo, so it expects a loaded state to have arrived first.
        ModifyReservationListener listener = getNavigationHost();

        if (listener != null) {
            listener.startModifyReservation(
                    status.getCode(),
                    hotelInfo.getCode(),
                    status.getMessage()
            );
        }
    }


    private ModifyReservationListener getNavigationHost() {
        if (getActivity() instanceof ModifyReservationListener) {
            return (ModifyReservationListener) getActivity();
        }
        return null;
    }




    private void updateAmenities(){
        if(getContext() != null){
            // Skipped without a context; both amenity collections come from hotelInfo.getData(),
            // so the hotel data must be present.
            HotelAmenitiesView hotelAmenitiesViewHolder = (HotelAmenitiesView) findView(getView(), ViewIds.hotelAmenities);
            hotelAmenitiesViewHolder.setAmenities(CollectionUtils.toArrayList(
                            hotelInfo.getData().getHotelAmenityGroups()),
                    CollectionUtils.toArrayList(hotelInfo.getData().getHotelAmenities()));
        }
    }


    @Override
    public void onConfirm() {
        // Confirming in the options dialog starts a modification, while cancelling it falls back
        // to fetching the checkout.
        viewModel.startModify();
    }

    @Override
    public void onCancel() {
        viewModel.fetchCheckout();
    }


    /**
     * bindReservation runs first, and the hiding that follows overrides visibility that binding
     * set, such as the weather container updateWeather may have shown. The cancelled actions view
     * and the cancellation number then replace the removed sections.
     */
    private void showCancelledState(boolean isFreeCancel) {
        if (cancelMenuItem != null) {
            cancelMenuItem.setVisible(false);
        }
        bindReservation();
        alertsPoliciesView.setVisibility(View.GONE);
        reservationHeaderView.setCheckoutState(checkout, true, false, isFreeCancel);
        findView(rootView, ViewIds.mapContainer).setVisibility(View.GONE); // Map
        findView(rootView, ViewIds.reservationInfo).setVisibility(View.GONE); // Reservation info
        findView(rootView, ViewIds.stayDetails).setVisibility(View.GONE);
        findView(rootView, ViewIds.weatherContainer).setVisibility(View.GONE); // Weather
        findView(rootView, ViewIds.whatToExpect).setVisibility(View.GONE); // What to expect
        findView(rootView, ViewIds.alertsContainer).setVisibility(View.GONE); // Alerts
        findView(rootView, ViewIds.addressMapContainer).setVisibility(View.GONE); // Address Map
        findView(rootView, ViewIds.nightlyRates).setVisibility(View.GONE);
        findView(rootView, ViewIds.policiesSection).setVisibility(View.GONE);
        findView(rootView, ViewIds.tellenixSection).setVisibility(View.GONE);  // Tellenix banner
        findView(rootView, ViewIds.roomsSection).setVisibility(View.GONE);
        findView(rootView, ViewIds.addToCalendar).setVisibility(View.GONE); // "Add to calendar" button
        findView(rootView, ViewIds.propertyDetailsButton).setVisibility(View.GONE); // Action to open details
        manageReservationView.setVisibility(View.GONE);
        travelInsuranceView.setVisibility(View.GONE);

        CancelledStayActionsView actionsView = (CancelledStayActionsView) ((ViewGroup) findView(rootView, ViewIds.contentContainer)).findViewById(ViewIds.cancelledStayActions);
        // The actions view is searched inside the content container rather than the whole root.
        actionsView.bind(hotelInfo, isFreeCancel, checkout.isRadissonLoyaltyReservation());
        actionsView.setVisibility(View.VISIBLE);

        LabeledTextView cancellationNumberView = (LabeledTextView) findView(rootView,ViewIds.confirmationNumber);
        // The confirmation number row is reused: its label and value switch to the cancellation
        // number.
        cancellationNumberView.getLabel().setText(getText(StringResources.cancellationNumber));
        cancellationNumberView.getValue().setText(checkout.getCancellationId());
    }


    private void loadTellenixBanner() {
        findView(rootView, ViewIds.tellenixSection).setVisibility(View.VISIBLE);
        findView(rootView, ViewIds.tellenixHeader).setVisibility(View.GONE);
        // add the banner fragment from a runnable posted to the container view
        findView(rootView, ViewIds.tellenixContainer).post(() -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && getChildFragmentManager().findFragmentByTag("TellenixBannerFragment") == null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(ViewIds.tellenixContainer,
                                TellenixBannerFragment.newInstance(TellenixPage.DEFAULT, true),
                                "TellenixBannerFragment")
                        .commit();
            }
        });
        // This runs before the posted runnable, so the header is visible again by the time the
        // banner is added.
        findView(rootView, ViewIds.tellenixHeader).setVisibility(View.VISIBLE);
    }


    /**
     * Shared by the cancelled and full paths; it binds check-in, calendar, weather, dates, nights,
     * hotel info, rate plan, banner, amenities, map and the details button.
     */
    private void bindReservation() {
        setupCheckIn();
        setupAddToCalendar();
        updateWeather();
        updateCheckInOutTimes();
        LabeledTextView labeledNumberOfNights = (LabeledTextView) findView(rootView, ViewIds.numberOfNights);
        labeledNumberOfNights.getValue().setText(String.valueOf(checkout.getNumberOfNights()));
        ReservationHotelInfoView reservationHotelInfoView = (ReservationHotelInfoView) findView(rootView, ViewIds.reservationHotelInfo);
        reservationHotelInfoView.setHotelInfo(hotelInfo);
        // With no rate plan or no plan name, the whole rate plan container is hidden. With a name
        // but no long HTML description, only the info button is hidden.
        if (checkout.getRatePlan() != null && checkout.getRatePlan().getName() != null) {
            final TextView ratePlanName = (TextView) findView(rootView, ViewIds.ratePlanName);
            ratePlanName.setText(getString(StringResources.ratePlanNameFormat, checkout.getRatePlan().getName()));
            if (!StringUtils.isEmpty2(checkout.getRatePlan().getLongDescHtml())) {
                final ImageButton ratePlanInfoButton = (ImageButton) findView(rootView, ViewIds.ratePlanInfoButton);
                // The info button's touch area is enlarged before its click handler is attached.
                app.checkout2.ViewUtils.expandTouchArea(rootView, ratePlanInfoButton, getResources());
                ratePlanInfoButton.setOnClickListener((v) -> {
                    trackScreen("Rate Plan Info Pop");
                    RatePlanDialogs.showRatePlanDetails(getContext(), checkout.getRatePlan());
                });
            } else {
                findView(rootView, ViewIds.ratePlanInfoButton).setVisibility(View.GONE);
            }
        } else {
            findView(rootView, ViewIds.ratePlanContainer).setVisibility(View.GONE);
        }
        // An observer is added every time bindReservation runs, tied to the view lifecycle.
        // Several states can therefore trigger loadTellenixBanner several times, and its tag check
        // is what keeps one banner.
        viewModel.getGuestProfile().observe(getViewLifecycleOwner(), profile -> {
            if (viewModel.isMatchingProfile(profile)) {
                loadTellenixBanner();
            }
        });

        // The amenities container is hidden for cancelled stays, so updateAmenities runs only for
        // active ones.
        if (!UnboxingUtils.unboxBoolean(checkout.isCancelled())) {
            updateAmenities();
        } else {
            findView(rootView, ViewIds.amenitiesContainer).setVisibility(View.GONE); // Amenities
        }

        // The static map is added only once: it needs Play Services, an active stay and no
        // fragment already under its tag, which keeps re-renders from stacking maps.
        if (DeviceUtils.isGooglePlayServicesAvailable(getContext()) && !checkout.isCancelled()
                && getChildFragmentManager().findFragmentByTag("HotelDetailsStaticMapFragment") == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.mapContainer,
                            MapFragmentFactory.newInstance(hotelInfo.getCode(), StringResources.hotelMap),
                            "HotelDetailsStaticMapFragment")
                    .commit();
        }

        findView(rootView, ViewIds.propertyDetailsButton).setOnClickListener(v -> openPropertyDetail(false)); // Action to open details
    }

    private void openPropertyDetail(boolean openAmenities) {
        // The hotel code goes in the extra; the amenities target section is added only when
        // requested.
        Intent intent = new Intent(getContext(), PropertyDetailScreenBridgeActivity.class)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", hotelInfo.getCode());

        if (openAmenities) {
            intent.putExtra("chi.mobile.app.intent.extra.EXTRA_TARGET_SECTION", TargetSection.Amenities);
        }

        startActivity(intent);
    }

    /**
     * The full binding for an active stay runs the shared reservation binding first, then the
     * sections that only active stays show.
     */
    private void bindAllSections() {
        bindReservation();
        updateCancellationPolicy();
        populateRooms();
        updateAlerts();
        summaryOfChargesView.setOnTaxesAndFeesClickedListener((taxes, fees) -> {
            TaxesAndFeesDialogFragment
                    .newInstance(checkout.getCurrency(), taxes, fees)
                    .show(getChildFragmentManager(),
                            "TaxesAndFeesDialogFragment");
        });
        // The brand flag and the hotel currency symbol are passed along, so hotelInfo must have a
        // currency here.
        summaryOfChargesView.bindPaymentCheckout(checkout, BrandLogos.isMainBrand(hotelInfo.getBrandCode()), hotelInfo.getCurrency().getSymbol());
        // Travel insurance is shown only when both the remote flag and the checkout's own flag are
        // true.
        VisibilityUtils.setVisible(travelInsuranceView, firebaseUtil.isTravelInsuranceActive() && checkout.getHasTravelInsurance());
        LabeledTextView guaranteedInfoView = (LabeledTextView) findView(rootView, ViewIds.guaranteeInfo);
        if (!StringUtils.isEmpty2(checkout.getGuaranteeMessage())) {
            guaranteedInfoView.getValue().setText(checkout.getGuaranteeMessage());
        } else {
            setVisible(guaranteedInfoView, false);
        }
        manageReservationView.bindCheckout(checkout, hotelInfo, new ConfigPreferences(getContext()).getConfigurations());
        manageReservationView.setManageReservationListener(new ManageReservationView.ManageReservationListener() {
            @Override
            public void onCancelReservation() {
                AnalyticsTracker.setButtonLink("CancelReservationBTN");
                // A negative answer from the view model shows a not-cancellable alert. A positive
                // answer shows nothing here, since the next step arrives through the message
                // stream.
                if (!viewModel.checkCancellable()) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(StringResources.reservationNotCancellable)
                            .setTitle(StringResources.cancelReservation)
                            .setPositiveButton(StringResources.ok, null)
                            .create()
                            .show();
                }
            }

            @Override
            public void onModifyReservation() {
                AnalyticsTracker.setButtonLink("ModifyResBTN");
                viewModel.startModify();
            }
        });
        // The whole manage section is hidden when the view model reports the reservation as not
        // cancellable.
        setVisible(manageReservationView, !viewModel.isNotCancellable());
        LabeledTextView labeledConfirmationNumber = (LabeledTextView) findView(rootView,ViewIds.confirmationNumber);
        labeledConfirmationNumber.getValue().setText(checkout.getConfirmationId());

        reservationInfoView.bind(checkout, viewModel.hasRatePlanCode());
        // replace rather than add keeps a single address map across repeated renders; the map is
        // skipped while partialPaymentEnabled is true.
        if (!partialPaymentEnabled) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.addressMapContainer, AddressMapFragment.newInstance(hotelInfo.getAddress()))
                    .commit();
        }
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(RateDetailsEvent event) {
        NightlyRateDialogFragment.newInstance(event.getRoomStayDetails())
                .show(getChildFragmentManager(), "RateDetailsFragment");
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AmenitiesEvent event) {
        // The event decides whether the property screen opens on the amenities section.
        openPropertyDetail(event.shouldOpenAmenities());
    }


    @Override
    public void onLearnMore() {
        // The hybrid screen is chosen purely by the key string passed as an extra.
        startActivity(new Intent(getContext(), HybridScreenBridgeActivity.class)
                .putExtra("hybridKey", "woodspring-what-to-expect"));
    }


    @Override
    public void onContinue() {
        // The office hours dialog needs hotelInfo, so it relies on a loaded state having arrived
        // first.
        OfficeHoursDialogFragment.newInstance(hotelInfo.getOfficeHours())
                .show(getChildFragmentManager(), "OfficeHoursDialogFragment");
    }
}

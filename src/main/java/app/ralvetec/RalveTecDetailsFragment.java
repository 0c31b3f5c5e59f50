/*
 * Displays the current stay for one reservation once its hotel has loaded. onCreate reads the
 * reservation summary from the arguments, onCreateView looks up the views and reads the banner
 * flag, and onViewCreated observes the activity-scoped StayViewModel's stay state. A SUCCESS state
 * stores the hotel and runs bindContent, which fills the hotel details, checkout date and time,
 * SMS contact, alerts and amenities, then adds child fragments for the static map, the directions
 * and, when the flag and the profile country allow it, a banner. Event-bus events open the
 * property details screen or record the screen view again.
 */
package app.ralvetec;

import app.model.PropertyDetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import events.AmenitiesEvent;
import events.ProfileUpdateEvent;

import app.checkout2.DeviceUtils;
import app.checkout2.HotelUtil;
import app.checkout2.ImageLoader;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import util.VisibilityUtils;

import app.hotel.BrandLogos;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;

import app.di19.KoinLocator;
import app.di6.ServiceLocator;

import app.hotelinfo.ui.BaseFragment;

import app.hoteldirections.RalveTecDirectionsFragment;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.state3.Resource;

import chi.mobile.app.bridge.feature.property.PropertyDetailScreenBridgeActivity;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.tellenix.ui.TellenixBannerFragment;
import com.drabenix.android.model.HotelData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.ui.component.HotelAmenitiesView;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import app.stay.StayViewModel;

import map.MapFragmentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.account.dialog.MessageDialogFragment;

import org.greenrobot.eventbus.Subscribe;

import chi.mobile.feature.tellenix.TellenixPage;

/**
 * Shows the current stay for one reservation: hotel details, checkout date, SMS and alerts,
 * amenities, map, tellenix banner and directions. The reservation comes from the arguments, and the
 * hotel arrives through the activity-scoped StayViewModel.
 */
public class RalveTecDetailsFragment extends BaseFragment {
    private static final String STATIC_MAP_FRAGMENT_TAG = "HotelDetailsStaticMapFragment";
    private static final String TELLENIX_BANNER_FRAGMENT_TAG = "TellenixBannerFragment";

    /**
     * Argument key under which newInstance stores the reservation summary and onCreate reads it
     * back.
     */
    private static final String BUNDLE_RESERVATION_SUMMARY = "reservation_summary";

    /**
     * Intent extra keys sent to PropertyDetailScreenBridgeActivity: the hotel code, and the
     * section to open on arrival.
     */
    private static final String HOTEL_ID = "chi.mobile.app.intent.extra.EXTRA_HOTEL_ID";
    private static final String PROPERTY_DETAILS_TARGET_SECTION = "chi.mobile.app.intent.extra.EXTRA_TARGET_SECTION";
    private static final String SCREEN_NAME_CURRENT_STAY_DETAILS = "Current Stay Details";
    /**
     * Country code that the profile's address must equal before the banner fragment is added.
     */
    private static final String STAY_COUNTRY = "US";

    /**
     * Set in onCreate from the arguments; if it stays null, bindContent returns without binding
     * anything.
     */
    private ReservationSummary reservationSummary;
    /**
     * Null until the first SUCCESS state arrives; onResume checks it to decide whether to track
     * the screen.
     */
    private HotelInfo hotelInfo;
    private StayViewModel stayViewModel;

    /**
     * Routes each stay state: SUCCESS binds the screen, and FAILURE hides the loading indicator
     * and shows an error dialog through the child fragment manager.
     */
    private void handleStayState(final Resource<HotelInfo> state) {
        switch (state.getStatus()) {
            case LOADING:
                dismissAlert();
                break;

            case SUCCESS:
                handleHotelLoaded(state);
                break;

            case FAILURE:
                dismissLoading();
                MessageDialogFragment.newInstanceWithOptions(getString(StringResources.errorDialogTitle),
                        getString(StringResources.errorDialogMessage), true, false)
                        .show(getChildFragmentManager(), "ErrorDialogFragment");
                break;
        }
    }

    /**
     * Puts the reservation in the arguments Bundle, which Android restores with the fragment after
     * recreation, instead of passing it through a constructor.
     */
    public static RalveTecDetailsFragment newInstance(ReservationSummary reservationSummary) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_RESERVATION_SUMMARY, reservationSummary);

        RalveTecDetailsFragment fragment = new RalveTecDetailsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void trackScreen(final String screenName) {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setScreenName(screenName);
        Analytics.track(screenEvent);
    }

    /**
     * The hotel is stored before binding because every bind step reads the hotelInfo field; the
     * screen view is recorded after binding.
     */
    private void handleHotelLoaded(final Resource<HotelInfo> resource){
        dismissLoading();
        this.hotelInfo = resource.getData();

        bindContent();
        trackScreen(SCREEN_NAME_CURRENT_STAY_DETAILS);
    }

    private ImageView hotelImageView;
    private ImageView brandLogoView;
    private TextView hotelNameView;
    private TextView hotelAddressView;
    private TextView hotelPhoneView;
    private TextView stayDatesView;
    private TextView confirmationIdView;
    private View smsSection;
    private TextView alertView;
    private TextView tellenixPlaceholderView;
    private Button viewDetailsButton;
    private LinearLayout tellenixContainer;
    private FrameLayout staticMapContainer;
    private FrameLayout tellenixBannerContainer;
    private HotelAmenitiesView amenitiesView;

    /**
     * False until onCreateView reads the feature flag; bindContent checks it when deciding whether
     * to show the banner area.
     */
    private boolean tellenixEnabled = false;

    /**
     * Fills the name, address and phone. Address taps open the map and phone taps open the dialer,
     * and each tap first logs an analytics click. The method then loads the first hotel image and
     * the brand logo.
     */
    private void bindHotelDetails() {
        hotelNameView.setText(hotelInfo.getName());
        hotelAddressView.setText(hotelInfo.getDisplayAddress());
        hotelAddressView.setOnClickListener(v -> {
            AnalyticsTracker.trackButtonClick("Hotel Address", "Hoteladdresslink", "Current Stay Details");
            Navigator.openMap(getContext(),
                    hotelInfo.getLocationLat(),
                    hotelInfo.getLocationLong(),
                    hotelInfo.getName(),
                    hotelInfo.getAddress().toString());
        });

        hotelPhoneView.setText(TextFormatter.formatPhoneLink(getContext(), hotelInfo));
        hotelPhoneView.setOnClickListener(v -> {
            AnalyticsTracker.trackButtonClick("Call Hotel Direct", "CallHotelBTN", "Current Stay Details");
            Navigator.dialPhone(getActivity(), hotelInfo.getPhone());
        });

        // Only the first image is used. With no images the URL is null, and the loader gets the
        // brand logo resource in both of its resource arguments.
        String thumbnailUrl = CollectionUtils.isNotEmpty(hotelInfo.getImageInfoList()) ? hotelInfo.getImageInfoList().get(0).getImageURL() : null;
        int brandLogoResId = BrandLogos.primaryResId(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry());
        ((ImageLoader)KoinLocator.get(ImageLoader.class)).loadUrlImage(getContext(), thumbnailUrl, brandLogoResId, brandLogoResId, hotelImageView);

        // Without a brand code the logo view is left as it is. With one, a known Brand supplies a
        // localized name; otherwise the hotel's own brand name is used in the content description.
        if (hotelInfo.getBrandCode() != null) {
            Brand brand = Brand.fromString(hotelInfo.getBrandCode());

            String brandName = brand != null ? getResources().getString(brand.getNameResourceId()) : hotelInfo.getBrandName();
            String thumbnailBrandContentDescription = brandName + getResources().getString(StringResources.brandContentDescriptionSuffix);

            brandLogoView.setContentDescription(thumbnailBrandContentDescription);
            brandLogoView.setImageDrawable(BrandLogos.loadLogo(getContext(), hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry()));
        }
    }

    /**
     * Hides the SMS section first, then shows it when the configuration lists an SMS number for
     * this hotel code or when the hotel has alerts.
     */
    private void bindSmsAndAlerts() {
        VisibilityUtils.setVisible(smsSection, false);

        final String smsNumber = new ConfigPreferences(getContext()).getConfigurations().getHotelSms()
                .getSmsNumber(hotelInfo.getCode());
        if (!StringUtils.isEmpty2(smsNumber)) {
            // The leading 1 is dropped only for display. For example, 15551234567 is formatted
            // from 5551234567, while the intent still uses the full number.
            String tempNumber = smsNumber;
            if (tempNumber.charAt(0) == '1') {
                tempNumber = tempNumber.substring(1);
            }
            String formattedNumber = PhoneNumberUtils.formatNumber(tempNumber, hotelInfo.getCountry());
            VisibilityUtils.setVisible(smsSection, true);

            // The SMS row lives in a ViewStub and is inflated here only when a number exists.
            TextView textSms = ((ViewStub) smsSection.findViewById(ViewIds.smsStub)).inflate().findViewById(ViewIds.smsText);
            // Without LinkMovementMethod, the clickable span below would not receive taps.
            textSms.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder phoneItem = new SpannableStringBuilder(getString(StringResources.smsLabel));
            phoneItem.append(' ');

            // The hotel name is filled into the message template, and the result is URI-encoded so
            // spaces and symbols survive as the body query parameter.
            String body = Uri.encode(getString(StringResources.smsBodyTemplate, hotelInfo.getName()));
            final Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("sms:%1$s?body=%2$s", smsNumber, body)));

            // The number becomes a tappable link only when some app can handle the sms: intent;
            // otherwise it is plain text in the primary font.
            if (DeviceUtils.canHandleIntent(ChoiceData.getInstance2(), smsIntent)) {
                phoneItem.append(TextFormatter.applyPrimaryFont(TextFormatter.makeClickable(formattedNumber, view -> {
                    Map<String, String> analyticsMap = new HashMap<>();
                    analyticsMap.put("HotelCode", hotelInfo.getCode());
                    AnalyticsTracker.trackButtonClickWithParams("Send SMS to Hotel", "PhoneNumber", "Current Stay Details", analyticsMap);

                    startActivity(smsIntent);
                })));
            } else {
                phoneItem.append(TextFormatter.applyPrimaryFont(formattedNumber));
            }

            textSms.setText(phoneItem);
        }

        // Alerts make smsSection visible as well, even when no SMS number was found.
        if (CollectionUtils.isNotEmpty(hotelInfo.getAlerts())) {
            alertView.setText(HotelUtil.buildAlertsText(hotelInfo));
            VisibilityUtils.setVisible(alertView, true);
            VisibilityUtils.setVisible(smsSection, true);
        }
        else {
            VisibilityUtils.setVisible(alertView, false);
        }
    }

    /**
     * Shows the checkout date as abbreviated weekday, abbreviated month, day and year, followed by
     * a space. After that comes either the unrestricted-checkout text or the hotel's checkout time
     * in h:mm a form. When there is no checkout time, only the date remains.
     */
    private void bindStayDates() {
        HotelData hotelData = hotelInfo.getData();

        StringBuilder checkDates = new StringBuilder();

        checkDates.append(reservationSummary.getCheckOutDate().toString("EE, MMM d, yyyy "));

        if (hotelInfo.isUnrestrictedCheckOutTime()) {
            checkDates.append(getString(StringResources.unrestrictedCheckOut));
        } else {
            if (hotelData !=null && hotelData.getCheckOut() != null) {
                checkDates.append(hotelInfo.getData().getCheckOut().toString("h:mm a"));
            }
        }

        stayDatesView.setText(checkDates);
        confirmationIdView.setText(reservationSummary.getConfirmationId());
    }

    /**
     * Binds only when both the reservation and the hotel are present. It runs again on each later
     * SUCCESS state, which resets the listeners and replaces the child fragments.
     */
    private void bindContent() {
        if (reservationSummary == null || hotelInfo == null) {
            return;
        }

        bindHotelDetails();
        bindStayDates();
        bindSmsAndAlerts();

        // Amenities are set only when the hotel carries its detail data.
        if (hotelInfo.getData() != null) {
            ArrayList amenityGroups = CollectionUtils.toArrayList(hotelInfo.getData().getHotelAmenityGroups());
            ArrayList amenities = CollectionUtils.toArrayList(hotelInfo.getData().getHotelAmenities());
            amenitiesView.setAmenities(amenityGroups, amenities);
        }

        viewDetailsButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("viewHotelDetailsBtn");
            startActivity(new Intent(getContext(), PropertyDetailScreenBridgeActivity.class)
                    .putExtra(HOTEL_ID, hotelInfo.getCode()));
        });

        // The static map is added only when Google Play services is available. Its commit is
        // posted to the container, so it runs on a later message-loop pass and not during this
        // call.
        if (DeviceUtils.isGooglePlayServicesAvailable(getContext())) {
            staticMapContainer.post(getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.staticMapContainer, MapFragmentFactory.newInstance(hotelInfo.getCode(), StringResources.staticMapLabel), STATIC_MAP_FRAGMENT_TAG)
                    ::commit);
        }

        // The banner area is shown and the placeholder hidden at once, but the banner fragment
        // itself waits for the profile.
        if (tellenixEnabled) {
            tellenixContainer.setVisibility(View.VISIBLE);
            tellenixPlaceholderView.setVisibility(View.GONE);
            tellenixBannerContainer.post(() -> {
                // Clearing earlier observers first stops repeated binds from stacking several
                // profile observers on the same view lifecycle.
                stayViewModel.getProfile().removeObservers(RalveTecDetailsFragment.this.getViewLifecycleOwner());
                stayViewModel.getProfile().observe(RalveTecDetailsFragment.this.getViewLifecycleOwner(), profile -> {
                if (profile != null) {
                    // The tag lookup together with commitNow means a later profile emission finds
                    // the banner already attached and does not add a second one.
                    if (RalveTecDetailsFragment.STAY_COUNTRY.equals(profile.getAddress().getCountry())
                            && getChildFragmentManager().findFragmentByTag(TELLENIX_BANNER_FRAGMENT_TAG) == null) {
                        getChildFragmentManager().beginTransaction()
                                .add(ViewIds.tellenixBannerContainer, TellenixBannerFragment.newInstance(TellenixPage.DEFAULT, true), TELLENIX_BANNER_FRAGMENT_TAG).commitNow();
                    }
                }
                });
            });
        }

        // Directions use the reservation's hotel address, not the hotelInfo address, and the
        // fragment is replaced on every bind.
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.directionsContainer, RalveTecDirectionsFragment.newInstance(reservationSummary.getHotelAddress()))
                .commit();
    }

    /*
     * lifecycle callbacks
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so the @Subscribe methods below receive events.
        enableEventBus();

        // Without a reservation argument the field stays null, and the screen never binds.
        if (getArguments() != null && getArguments().getParcelable(BUNDLE_RESERVATION_SUMMARY) != null) {
            reservationSummary = getArguments().getParcelable(BUNDLE_RESERVATION_SUMMARY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ralveTecDetails, container, false);

        hotelImageView = ViewUtils.findView(view, ViewIds.hotelImage);
        brandLogoView = ViewUtils.findView(view, ViewIds.brandLogo);
        hotelNameView = ViewUtils.findView(view, ViewIds.hotelName);
        hotelAddressView = ViewUtils.findView(view, ViewIds.hotelAddress);
        hotelPhoneView = ViewUtils.findView(view, ViewIds.hotelPhone);
        stayDatesView = ViewUtils.findView(view, ViewIds.checkOutDate);
        confirmationIdView = ViewUtils.findView(view, ViewIds.confirmationId);
        smsSection = ViewUtils.findView(view, ViewIds.smsSection);
        alertView = ViewUtils.findView(view, ViewIds.hotelAlerts);
        tellenixPlaceholderView = ViewUtils.findView(view, ViewIds.tellenixPlaceholder);
        viewDetailsButton = ViewUtils.findView(view, ViewIds.viewHotelDetailsButton);
        tellenixContainer = ViewUtils.findView(view, ViewIds.tellenixContainer);
        staticMapContainer = ViewUtils.findView(view, ViewIds.staticMapContainer);
        tellenixBannerContainer = ViewUtils.findView(view, ViewIds.tellenixBannerContainer);
        amenitiesView = ViewUtils.findView(view, ViewIds.amenities);

        // The flag is read here, before onViewCreated starts observing stay states, so bindContent
        // sees its final value.
        tellenixEnabled = ObjectUtils.mapOr(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isTellenixActive, false);

        return view;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AmenitiesEvent amenitiesEvent) {
        Intent intent = new Intent(getContext(), PropertyDetailScreenBridgeActivity.class)
                .putExtra(HOTEL_ID, hotelInfo.getCode());

        if (amenitiesEvent.shouldOpenAmenities()) {
            intent.putExtra(PROPERTY_DETAILS_TARGET_SECTION, PropertyDetails.TargetSection.Amenities);
        }

        startActivity(intent);
    }

    @SuppressWarnings({"unused", "UnusedParameters"})
    @Subscribe
    public void onEvent(ProfileUpdateEvent profileUpdateEvent) {
        trackScreen(SCREEN_NAME_CURRENT_STAY_DETAILS);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the hotel loads, tracking is left to handleHotelLoaded, so one resume does not
        // record the view twice. The Braze event below is sent on every resume.
        if (hotelInfo != null) {
            trackScreen(SCREEN_NAME_CURRENT_STAY_DETAILS);
        }

        KoinLocator.<BrazeAnalytics>get(BrazeAnalytics.class).trackCurrentStayDetailViewed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping the ViewModel to the activity shares its stay state across that activity.
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // null states are ignored.
        stayViewModel = new ViewModelProvider(getActivity()).get(StayViewModel.class);
        stayViewModel.getStayState().observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                handleStayState(state);
            }
        });
    }
}

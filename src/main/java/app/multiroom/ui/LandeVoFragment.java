/*
 * Shows the rooms that can be booked for a stay as a grid, driven by a view model whose state
 * LiveData emits BookingDetails. The constructor prepares a factory that builds
 * RateCodeLandeVoViewModel from service-locator dependencies and the fragment arguments, and
 * onCreateView binds the views, logs the screen and starts observing that state. Each emission
 * that is neither loading nor an error is copied into the fragment's fields, and then
 * updateRateState chooses between the empty state and setupRoomList. Room picks are forwarded to
 * the host activity when it implements RatePlanListener or ChargesListener, and the nested Builder
 * packs the screen's inputs into the argument Bundle.
 */
package app.multiroom.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.Analytics;
import app.analytics2.RoomSummaryBuilder;
import app.analytics2.ScreenEvent;
import app.hotelinfo.ui.BaseFragment;
import booking.BookingDetails;
import configs.Configs;
import app.di19.KoinLocator;
import app.checkout2.DeviceUtils;
import app.checkout2.ErrorMessages;
import app.checkout2.RoomDisplayUtil;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;
import hotel.datamanager.HotelRepository;
import app.rates5.LandeVoSource;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.rooms2.RoomListAdapter;
import listeners.ChargesListener;
import listeners.RatePlanListener;
import app.landevo.RateCodeLandeVoViewModel;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.ui.component.ReservationDetailsHeaderView;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandeVoFragment extends BaseFragment {

    /**
     * getArguments() sits inside the lambda, so it is read when the lambda runs, not in the
     * constructor, which executes before Builder.build calls setArguments.
     */
    private ViewModelProvider.Factory viewModelFactory;

    /**
     * These three flags are copied from each loaded BookingDetails and handed to RoomListAdapter;
     * modifyReservation also decides whether the promo text can appear.
     */
    private boolean modifyReservation;
    private boolean multiRoom = false;
    private boolean hasSelectedRooms = false;
    private View loadingView;
    private RecyclerView roomList;
    private ViewGroup emptyStateView;
    private ReservationDetailsHeaderView headerView;
    private TextView promoText;
    private HotelInfo hotelInfo;
    private RatePlan ratePlan;
    private Reservation reservation;
    /**
     * May be empty, in which case updateRateState shows the empty state instead of the grid.
     */
    private List<RoomInfo> rooms;
    private LandeVoServiceResponse ratesResponse;
    /**
     * Selected rate code
     */
    private String checkoutRateCode;
    /**
     * Flash plan found in the response's stay rates, or null; it is sent to onRatePlanSelected in
     * place of the rate the adapter reports.
     */
    private RalveTecRatePlan stayRatePlan;

    public LandeVoFragment() {
        viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new RateCodeLandeVoViewModel(ChoiceData.getInstance(),
                KoinLocator.get(LandeVoSource.class),
                KoinLocator.get(GuestProfileManager.class),
                KoinLocator.get(HotelRepository.class),
                KoinLocator.get(Configs.class),
                KoinLocator.get(FirebaseUtil.class),
                getArguments()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(LayoutIds.landeVoFragment, container, false);

        loadingView = ViewUtils.findView(view, ViewIds.loadingView);
        roomList = ViewUtils.findView(view, ViewIds.roomList);
        emptyStateView = ViewUtils.findView(view, ViewIds.emptyStateView);
        headerView = ViewUtils.findView(view, ViewIds.reservationDetailsHeader);
        promoText = ViewUtils.findView(view, ViewIds.promoText);

        // The info icon is looked up inside the header view, not the fragment root, and a click
        // only logs an analytics screen.
        ImageView infoIcon = ViewUtils.findView(headerView, ViewIds.rateInfoIcon);
        infoIcon.setOnClickListener(this::onInfoClick);

        View headerChooseMinimum = ViewUtils.findView(view, ViewIds.chooseMinimumHeader);
        // The minimum-selection header is always hidden on this screen.
        headerChooseMinimum.setVisibility(View.GONE);

        // Logged once per view creation, while onResume logs the Braze add-room page view on every
        // resume.
        trackLandeVoScreen();

        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // the view model itself is scoped to this fragment.
        new ViewModelProvider(this, viewModelFactory)
            .get(RateCodeLandeVoViewModel.class)
            .getStateLiveData()
            .observe(getViewLifecycleOwner(), this::onLandeVoLoaded);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BrazeAnalytics brazeAnalytics = KoinLocator.get(BrazeAnalytics.class);
        brazeAnalytics.trackAddRoomPageViewed();
    }

    private void onInfoClick(View v) {
        trackScreen("Rate Plan Info Pop");
    }

    /**
     * The checkout rate code, when not null or empty, takes precedence over the reservation rate
     * code for the SRD check, the premier-program check and checkoutRateCode. Otherwise the
     * reservation rate code is used for all three. Reads reservation, so it must only run after
     * onLandeVoLoaded has assigned it.
     */
    private void updateRateState() {

        // Starts from the reservation rate code and is overwritten only when a checkout rate code
        // is present.
        boolean isPremierProgram = RatePlanCodes.isPpc(reservation.getRateCode());
        String reservationCheckoutRate;
        boolean isSrd;

        // Example: checkout code empty and rate code "X" gives checkoutRateCode "X", with the SRD
        // and PPC checks both run on "X".
        if (!StringUtils.isEmpty2(reservationCheckoutRate = reservation.getCheckoutRateCode())) {
            isSrd = RatePlanCodes.isSrd(reservationCheckoutRate);
            isPremierProgram = RatePlanCodes.isPpc(reservationCheckoutRate);
            checkoutRateCode = reservationCheckoutRate;
        } else {
            isSrd = RatePlanCodes.isSrd(reservation.getRateCode());
            checkoutRateCode = reservation.getRateCode();
        }

        if (CollectionUtils.isEmpty(rooms)) {
            emptyStateView.setVisibility(View.VISIBLE);
            // In the empty state the detail line is hidden but the reservation header is still
            // filled in.
            View headerChooseMinimum = emptyStateView.findViewById(ViewIds.emptyStateDetail);
            headerChooseMinimum.setVisibility(View.GONE);
            updateHeader();
        } else {
            emptyStateView.setVisibility(View.GONE);
            // SRD and PPC codes are both treated as restricted rates for the room list.
            setupRoomList(isSrd || isPremierProgram, checkoutRateCode);
        }
    }

    private void onLandeVoLoaded(BookingDetails bookingDetails) {

        // Checks run in a fixed order: loading, then a general error, then field errors; each
        // early return leaves the previously loaded fields and list untouched.
        if (bookingDetails.isLoading()) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        } else if (bookingDetails.getError() != null) {
            loadingView.setVisibility(View.GONE);
            showAlert(ErrorMessages.getFallbackErrorMessage(getContext(), bookingDetails.getError()),
                ErrorMessages.getErrorMessage(getContext(), bookingDetails.getError()));
            return;
        } else if (bookingDetails.getFieldErrors() != null && !bookingDetails.getFieldErrors().isEmpty()) {
            loadingView.setVisibility(View.GONE);
            // A null error is passed so the message is built from the field errors alone.
            showAlert(ErrorMessages.getFallbackErrorMessage(getContext(), null),
                ErrorMessages.getErrorMessageWithDetails(getContext(), null, bookingDetails.getFieldErrors()));
            return;
        }

        // Every field is assigned before trackAddRoom and updateRateState, which both read
        // reservation, hotelInfo and rooms.
        ratesResponse = bookingDetails.getLandeVoResponse();
        ratePlan = bookingDetails.getRatePlan();
        reservation = bookingDetails.getReservation();
        hotelInfo = bookingDetails.getHotelInfo();
        modifyReservation = bookingDetails.isFlexible();
        rooms = bookingDetails.getRooms();
        multiRoom = bookingDetails.isSplitRate();
        hasSelectedRooms = bookingDetails.isPaid();
        stayRatePlan = toStayRatePlan(bookingDetails.getLandeVoResponse());

        // Analytics are sent on every successful emission, not just the first.
        trackAddRoom(rooms);
        updateRateState();
        loadingView.setVisibility(View.GONE);
    }

    private void updateHeader() {
        // With no rate plan the header's visibility is left as it was.
        if (ratePlan != null) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setup(hotelInfo, ratePlan, reservation.getCheckin(), reservation.getCheckout());
        }
    }

    private boolean hasAvailableRooms(List<RoomInfo> rooms) {
        // True when at least one room is available for checkoutRateCode, so updateRateState must
        // have set that field before this is called.
        return !CollectionUtils.noneMatch(rooms, room -> RoomInfoKt.isAvailableForRate(room, checkoutRateCode));
    }

    private void setupRoomList(boolean isRestrictedRate, String rateCode) {

        updateHeader();

        // Column count grows with the screen width
        int rows = 1;
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // Example: 600dp gives 1 column, 800dp gives 2 and 1024dp or wider gives 3.
        if (screenWidthDp >= 1024) {
            rows = 3;
        } else if (screenWidthDp >= 768) {
            rows = 2;
        }

        roomList.setLayoutManager(new GridLayoutManager(getContext(), rows));

        boolean showInsufficientPointsMsg = RoomDisplayUtil.hasInsufficientPointsNotice(ratesResponse);
        boolean hasAvailableRooms = hasAvailableRooms(rooms);
        // Example: an SRD rate with the insufficient-points notice gives true; a non-restricted
        // rate always gives false.
        boolean removePointsInfo = isRestrictedRate &&
            (showInsufficientPointsMsg || !hasAvailableRooms);
        // The rate code reaches the adapter only when no room is available for it; otherwise null
        // is passed.
        String changingToRate = hasAvailableRooms ? null : rateCode;

        RoomListAdapter adapter = new RoomListAdapter(removePointsInfo, showInsufficientPointsMsg, modifyReservation,
            multiRoom, hasSelectedRooms, reservation.getAdultocc(), changingToRate);
        adapter.setReservation(reservation);
        adapter.setRooms(rooms);
        // The rate supplied by the adapter is ignored and stayRatePlan is sent instead; if the
        // activity lacks the interface, the pick is dropped.
        adapter.setListener((index, room, rate) -> {
            if (getActivity() instanceof RatePlanListener) {
                ((RatePlanListener)getActivity()).onRatePlanSelected(index, room, stayRatePlan);
            }
        });
        adapter.setRapidBookListener((index, room, charges) -> {
            if (getActivity() instanceof ChargesListener) {
                ((ChargesListener)getActivity()).onChargesSelected(index, room, charges);
            }
        });

        roomList.setAdapter(adapter);

        // The promo appears only when modifying a reservation and no room is available for the
        // rate.
        updatePromo(!hasAvailableRooms && modifyReservation);
    }

    private void updatePromo(boolean visible) {
        // Text is set only when showing, so hiding keeps whatever text was there.
        if (visible) {
            promoText.setText(StringResources.promoMessage);
        }
        VisibilityUtils.setVisible(promoText, visible);
    }

    private void trackLandeVoScreen() {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setEventType(5);
        Analytics.logScreen(screenEvent);
        BrazeAnalytics brazeAnalytics = KoinLocator.get(BrazeAnalytics.class);
        brazeAnalytics.trackMultiRoomAddRoomListViewed();
    }

    private void trackAddRoom(List<RoomInfo> rooms) {
        Map<String, String> params = new HashMap<>();
        addAnalyticsParams(params);
        // Room summary entries go into the same map after the reservation and hotel entries.
        RoomSummaryBuilder.fillRoomSummary(rooms, reservation, params);

        ScreenEvent e = new ScreenEvent();
        e.setName("Add a Room");
        Analytics.logEvent(e, params);
    }

    private RalveTecRatePlan toStayRatePlan(LandeVoServiceResponse landeVo) {
        // Each level is checked for null, so a partial response yields null instead of throwing.
        if (landeVo != null &&
            landeVo.getStay() != null &&
            landeVo.getStay().getRates() != null) {
            return RoomDisplayUtil.findFlashPlan(
                landeVo.getStay().getRates()
            );
        }

        return null;
    }

    private void addAnalyticsParams(Map<String, String> params) {
        Reservation reservation = this.reservation;
        if (reservation != null) {
            params.put("SRP", reservation.getCheckoutRateCode());
            // More than one room on the reservation is logged as "multi", otherwise "single".
            if (reservation.getRooms() > 1) {
                params.put("RoomBookingMode", "multi");
            } else {
                params.put("RoomBookingMode", "single");
            }
        }

        HotelInfo hotel = this.hotelInfo;
        if (hotel != null) {
            params.put("HotelCode", hotel.getCode());
            params.put("Chain", hotel.getBrandCode());
            // ChainClass joins brand and product codes with no separator, while &&products uses
            // ';', e.g. brand "AB" and hotel "12" give "AB;12".
            params.put("ChainClass", hotel.getBrandCode() + hotel.getProductCode());
            params.put("&&products", hotel.getBrandCode() + ";" + hotel.getCode());
        }
    }

    /**
     * Fields that are never set go into the Bundle as null or false.
     */
    public static class Builder {
        private String hotelCode;
        private RatePlan ratePlan;
        private Reservation reservation;
        private boolean modifyReservation;
        private boolean multiRoom;
        private Map<String, Integer> selectedRooms;

        public Builder hotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
            return this;
        }

        public Builder ratePlan(RatePlan ratePlan) {
            this.ratePlan = ratePlan;
            return this;
        }

        public Builder reservation(Reservation reservation) {
            this.reservation = reservation;
            return this;
        }

        public Builder modifyReservation(boolean modifyReservation) {
            this.modifyReservation = modifyReservation;
            return this;
        }

        public Builder multiRoom(boolean multiRoom) {
            this.multiRoom = multiRoom;
            return this;
        }

        public Builder selectedRooms(Map<String, Integer> selectedRooms) {
            this.selectedRooms = selectedRooms;
            return this;
        }

        public LandeVoFragment build() {
            Bundle bundle = new Bundle();
            bundle.putString("arg_hotel_code", hotelCode);
            bundle.putParcelable("arg_rate_plan", ratePlan);
            bundle.putParcelable("arg_reservation", reservation);
            bundle.putBoolean("arg_is_modify_reservation", modifyReservation);
            bundle.putBoolean("arg_is_multi_room", multiRoom);
            // Selected room quantities are converted to a nested Bundle under their own key.
            bundle.putBundle("arg_selected_rooms", DeviceUtils.toBundle(selectedRooms));

            LandeVoFragment fragment = new LandeVoFragment();
            // Arguments are attached right after construction, before the fragment is added
            // anywhere.
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}

/*
 * Shows one row per room of a reservation being modified, built from the booking state that
 * StayLandeVoViewModel emits. A row whose picked rate is missing or sold out gets a button that
 * opens the room picker. The picker's result is written to the row remembered in
 * selectedRoomIndex, and the rows are rebuilt. When every row holds a picked rate and the host
 * activity implements RoomStayListener, the stay criteria rebuilt from those picks are passed to
 * it. Picked rates are saved by position and laid back over the rooms when the state first loads
 * after recreation.
 */
package app.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.checkout2.DeviceUtils;
import app.checkout2.ImageLoader;
import app.checkout2.RatePlanDialogs;
import app.checkout2.RoomDisplayUtil;
import app.checkout2.ViewModelFactories;

import app.hotel.BrandLogos;
import app.resid.DrawableResIds;

import app.hotelinfo.ui.BaseFragment;

import app.di6.ServiceLocator;

import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.room2.RoomSelection;

import app.rates5.LandeVoSource;

import app.landevo.StayLandeVoViewModel;

import booking.BookingDetails;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import modifyreservation.ModifyReservationUtil;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.reservation.modify.ModifySelectNewRoomActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.ui.component.ReservationDetailsHeaderView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for changing the rooms of an existing reservation. StayLandeVoViewModel supplies the
 * rooms and their selected rates. A room without a usable rate gets a button that opens
 * ModifySelectNewRoomActivity, and the picked rate is written back to the room at the remembered
 * index.
 */
public class ModifyRoomsFragment extends BaseFragment {

    /**
     * Callback the host activity may implement. It is called from both onRoomStateLoaded and
     * onActivityResult, and only when allRoomsPriced is true.
     */
    public interface RoomStayListener {
        void onRoomStayChanged(RoomStayCriteria roomStayCriteria);
    }

    /**
     * The first three keys and the client id key go into the arguments bundle, while
     * ARG_ROOM_INDEX and ARG_PENDING_ROOMS are used only as saved-state keys.
     */
    private static final String ARG_ROOM_STAY_CRITERIA = "arg_room_stay_criteria";
    private static final String ARG_ROOM_STAY_DETAILS_LIST = "arg_room_stay_details_list";
    private static final String ARG_ROOM_INDEX = "arg_room_index";
    private static final String ARG_PENDING_ROOMS = "arg_pending_rooms";
    private static final String ARG_CLIENT_ID = "arg_client_id";
    /**
     * Request code that onActivityResult matches to recognise the room picker's result.
     */
    private static final int SELECT_ROOM_REQUEST = 1;

    private LinearLayout roomsContainer;
    private ReservationDetailsHeaderView headerView;

    private HotelInfo hotelInfo;
    private RoomStayCriteria roomStayCriteria;
    private long checkInMillis;
    private long checkOutMillis;
    /**
     * One entry per room in row order, so an index here, a row number and selectedRoomIndex all
     * refer to the same room. Each state load replaces the whole list.
     */
    private List<RoomSelection> pendingRooms = new ArrayList<>();
    /**
     * Position of the row whose select button was last tapped. It is kept across recreation so
     * that a late picker result still lands on the right room.
     */
    private int selectedRoomIndex;
    private String specialRate;
    private ViewModelProvider.Factory viewModelFactory;
    /**
     * Picked rates read from saved state, held until the first state load overlays them and then
     * cleared.
     */
    private List<PendingRoom> restoredRooms;

    /**
     * The factory defers building the view model until ViewModelProvider asks for it in
     * onActivityCreated. By then newInstance has called setArguments, so getArguments() inside the
     * lambda returns that bundle rather than null.
     */
    public ModifyRoomsFragment() {
        viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new StayLandeVoViewModel(
                getChoiceData(),
                ServiceLocator.get(LandeVoSource.class),
                ServiceLocator.get(GuestProfileManager.class),
                ServiceLocator.get(HotelRepository.class),
                ServiceLocator.get(Configs.class),
                ServiceLocator.get(FirebaseUtil.class),
                getArguments()
        ));
    }

    /**
     * Builds the Reservation extra for the picker from roomStayCriteria, which must already be
     * loaded. The same plan code and name fill both the checkout and the regular rate fields.
     * Occupancy is copied only when there is exactly one room, so with two or more rooms the adult
     * and child counts keep the Reservation defaults.
     */
    private Reservation buildReservation(String specialRate) {
        Reservation reservation = new Reservation();
        reservation.setCheckin(roomStayCriteria.getCheckInDate().toDate().getTime());
        reservation.setCheckout(roomStayCriteria.getCheckOutDate().toDate().getTime());
        reservation.setCheckoutRateCode(roomStayCriteria.getRatePlan().getRatePlanCode());
        reservation.setCheckoutRateDesc(roomStayCriteria.getRatePlan().getName());
        reservation.setRateCode(roomStayCriteria.getRatePlan().getRatePlanCode());
        reservation.setRateDesc(roomStayCriteria.getRatePlan().getName());
        reservation.setPropertyCode(roomStayCriteria.getHotelId());
        reservation.setSpecialRate(specialRate);

        if (roomStayCriteria.getRooms().size() == 1) {
            RoomCriteria criteria = roomStayCriteria.getRooms().get(0);
            reservation.setAdultocc(criteria.getAdults());
            reservation.setChildocc(criteria.getMinors());
        }

        return reservation;
    }

    /**
     * Counts how many rooms already hold a picked rate for each room code, so the picker can see
     * what is taken. Rooms without a pick are skipped. Example: rooms picked as K, K and none give
     * a single entry for K, where the second K reads the first count and stores it plus one.
     */
    private Map<String, Integer> buildSelectedRoomCounts() {
        Map<String, Integer> ratesMap = new HashMap<>(pendingRooms.size());
        for (RoomSelection rs : pendingRooms) {
            if (rs.getPendingRoom() == null) continue; // Skip rooms that have no selected rate yet
            int rateCount = UnboxingUtils.unboxInt(ratesMap.get(rs.getPendingRoom().getRoom().getCode())) + 1;
            ratesMap.put(rs.getPendingRoom().getRoom().getCode(), rateCount);
        }
        return ratesMap;
    }

    /**
     * Turns a row into the "unavailable, pick another" state by hiding the price and the
     * cant-select image and showing the message and the button. The click handler builds its
     * extras at click time, so the counts and reservation reflect the picks made so far.
     */
    private void showSelectRoomButton(int index, View roomView, TextView rateText) {
        ImageView cantSelectImage = ViewUtils.findView(roomView, ViewIds.cant_select_image);
        TextView unavailableRoomText = ViewUtils.findView(roomView, ViewIds.unavailable_room_text);
        Button selectRoomButton = ViewUtils.findView(roomView, ViewIds.select_room_button);

        rateText.setVisibility(View.GONE);
        cantSelectImage.setVisibility(View.GONE);

        unavailableRoomText.setVisibility(View.VISIBLE);
        unavailableRoomText.setText(getString(StringResources.room_unavailable));

        selectRoomButton.setVisibility(View.VISIBLE);
        selectRoomButton.setOnClickListener(view -> {
            // Must be set before launching; onActivityResult uses it to decide which room receives
            // the result.
            selectedRoomIndex = index;
            Intent intent = new Intent(getContext(), ModifySelectNewRoomActivity.class);
            intent.putExtra("com.drabenix.android.intent.extra.SELECTED_ROOMS", DeviceUtils.toBundle(buildSelectedRoomCounts()));
            intent.putExtra("extra_reservation", buildReservation(specialRate));
            intent.putExtra("extra_rateplan", roomStayCriteria.getRatePlan());
            startActivityForResult(intent, SELECT_ROOM_REQUEST);
        });
    }

    /**
     * Returns null when the host does not implement the interface, and callers then skip the
     * notification.
     */
    private RoomStayListener getRoomStayListener() {
        if (getActivity() instanceof RoomStayListener) {
            return (RoomStayListener) getActivity();
        }
        return null;
    }

    /**
     * This class reads none of these argument keys directly; they reach StayLandeVoViewModel
     * through getArguments().
     */
    public static ModifyRoomsFragment newInstance(RoomStayCriteria roomStayCriteria, List<RoomStayDetails> roomStayDetailsList, String clientId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ROOM_STAY_CRITERIA, roomStayCriteria);
        // putParcelableArrayList needs an ArrayList, so any List is converted first.
        args.putParcelableArrayList(ARG_ROOM_STAY_DETAILS_LIST, CollectionUtils.toArrayList(roomStayDetailsList));
        args.putString(ARG_CLIENT_ID, clientId);
        ModifyRoomsFragment fragment = new ModifyRoomsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores states that have no LandeVo response. Otherwise it adopts the booking's rooms,
     * overlays any restored picks, refreshes the header and rows, and notifies the listener.
     * restoredRooms is cleared after one use so that later emissions do not overwrite picks made
     * since.
     */
    private void onRoomStateLoaded(BookingDetails booking) {
        if (booking.getLandeVoResponse() != null) {
            roomStayCriteria = booking.getRoomStayCriteria();
            pendingRooms = booking.getGuestExtras();
            if (restoredRooms != null) {
                // Overlays by position up to the shorter list. Example: with 3 loaded rooms and 2
                // saved picks, rooms 0 and 1 get the saved picks and room 2 keeps what it loaded
                // with.
                for (int i = 0, len = Math.min(pendingRooms.size(), restoredRooms.size()); i < len; i++) {
                    pendingRooms.get(i).setPendingRoom(restoredRooms.get(i));
                }
                restoredRooms = null;
            }
            hotelInfo = booking.getHotelInfo();
            specialRate = booking.getSearchToken();
            // The header and dates need the criteria; refreshRoomViews also does nothing while the
            // criteria are null.
            if (roomStayCriteria != null) {
                checkInMillis = roomStayCriteria.getCheckInDate().toDate().getTime();
                checkOutMillis = roomStayCriteria.getCheckOutDate().toDate().getTime();
                setupHeader();
            }
            refreshRoomViews();

            // Once every room has a selected rate, pass the combined stay criteria to the listener
            RoomStayCriteria newStayCriteria = ModifyReservationUtil.updateCriteriaRooms(ModifyReservationUtil.toPendingRooms(pendingRooms), roomStayCriteria);
            RoomStayListener listener = getRoomStayListener();
            if (allRoomsPriced() && listener != null) {
                listener.onRoomStayChanged(newStayCriteria);
            }
        }
    }

    /**
     * Needs headerView from onCreateView and a non-null roomStayCriteria.
     */
    private void setupHeader() {
        headerView.setup(hotelInfo, roomStayCriteria.getRatePlan(), checkInMillis, checkOutMillis);
        setupRatePlanInfo();
    }

    private void setupRatePlanInfo() {
        ImageView ratePlanInfoView = ViewUtils.findView(headerView, ViewIds.rate_plan_info);
        // The rate plan is read when tapped, so the dialog shows the plan from the latest state.
        ratePlanInfoView.setOnClickListener(view -> {
            trackScreen("Rate Plan Info Pop");
            RatePlanDialogs.showRatePlanDetails(getContext(), roomStayCriteria.getRatePlan());
        });
    }

    /**
     * Inflates one row without attaching it and appends it at the end, so calling it in index
     * order keeps the rows in room order. A row whose room has neither a pick nor stay details
     * shows only its number.
     */
    private void addRoomView(int index, RoomSelection roomSelection) {
        View roomView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_modify_room, roomsContainer, false);

        ImageView image = ViewUtils.findView(roomView, ViewIds.room_image);
        TextView roomNumText = ViewUtils.findView(roomView, ViewIds.room_number);
        TextView roomDesc = ViewUtils.findView(roomView, ViewIds.room_description);
        TextView amenities = ViewUtils.findView(roomView, ViewIds.room_amenities);
        TextView rateText = ViewUtils.findView(roomView, ViewIds.room_rate);

        // Setup the UI
        roomNumText.setText(getString(StringResources.room_number_format, index + 1));
        if (roomSelection.getPendingRoom() != null) { // A rate has been selected for this room
            image.setContentDescription(roomSelection.getPendingRoom().getRoom().getThumbCaption());

            ServiceLocator.get(ImageLoader.class).loadUrlImage(getContext(), roomSelection.getPendingRoom().getRoom().getThumbUrl(), DrawableResIds.image_placeholder, DrawableResIds.image_placeholder, image);
            roomDesc.setText(roomSelection.getPendingRoom().getRoom().getDescription());
            amenities.setText(RoomDisplayUtil.getSmokingAndCapacityText(getContext(), roomSelection.getPendingRoom().getRoom(), false, true));

            // Show the price when the rate is available, otherwise let the user pick another room
            if (roomSelection.getPendingRoom().getRoomStayCharges() != null &&
                    (roomSelection.getPendingRoom().getRoomStayCharges().getAvailable() == null ||
                    roomSelection.getPendingRoom().getRoomStayCharges().getAvailable() > 0)) {
                // Get price
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // hotelInfo comes from the same booking state, so it is set whenever rows are
                // built.
                sb.append(RoomDisplayUtil.getPriceText(getContext(), null, roomSelection.getPendingRoom().getRoomStayCharges(), !BrandLogos.isMainBrand(hotelInfo.getBrandCode())));
                rateText.setText(sb);
            } else {
                showSelectRoomButton(index, roomView, rateText);
            }
        } else {
            if (roomSelection.getRoomStayDetails() != null) {
                // No rate selected yet for this room
                image.setImageResource(DrawableResIds.image_placeholder);
                roomDesc.setText(roomSelection.getRoomStayDetails().getDescription());
                showSelectRoomButton(index, roomView, rateText);
            }
        }

        roomsContainer.addView(roomView);
    }

    /**
     * Rebuilds every row from scratch, so row views are never reused after a pick changes.
     */
    private void refreshRoomViews() {
        if (roomStayCriteria != null) {
            roomsContainer.removeAllViews();

            for (int i = 0; i < pendingRooms.size(); i++) {
                addRoomView(i, pendingRooms.get(i));
            }
        }
    }

    /**
     * True for an empty list. It only checks that a pick exists, so a room whose pick shows the
     * select button still counts as priced.
     */
    private boolean allRoomsPriced() {
        boolean allRoomsPriced = true;
        for (RoomSelection rs : pendingRooms) {
            if (rs.getPendingRoom() == null) {
                allRoomsPriced = false;
                break;
            }
        }
        return allRoomsPriced;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment and is observed with the view's lifecycle, so
        // emissions stop reaching onRoomStateLoaded once the view is destroyed.
        StayLandeVoViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(StayLandeVoViewModel.class);
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::onRoomStateLoaded);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave the rows untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_ROOM_REQUEST:
                    PendingRoom room = data.getParcelableExtra(IntentExtras.PENDING_ROOM);
                    // Replaces only the pick of the remembered row; the other rooms keep theirs.
                    pendingRooms.get(selectedRoomIndex).setPendingRoom(room);
                    refreshRoomViews();

                    // Once every room has a selected rate, pass the combined stay criteria to the listener
                    RoomStayCriteria newStayCriteria = ModifyReservationUtil.updateCriteriaRooms(ModifyReservationUtil.toPendingRooms(pendingRooms), roomStayCriteria);
                    RoomStayListener listener = getRoomStayListener();
                    if (allRoomsPriced() && listener != null) {
                        listener.onRoomStayChanged(newStayCriteria);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tapped index and keeps each room's picked rate, which is applied by position
        // when the rooms first load.
        if (savedInstanceState != null) {
            selectedRoomIndex = savedInstanceState.getInt(ARG_ROOM_INDEX, 0);
            List<PendingRoom> rooms = savedInstanceState.getParcelableArrayList(ARG_PENDING_ROOMS);
            restoredRooms = rooms;
            for (int i = 0, len = pendingRooms.size(); i < len; i++) {
                pendingRooms.get(i).setPendingRoom(rooms.get(i));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the container and header that refreshRoomViews and setupHeader later fill in.
        View root = inflater.inflate(LayoutIds.fragment_modify_rooms, container, false);
        roomsContainer = ViewUtils.findView(root, ViewIds.rooms_container);
        headerView = ViewUtils.findView(root, ViewIds.reservation_header);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including a return from the room picker.
        trackScreen("Modify Reservation - Rooms");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves one entry per room, including nulls for rooms without a pick, so positions line up
        // with the rooms when they are restored.
        outState.putInt(ARG_ROOM_INDEX, selectedRoomIndex);
        ArrayList<PendingRoom> rooms = new ArrayList<>(pendingRooms.size());
        for (RoomSelection rs : pendingRooms) {
            rooms.add(rs.getPendingRoom());
        }
        outState.putParcelableArrayList(ARG_PENDING_ROOMS, rooms);
    }
}

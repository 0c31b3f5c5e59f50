/*
 * Lets a guest assemble a multi-room booking: a list of chosen rooms, each with a quantity
 * spinner, plus a button that opens AddRoomActivity to pick another room. All selection state
 * lives in a RoomSelectionViewModel scoped to the host activity, which onCreateView obtains, so it
 * must run before onViewCreated and before any handler that touches roomViewModel. The fragment
 * observes the selected rooms, rebuilding RoomAdapter on each emission, and the total quantity,
 * which updates the add button. Spinner changes come back through onRoomAction either as a new
 * quantity or, on zero, as a removal confirmation. AddRoomActivity is started with request code 1,
 * and the PendingRoom it returns is added in onActivityResult.
 */
package app.multiroom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hotelinfo.ui.BaseFragment;
import commonres.Layouts;
import app.di19.KoinLocator;
import app.checkout2.DeviceUtils;
import app.checkout2.HotelUtil;
import app.checkout2.RoomDisplayUtil;
import app.checkout2.TextFormatter;
import util.VisibilityUtils;
import app.pricing.PricingModel;
import pricing.Pricing;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import room.selection.PendingRoomItem;
import room.selection.RoomSelectionViewModel;

import com.drabenix.android.feature.multiroom.ui.AddRoomActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.ui.component.ReservationDetailsHeaderView;
import com.drabenix.android.ui.util.SkipInitialSelectionListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import java.util.ArrayList;
import java.util.List;

public class MultiRoomFragment extends BaseFragment {

    /**
     * Activity-scoped, so its state outlives this fragment's view and is shared with anything else
     * using the same activity's provider.
     */
    private RoomSelectionViewModel roomViewModel;

    /**
     * Zero means remove: confirming removes the room, while the negative button or dismissing
     * restores currentQuantity, e.g. a room at 2 set to 0 then cancelled goes back to 2.
     */
    private void onRoomAction(PendingRoom pendingRoom, int currentQuantity, int quantity) {
        if (quantity > 0) {
            roomViewModel.setRoomQuantity(quantity, pendingRoom);
        } else {

            new AlertDialog.Builder( getContext())
                .setTitle(StringResources.removeRoomTitle)
            .setMessage(StringResources.removeRoomMessage)
            .setPositiveButton(StringResources.removeRoomConfirm, (dialog, which) -> roomViewModel.removeRoom(pendingRoom))
                    .setNegativeButton(StringResources.removeRoomCancel, (dialog, which) -> roomViewModel.setRoomQuantity(currentQuantity, pendingRoom))
                    .setOnCancelListener(dialog -> roomViewModel.setRoomQuantity(currentQuantity, pendingRoom))
                    .show();
        }
    }

    private void openAddRoom(int roomIndex) {
        // The room index passed is the current total quantity from the button observer, together
        // with the current quantities as a Bundle and the multi-room flag set to true.
        Intent intent = new Intent(getContext(), AddRoomActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", roomViewModel.getHotelInfo().getCode());
        intent.putExtra("com.drabenix.android.intent.extra.RESERVATION", roomViewModel.getReservation());
        intent.putExtra("com.drabenix.android.intent.extra.RATE_PLAN", roomViewModel.getRatePlan());
        intent.putExtra("com.drabenix.android.intent.extra.MULTI_ROOM", true);
        intent.putExtra("com.drabenix.android.intent.extra.ROOM_INDEX", roomIndex);
        intent.putExtra("com.drabenix.android.intent.extra.SELECTED_ROOMS", DeviceUtils.toBundle(roomViewModel.getRoomQuantities()));
        intent.putExtra("com.drabenix.android.intent.extra.BRAND_CODE", roomViewModel.getHotelInfo().getBrandCode());
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    /**
     * Unlike openAddRoom, this passes the whole HotelInfo and sends no multi-room flag, room index
     * or selected quantities.
     */
    private void openFirstRoom() {
        Intent intent = new Intent(getContext(), AddRoomActivity.class);
        intent.putExtra(IntentExtras.HOTEL_INFO, roomViewModel.getHotelInfo());
        intent.putExtra("com.drabenix.android.intent.extra.RESERVATION", roomViewModel.getReservation());
        intent.putExtra("com.drabenix.android.intent.extra.RATE_PLAN", roomViewModel.getRatePlan());
        startActivityForResult(intent, 1);
    }

    private void showPendingCount(View view) {
        // The banner is only ever made visible here; it is never hidden.
        if (roomViewModel.getGuestCount() > 0) {
            ConstraintLayout pendingRooms = ViewUtils.findView(view, ViewIds.pendingRoomsBanner);
            TextView guestCountText = ViewUtils.findView(pendingRooms, ViewIds.guestCountText);
            guestCountText.setText(getContext().getString(StringResources.pendingRoomsCount, String.valueOf(roomViewModel.getGuestCount())));
            pendingRooms.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 adds a room; the new room goes to the view
        // model rather than straight to the adapter.
        if (Activity.RESULT_OK == resultCode) {
            if (1 == requestCode) {
                PendingRoom newRoom = data.getParcelableExtra(IntentExtras.PENDING_ROOM); // grab new room from return intent
                roomViewModel.addRoom(newRoom);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity as the ViewModel owner, so this and other fragments in the activity
        // get the same instance.
        roomViewModel = new ViewModelProvider(getActivity()).get(RoomSelectionViewModel.class);

        return inflater.inflate(LayoutIds.multiRoomFragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MultiRoom Selection");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReservationDetailsHeaderView headerView = ViewUtils.findView(view, ViewIds.reservationDetailsHeader);
        // Filled in once per view creation; it needs a non-null reservation from the view model.
        headerView.setup(roomViewModel.getHotelInfo(), roomViewModel.getRatePlan(),
                roomViewModel.getReservation().getCheckin(), roomViewModel.getReservation().getCheckout());

        // Each emission builds a new adapter and layout manager, so rows always reflect the latest
        // list.
        roomViewModel.getSelectedRoomsLiveData().observe(getViewLifecycleOwner(), rooms -> {
            RoomAdapter adapter = new RoomAdapter(rooms, roomViewModel.isGuaranteedBrand(), roomViewModel.getHotelInfo());
            adapter.setListener(this::onRoomAction);

            RecyclerView roomList = ViewUtils.findView(view, ViewIds.selectedRoomsList);
            roomList.setLayoutManager(new LinearLayoutManager(getContext()));
            roomList.setAdapter(adapter);
            // Item decorations accumulate on a RecyclerView, so the divider is added only on the
            // first emission.
            if (roomList.getItemDecorationCount() == 0) {
                roomList.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
            }

            // Every empty emission opens the first-room picker, including one produced after the
            // last room is removed.
            if (CollectionUtils.isEmpty(rooms)) {
                openFirstRoom();
            }
        });

        final Button button = ViewUtils.findView(view, ViewIds.addRoomButton);
        roomViewModel.getTotalQuantityLiveData().observe(getViewLifecycleOwner(), count -> {
            int numRooms = UnboxingUtils.unboxInt(count);
            // The button hides at 9 rooms, the same cap the quantity spinner uses.
            VisibilityUtils.setVisible(button, numRooms < 9);

            // Example: a 3-room reservation with 2 selected shows "select next room" and opens the
            // picker with index 2; at 3 or more it offers another room.
            if (numRooms < roomViewModel.getReservation().getRooms()) {
                button.setText(StringResources.selectNextRoom);
            } else {
                button.setText(StringResources.addAnotherRoom);
            }
            // The listener is replaced on each emission so that it captures the latest count.
            button.setOnClickListener(v -> {
                openAddRoom(numRooms);
            });
        });

        View header = ViewUtils.findView(view, ViewIds.guaranteedBrandHeader);
        header.setVisibility(roomViewModel.isGuaranteedBrand() ? View.VISIBLE : View.GONE);

        FirebaseUtil fire = KoinLocator.get(FirebaseUtil.class);
        // The pending-count banner depends on a remote feature flag.
        if (fire.isFlashSaleTonightActive()) {
            showPendingCount(view);
        }


        HotelInfo hotel = roomViewModel.getHotelInfo();
        RatePlan ratePlan = roomViewModel.getRatePlan();

        // The promo is only turned on here; it is never set to GONE.
        if (hotel != null && ratePlan != null) {
            TextView promoText = ViewUtils.findView(view, ViewIds.promoText);
            if (HotelUtil.isRewardNightHotel(hotel.getCode(), hotel.getBrandCode(), ratePlan.getRatePlanCode())) {
                promoText.setVisibility(View.VISIBLE);
                promoText.setText(StringResources.promoMessage);
            }
        }
    }

    /**
     * One row per PendingRoomItem, each showing a quantity spinner, the room text, availability, a
     * rate hint and fees; the fragment passes the guaranteed-brand flag as showAvailability.
     */
    public static class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

        private RoomSelectionListener selectionListener;
        private List<PendingRoomItem> rooms;
        private boolean showAvailability;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            final Spinner quantitySpinner;
            final TextView roomName;
            final TextView roomDescription;
            final ComposeView feesView;
            final TextView availabilityText;
            final TextView hintText;
            final TextView errorText;

            public ViewHolder(View itemView) {
                super(itemView);
                quantitySpinner = ViewUtils.findView(itemView, ViewIds.quantitySpinner);
                roomName = ViewUtils.findView(itemView, ViewIds.roomName);
                roomDescription = ViewUtils.findView(itemView, ViewIds.roomDescription);
                feesView = ViewUtils.findView(itemView, ViewIds.feesView);
                availabilityText = ViewUtils.findView(itemView, ViewIds.availabilityText);
                hintText = ViewUtils.findView(itemView, ViewIds.hintText);
                errorText = ViewUtils.findView(itemView, ViewIds.errorText);
            }

            public void bindFees(HotelInfo hotelInfo, RoomStayCharges charges) {
                // Pricing comes from the hotel code, the room's stay charges and the hotel's fees,
                // rendered into the Compose view.
                PricingModel model = PricingModel.fromRoomStay(hotelInfo.getCode(), charges, hotelInfo.getFees());
                Pricing.bind(feesView, model, false);
            }
        }

        public RoomAdapter(List<PendingRoomItem> rooms, boolean showAvailability,
                           HotelInfo hotelInfo) {
            this.rooms = rooms;
            this.showAvailability = showAvailability;
            this.hotelInfo = hotelInfo;
        }

        private HotelInfo hotelInfo;

        private void bindRateHint(Context context, ViewHolder holder, String rateCode) {
            // With showAvailability off, neither the hint nor the error text is touched.
            if (showAvailability) {
                // SRD and PPC rates get a restriction message and hide the hint; other rates show
                // a one-room label.
                if (RatePlanCodes.isSrdOrPpc(rateCode)) {
                    holder.errorText.setText(StringResources.multiRoomRateRestriction);
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.hintText.setVisibility(View.GONE);
                } else {
                    holder.hintText.setText(TextFormatter.formatRoomsLabel(context, 1));
                    holder.hintText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int index) {
            Context context = holder.itemView.getContext();

            PendingRoomItem item = rooms.get(index);
            Room room = item.getPendingRoom().getRoom();
            RoomStayCharges charges = item.getPendingRoom().getRoomStayCharges();
            // The default cap is 9; with a known availability it becomes min(9, max(available,
            // quantity)), so available 3 and quantity 5 gives 5, and available 12 gives 9.
            int maxRooms = 9;
            if (charges.getAvailable() != null) {
                int available = charges.getAvailable();
                maxRooms = Math.min(maxRooms, Math.max(available, item.getQuantity()));
            }

            List<Integer> counts = new ArrayList<>();
            for (int i = 0; i <= maxRooms; i++) {
                counts.add(i);
            }
            // Positions above the available count are shown but disabled, e.g. available 3 and
            // quantity 5 lists 0 to 5 with 4 and 5 disabled while 5 stays selected.
            ArrayAdapter<Integer> spinnerAdapter = new ArrayAdapter<Integer>(context, Layouts.spinnerItem, android.R.id.text1, counts) {
                @Override
                public boolean isEnabled(int position) {
                    if (charges.getAvailable() != null) {
                        int available = charges.getAvailable();
                        return position <= available;
                    }
                    return true;
                }
            };
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.quantitySpinner.setAdapter(spinnerAdapter);
            // The position equals the quantity because the counts run consecutively from 0.
            holder.quantitySpinner.setSelection(item.getQuantity());
            holder.quantitySpinner.setOnItemSelectedListener(SkipInitialSelectionListener.wrap(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (selectionListener != null) {
                        // Sends the quantity captured at bind time as the current value along with
                        // the picked count, which the fragment treats as a removal request when it
                        // is 0.
                        selectionListener.onRoomSelected(item.getPendingRoom(), item.getQuantity(), spinnerAdapter.getItem(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            }));

            holder.roomName.setText(RoomDisplayUtil.getRoomBedsText(room));
            holder.roomDescription.setText(RoomDisplayUtil.getRoomFeaturesText(room));

            // Shown when availability is known and is either below the chosen quantity or 2 or
            // fewer, e.g. available 2 and quantity 1 shows the plural "rooms left" text for 2.
            if (charges.getAvailable() != null && (charges.getAvailable() < item.getQuantity() || charges.getAvailable() <= 2)) {
                holder.availabilityText.setText(context.getResources().getQuantityString(PluralIds.roomsLeft, charges.getAvailable(), charges.getAvailable()));
                holder.availabilityText.setVisibility(View.VISIBLE);
            } else {
                holder.availabilityText.setVisibility(View.GONE);
            }
            
            bindRateHint(context, holder, charges.getRatePlanCode());

            holder.bindFees(hotelInfo, charges);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(LayoutIds.multiRoomItem, parent, false);
            return new ViewHolder(view);
        }

        public void setListener(RoomSelectionListener listener) {
            selectionListener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return rooms == null ? 0 : rooms.size();
        }

        /**
         * The parameters match onRoomAction, which the fragment passes as a method reference.
         */
        interface RoomSelectionListener {
            void onRoomSelected(PendingRoom room, int currentQuantity, int selectedQuantity);
        }
    }
}

package roominfo;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.R;
import app.checkout2.RoomDisplayUtil;
import app.hotelinfo.ui.BaseFragment;
import app.room.checkout.RoomViewState;
import app.room.viewmodel.RoomViewModel;
import app.room3.RoomChargesListener;

import com.drabenix.android.feature.room.ui.view.RoomInfoHeaderView;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.model.RoomRateInfo;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

/**
 * The room picked from the room list, with its photos, description and the rates it offers. A
 * tapped rate goes to the host activity, which must implement RoomChargesListener. The state
 * comes from the host's RoomViewModel, so the activity creates that view model first.
 */
public class AddRoomInfoFragment extends BaseFragment {

    private RoomInfoHeaderView headerView;
    private TextView descriptionText;
    private TextView featuresText;
    private LinearLayout ratesContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_room_info, container, false);
        headerView = ViewUtils.findView(view, R.id.room_info_header);
        descriptionText = ViewUtils.findView(view, R.id.room_description);
        featuresText = ViewUtils.findView(view, R.id.room_features);
        ratesContainer = ViewUtils.findView(view, R.id.room_rates_container);

        new ViewModelProvider(requireActivity())
            .get(RoomViewModel.class)
            .getViewState()
            .observe(getViewLifecycleOwner(), this::bind);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Room Info");
    }

    private void bind(RoomViewState state) {
        RoomInfo roomInfo = state.getRoomInfo();
        if (roomInfo == null || state.getHotelInfo() == null) {
            return;
        }
        // Points are shown in the header for a points or points plus cash rate. The chip marks a
        // room one of whose rates books at once (RapidBook).
        String rateCode = state.getReservation() != null ? state.getReservation().getCheckoutRateCode() : null;
        headerView.bind(roomInfo, state.getHotelInfo(), state.getRalveTecRatePlan(),
            RatePlanCodes.isSrdOrPpc(rateCode), RoomInfoKt.anyRatesRapidBookEligible(roomInfo));

        descriptionText.setText(roomInfo.getRoom().getDescription());
        featuresText.setText(RoomDisplayUtil.getBedsAndFeaturesText(requireContext(), roomInfo.getRoom()));
        bindRates(roomInfo);
    }

    // One button per rate of the room: its name and price; a tap hands its charges to the host
    private void bindRates(RoomInfo roomInfo) {
        ratesContainer.removeAllViews();
        for (RoomRateInfo rateInfo : roomInfo.getRoomRateInfos().values()) {
            RoomStayCharges charges = rateInfo.getRoomStayCharges();
            SpannableStringBuilder label = new SpannableStringBuilder(rateInfo.getName());
            CharSequence price = RoomDisplayUtil.getPriceText(requireContext(), null, charges, false);
            if (price.length() > 0) {
                label.append('\n').append(price);
            }
            Button rateButton = new Button(requireContext());
            rateButton.setText(label);
            rateButton.setOnClickListener(v -> {
                if (getActivity() instanceof RoomChargesListener) {
                    ((RoomChargesListener) getActivity()).onRoomChargesLoaded(roomInfo, charges);
                }
            });
            ratesContainer.addView(rateButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

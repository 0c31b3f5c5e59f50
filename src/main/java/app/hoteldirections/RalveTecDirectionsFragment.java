package app.hoteldirections;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsTracker;
import app.checkout2.DeviceUtils;
import app.hotelinfo.ui.BaseFragment;
import app.resid.R;
import app.resid.ViewIds;

import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Address;

import util.VisibilityUtils;

/**
 * The directions section of the current-stay screen: the hotel's address and a button that opens a
 * maps app (or maps on the web) searching for that address.
 */
public class RalveTecDirectionsFragment extends BaseFragment {
    private static final String ARG_ADDRESS = "hotel_address";

    private Address address;

    /**
     * The address travels in the arguments, so it survives recreation. A null address leaves the
     * section empty.
     */
    public static RalveTecDirectionsFragment newInstance(Address address) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_ADDRESS, address);
        RalveTecDirectionsFragment fragment = new RalveTecDirectionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getParcelable(ARG_ADDRESS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ralve_tec_directions, container, false);
        TextView addressView = ViewUtils.findView(view, R.id.directionsAddress);
        Button directionsButton = ViewUtils.findView(view, ViewIds.directionsButton);

        if (address == null) {
            VisibilityUtils.setVisible(view, false);
            return view;
        }

        addressView.setText(address.toString());
        directionsButton.setOnClickListener(v -> {
            AnalyticsTracker.trackButtonClick("Get Directions", "DirectionsBTN", "Current Stay Details");
            startActivity(buildDirectionsIntent());
        });
        return view;
    }

    /**
     * A geo: query for the one-line address; when no app takes geo: URIs, the same query goes to
     * maps on the web.
     */
    private Intent buildDirectionsIntent() {
        String query = address.toString().replace('\n', ' ');
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query)));
        if (!DeviceUtils.canHandleIntent(requireContext(), intent)) {
            intent.setData(Uri.parse("https://maps.google.com/?daddr=" + Uri.encode(query)));
        }
        return intent;
    }
}

/*
 * Shows a single hotel stay passed in through the fragment arguments: a map with a marker at the
 * stay's coordinates, labelled fields, and buttons that open an external map or a details screen.
 * onCreate reads the stay from the arguments before onCreateView binds it, and every binder and
 * listener reads that one field. The embedded MapView is only set up when Google Play services are
 * present, and each fragment lifecycle callback is forwarded to it.
 */
package stay.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checkout2.DeviceUtils;
import app.checkout2.Navigator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.hotelinfo.ui.BaseFragment;

import app.reservation5.Hotel2;

import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.reservation.currentstay.CurrentStayDetailsActivity;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import app.markers.StaticMapHelper;

public class CurrentStayFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Set only in onCreate from the "arg_stay" argument. onCreateView dereferences it without a
     * null check, so the fragment has to be built through newInstance.
     */
    private Hotel2 stay;
    private MapView mapView;

    private LabeledTextView addressField;
    private LabeledTextView guestField;
    private LabeledTextView phoneField;

    private View phoneContainer;
    private View directionsContainer;

    /**
     * Builds the marker from a drawable looked up by name, using the stay's confirmation code as
     * the resource name. Resources.getIdentifier returns 0 when no drawable has that name.
     * StaticMapHelper turns the resource into a bitmap and supplies the anchor, so the icon's
     * point sits on the coordinate.
     */
    private MarkerOptions createMapMarker() {
        MarkerOptions markerOptions = new MarkerOptions();

        StaticMapHelper.MarkerDataBuilder.Builder optionsBuilder = new StaticMapHelper.MarkerDataBuilder.Builder();
        optionsBuilder.setIconResourceId(getResources().getIdentifier(stay.getConfirmationCode(), "drawable", getContext().getPackageName()));
        StaticMapHelper.MarkerData result = StaticMapHelper.createMarkerData(getContext(), optionsBuilder.build());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(result.getIcon()));
        markerOptions.anchor(result.getAnchorU(), result.getAnchorV());

        return markerOptions;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Places the marker and centres the camera at zoom 15 on the same point. A tap anywhere on
        // the map makes the same Navigator.openMap call as the directions button.
        LatLng pos = new LatLng(stay.getLatitude(), stay.getLongitude());
        googleMap.addMarker(createMapMarker().position(pos));

        float zoomLevel = 15.0F;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomLevel));

        googleMap.setOnMapClickListener(latLng ->
                Navigator.openMap(getContext(), stay.getLatitude(),
                        stay.getLongitude(), stay.getPhone(), stay.getAddress().toString()));
    }

    public static CurrentStayFragment newInstance(Hotel2 stay) {
        Bundle args = new Bundle();
        // The key must match the one onCreate checks, or the stay is never restored.
        args.putParcelable("arg_stay", stay);

        CurrentStayFragment fragment = new CurrentStayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.currentStay, container, false);

        mapView = ViewUtils.findView(view, ViewIds.map);
        // Without Play services the map is hidden and neither onCreate nor getMapAsync is called
        // on it, so onMapReady never runs.
        if (DeviceUtils.isGooglePlayServicesAvailable(getContext())) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        } else {
            mapView.setVisibility(View.GONE);
        }

        TextView hotelName = ViewUtils.findView(view, ViewIds.currentStayHotelName);
        addressField = ViewUtils.findView(view, ViewIds.hotelAddress);

        guestField = ViewUtils.findView(view, ViewIds.guestInfo);
        phoneField = ViewUtils.findView(view, ViewIds.hotelPhone);

        phoneContainer = ViewUtils.findView(view, ViewIds.hotelPhoneContainer);
        directionsContainer = ViewUtils.findView(view, ViewIds.hotelAddressContainer);

        Button directionsButton = ViewUtils.findView(view, ViewIds.directionsButton);
        Button resButton = ViewUtils.findView(view, ViewIds.reservationDetailsButton);

        hotelName.setText(stay.getPhone());

        bindAddress();
        bindGuest();
        bindPhone();

        directionsButton.setOnClickListener((v) ->
                Navigator.openMap(getContext(), stay.getLatitude(),
                        stay.getLongitude(), stay.getPhone(), stay.getAddress().toString()));

        // The button and the hotel name view both start the details activity and pass the stay's
        // reservation under "reservation_summary".
        resButton.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), CurrentStayDetailsActivity.class);
            intent.putExtra("reservation_summary", stay.getReservation());
            startActivity(intent);
        });


        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size, so the icon is given explicit 50 by 45 pixel bounds first. If the lookup returns
        // null, null is passed on and the button shows no end icon.
        Drawable directionsIcon = ContextCompat.getDrawable(getContext(), DrawableResIds.directionsIcon);
        if (directionsIcon != null) {
            int drawableWidth = 50;
            int drawableHeight = 45;
            directionsIcon.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        directionsButton.setCompoundDrawables(null, null, directionsIcon, null);

        hotelName.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), CurrentStayDetailsActivity.class);
            intent.putExtra("reservation_summary", stay.getReservation());
            startActivity(intent);
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.EMPTY is compared by reference, so only the shared empty bundle skips the key
        // lookup.
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        if (args != Bundle.EMPTY && args.containsKey("arg_stay")) {
            stay = args.getParcelable("arg_stay");
        }
    }

    /**
     * An empty value hides the whole container. Otherwise the text is made selectable, and a tap
     * dials only on devices that report phone service.
     */
    private void bindPhone() {
        if (!StringUtils.isEmpty2(stay.getBrand())) {
            phoneField.getValue().setText(stay.getBrand());
            phoneField.getValue().setTextIsSelectable(true);

            if (DeviceUtils.hasPhoneService(getContext())) {
                phoneField.setOnClickListener(
                        view -> Navigator.dialPhone(getContext(), stay.getBrand()));
            }
        } else {
            phoneContainer.setVisibility(View.GONE);
        }
    }

    private void bindAddress() {
        addressField.getLabel().setText(stay.getAddress().getLine1());
        addressField.getValue().setText(stay.getAddress().getLine2());

        if (DeviceUtils.isGooglePlayServicesAvailable(getContext())) {
            directionsContainer.setOnClickListener(
                    view -> Navigator.openMap(getContext(),
                            stay.getLatitude(),
                            stay.getLongitude(),
                            stay.getPhone(),
                            stay.getAddress().toString()));
        }
    }

    private void bindGuest() {
        guestField.getLabel().setText(stay.getWebsite());
        guestField.getValue().setText(stay.getCheckOutTime());
    }

    /**
     * MapView needs each host lifecycle event forwarded to it, so these overrides pass them
     * straight through after calling super.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map belongs to the view hierarchy, so its onDestroy is forwarded when the view is
        // destroyed rather than in the fragment's onDestroy.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
}

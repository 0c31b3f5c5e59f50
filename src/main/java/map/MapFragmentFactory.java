package map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.di19.KoinLocator;

import com.drabenix.android.model.HotelInfo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hotel.datamanager.HotelRepository;

/**
 * Builds the small, non-interactive map of one hotel that the stay screens put in their map
 * container (tag "HotelDetailsStaticMapFragment"). Callers check for Play services first.
 */
public final class MapFragmentFactory {

    private MapFragmentFactory() {
    }

    /**
     * @param hotelCode          the hotel to show; its location is read from HotelRepository
     * @param contentDescription string resource read out for the map
     */
    public static Fragment newInstance(String hotelCode, @StringRes int contentDescription) {
        Bundle args = new Bundle();
        args.putString("hotelCode", hotelCode);
        args.putInt("contentDescription", contentDescription);
        HotelStaticMapFragment fragment = new HotelStaticMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A lite-mode Google map (a still image) centred on the hotel with one marker, at zoom 15.
     * Tapping it opens the hotel's location in the device's maps app.
     */
    public static class HotelStaticMapFragment extends Fragment {

        private MapView mapView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mapView = new MapView(requireContext(), new GoogleMapOptions().liteMode(true).mapToolbarEnabled(false));
            int description = requireArguments().getInt("contentDescription");
            if (description != 0) {
                mapView.setContentDescription(getString(description));
            }
            mapView.onCreate(savedInstanceState);
            return mapView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String hotelCode = requireArguments().getString("hotelCode");
            if (hotelCode == null) {
                return;
            }
            HotelRepository repository = KoinLocator.get(HotelRepository.class);
            repository.getHotelInfo(hotelCode).observe(getViewLifecycleOwner(), hotel -> {
                if (hotel != null && mapView != null) {
                    mapView.getMapAsync(map -> showHotel(map, hotel));
                }
            });
        }

        private void showHotel(GoogleMap map, HotelInfo hotel) {
            LatLng position = new LatLng(hotel.getLocationLat(), hotel.getLocationLong());
            map.clear();
            map.addMarker(new MarkerOptions().position(position).title(hotel.getName()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0f));
            map.setOnMapClickListener(latLng -> {
                Uri uri = Uri.parse("geo:" + position.latitude + "," + position.longitude
                        + "?q=" + position.latitude + "," + position.longitude
                        + "(" + Uri.encode(hotel.getName() != null ? hotel.getName() : "") + ")");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            mapView.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            mapView.onResume();
        }

        @Override
        public void onPause() {
            mapView.onPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            mapView.onStop();
            super.onStop();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (mapView != null) {
                mapView.onSaveInstanceState(outState);
            }
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            if (mapView != null) {
                mapView.onLowMemory();
            }
        }

        @Override
        public void onDestroyView() {
            mapView.onDestroy();
            mapView = null;
            super.onDestroyView();
        }
    }
}

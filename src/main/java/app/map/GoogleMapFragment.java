/*
 * Shows a Google map inside the base map layout. setupMap turns mapType, lat, lon and zoom into
 * map options, creates or reuses a child map fragment, and waits for the map asynchronously. When
 * the map is ready, MapReadyListener stores it, routes marker clicks to dispatchMarkerClick,
 * applies the interactive flag to gestures, requests location, and notifies the fragment listener.
 * Until then map is null, so addMarker returns null and the camera methods do nothing.
 */
package app.map;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.checkout2.LocationUtil;
import app.location.CameraUpdates;
import app.location.MapFragmentWrapper;
import app.location.MapReadyCallback;
import app.location.MapWrapper;
import app.maps.model.BitmapDescriptorFactory;
import app.maps.model.MarkerOptionsWrapper;
import app.maps.model.MarkerWrapper;
import app.markers.StaticMapHelper;
import app.resid.ViewIds;
import app.util.compat.ContextCompat;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

/**
 * Displays a map using Google Maps
 */
public class GoogleMapFragment extends BaseMapFragment {

    /**
     * Stays null until onMapReady; every marker and camera method checks it first.
     */
    private MapWrapper map;

    /**
     * Keeps the ready listener reachable for as long as this fragment, so a pending location
     * result can still reach it.
     */
    private MapReadyListener mapReadyListener;

    /**
     * Value stored in the base markers map, pairing the map's marker wrapper with the caller's
     * tag.
     */
    private static class MarkerEntry implements MapMarker {
        private MarkerWrapper marker;
        private Object tag;
        MarkerEntry(MarkerWrapper marker, Object tag) {
            this.marker = marker;
            this.tag = tag;
        }
    }

    /**
     * Public no-argument constructor used by newInstance in the base class, and needed by the
     * platform to recreate the fragment.
     */
    public GoogleMapFragment() {
        super();
    }

    @Override
    public MapMarker addMarker(MarkerOptions options) {
        if (map != null) {
            LatLng latLng = new LatLng(options.getLatitude(), options.getLongitude());
            // The marker's title comes from the options' subtitle and its snippet from info.
            MarkerOptionsWrapper markerOptions = new MarkerOptionsWrapper()
                    .setPosition(latLng)
                    .setTitle(options.getSubtitle())
                    .setSnippet(options.getInfo());
            // A custom icon and anchor are applied only when an icon name is set. createMarkerData
            // uses a drawable with that name, or the name plus .png when no such drawable exists.
            if (options.getIconName() != null) {
                StaticMapHelper.MarkerData data = createMarkerData(options);
                markerOptions.setIcon(BitmapDescriptorFactory.fromBitmap(data.getIcon()));
                markerOptions.setAnchor(data.getAnchorU(), data.getAnchorV());
            }
            MarkerWrapper marker = map.addMarker(markerOptions);
            MarkerEntry entry = new MarkerEntry(marker, options.getTag());
            // Keyed by the wrapper returned from addMarker, so a click that reports this same
            // marker finds its entry.
            markers.put(marker, entry);
            return entry;
        }
        return null;
    }

    @Override
    public void moveCamera(double lat, double lon, float zoom) {
        if (map != null) {
            map.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(lat, lon), zoom));
        }
    }

    @Override
    public void clearMarkers() {
        // Bookkeeping is cleared even before the map exists; the drawn markers are removed only
        // once it does.
        super.clearMarkers();
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void animateCamera(double lat, double lon, float zoom) {
        if (map != null) {
            map.animateCamera(CameraUpdates.newLatLngZoom(new LatLng(lat, lon), zoom));
        }
    }

    @Override
    protected void setupMap(View view, Bundle savedInstanceState) {
        final GoogleMapOptions options = new GoogleMapOptions();
        // Translate the fragment's map type code into the map options' type code
        switch (mapType) {
            // Maps the fragment's type code onto the option code. 0, 1 and 3 pass through
            // unchanged, 2 becomes 4 and 4 becomes 2. Any other code leaves the option untouched
            // and logs a warning.
            case 0:
                options.S(0);
                break;

            case 1:
                options.S(1);
                break;

            case 3:
                options.S(3);
                break;

            case 2:
                options.S(4);
                break;

            case 4:
                options.S(2);
                break;

            default:
                Logger2.warn("Unhandled mapType for Google Map:" + mapType);
                break;
        }


        // The starting camera uses the position and zoom read from the arguments or saved state in
        // onCreate.
        options.camera(CameraPosition.fromLatLngZoom(new LatLng(lat, lon), zoom));
        MapFragmentWrapper fragment;
        // On restore, the child map fragment already sits in the map container and is reused.
        // Adding another would put a second map there.
        if (savedInstanceState != null) {
            fragment = (MapFragmentWrapper) FragmentUtils.findFragmentById(getChildFragmentManager(), ViewIds.mapContainer);
        } else {
            fragment = MapFragmentWrapper.newInstance(options);
            getChildFragmentManager().p().b(ViewIds.mapContainer, fragment).i();
        }

        // Kept in a field because PermissionCallback holds it only weakly; without this reference
        // it could be collected before the location result arrives.
        mapReadyListener = new MapReadyListener();
        fragment.getMapAsync(mapReadyListener);
    }

    private class MapReadyListener implements MapReadyCallback {

        @Override
        public void onMapReady(final MapWrapper map) {
            // Assigned before anything else, so addMarker and the camera methods start working for
            // code that runs after this.
            GoogleMapFragment.this.map = map;
            GoogleMapFragment.this.map.setOnMarkerClickListener(new MarkerClickListener());
            GoogleMapFragment.this.map.getUiSettings().setAllGesturesEnabled(interactive);

            // notifyListener comes after the map is stored, so a listener can add markers or move
            // the camera right away.
            LocationUtil.requestLocation(getContext(), new PermissionCallback(this, map));
            notifyListener();
        }

        /**
         * My-location is shown only when three things hold: an activity is attached, fine location
         * permission is held, and the callback reported it granted.
         */
        private void enableMyLocation(MapWrapper map, boolean permissionGranted) {
            // Only show the user's location when the permission is held and was granted
            if (getActivity() != null
                    && ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                    == PackageManager.PERMISSION_GRANTED
                    && permissionGranted) {
                GoogleMapFragment.this.map.setMyLocationEnabled(true);

                // Hide the "my location" button for this map
                map.getUiSettings().setMyLocationButtonEnabled(false);
            }
        }

    }

    /**
     * Returns what dispatchMarkerClick decides; that is false for clicks on markers not in the
     * markers map or when no filter is found.
     */
    private class MarkerClickListener implements MapWrapper.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(MarkerWrapper marker) {
            return dispatchMarkerClick(marker);
        }
    }

    /**
     * Holds the MapReadyListener in activityRef weakly and the map strongly, and passes the
     * location result on to enableMyLocation.
     */
    private class PermissionCallback implements LocationUtil.LocationResultListener {

        WeakReference<MapReadyListener> activityRef;
        MapWrapper map;

        public PermissionCallback(MapReadyListener activity, MapWrapper map) {
            super();
            activityRef = new WeakReference<>(activity);
            this.map = map;
        }

        @Override
        public void onResult(boolean permissionGranted) {
            // If the listener has been collected, the result is dropped.
            MapReadyListener listener = activityRef.get();
            if (listener != null) {
                listener.enableMyLocation(map, permissionGranted);
            }
        }

    }

}

package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import app.di19.KoinLocator;
import app.markers.StaticMapHelper;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.android.ui.component.SearchMapFrameLayout;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A base class for all map fragment types
 */
public abstract class BaseMapFragment extends Fragment {

    public interface MapMarker {

    }

    /**
     * Null when there is no parent fragment or it does not implement SearchListener; callers check
     * before use.
     */
    private SearchListener getParentMapFragment(){
        if (getParentFragment() instanceof SearchListener) {
            return (SearchListener) getParentFragment();
        } else {
            return null;
        }
    }


    public interface SearchListener {
        /**
         * Called after the map has been moved back to its initial position
         */
        void onSearchAreaRequested();
        /**
         * Called when the search button is clicked
         */
        void onMapSearchRequested();
    }


    public interface MarkerFilter {
        boolean shouldSelectMarker(MapMarker marker);
    }

    public interface FragmentListener {
        void onMapFragmentReady(BaseMapFragment fragment);
    }

    /**
     * Defaults: visible, not flat, not draggable, coordinates 0.0. The read accessors feed
     * createMarkerData.
     */
    public static class MarkerOptions {
        private boolean visible = true;
        private boolean flat;
        private boolean draggable;
        private String subtitle, iconName, info;
        private CharSequence title;
        private Object tag;

        private double latitude;
        private double longitude;

        static boolean readVisible(MarkerOptions options) {
            return options.visible;
        }

        static boolean readFlat(MarkerOptions options) {
            return options.flat;
        }

        static boolean readDraggable(MarkerOptions options) {
            return options.draggable;
        }

        static CharSequence readTitle(MarkerOptions options) {
            return options.title;
        }

        public String getIconName() {
            return iconName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getInfo() {
            return info;
        }

        public Object getTag() {
            return tag;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public MarkerOptions setIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public MarkerOptions setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public MarkerOptions setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MarkerOptions setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }

    /**
     * Defaults used when onCreate finds no matching key: zoom 10, map type 1, coordinates 0.0,
     * both flags false.
     */
    protected double lat, lon;
    protected int zoom = 10;
    protected int mapType = 1;
    protected boolean interactive;
    protected boolean shouldDisplaySearchThisArea;
    protected FragmentListener listener;
    protected MarkerFilter markerFilter;
    protected Button searchButton;
    /**
     * Insertion-ordered lookup from the subclass's marker key to its MapMarker;
     * dispatchMarkerClick resolves clicks through it.
     */
    protected Map<Object, MapMarker> markers = new LinkedHashMap<>();

    private FirebaseUtil firebaseUtil = (FirebaseUtil) KoinLocator.get(FirebaseUtil.class);

    /**
     * Always builds a GoogleMapFragment. The argument keys here must match those read in onCreate.
     */
    public static BaseMapFragment newInstance(int mapType, double lat, double lon, int zoom,
                                              boolean interactive, boolean shouldDisplaySearchThisArea) {
        Bundle args = new Bundle();
        args.putInt("type", mapType);
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        args.putInt("zoom", zoom);
        args.putBoolean("interactive", interactive);
        args.putBoolean("should_display_search_this_area", shouldDisplaySearchThisArea);

        BaseMapFragment result = new GoogleMapFragment();
        result.setArguments(args);

        return result;
    }


    public void clearMarkers() {
        // Only forgets the marker lookup; subclasses remove the drawn markers.
        markers.clear();
    }

    /**
     * Creates the argument {@code MarkerData} by using the passed in {@code MarkerOptions}.
     *
     * @param markerOptions the marker options used to create the marker data
     * @return a {@code MarkerData} instance
     */
    protected StaticMapHelper.MarkerData createMarkerData(MarkerOptions markerOptions) {
        // The title, draggable, visible and flat values come straight from the options; only the
        // icon source depends on resources.
        final StaticMapHelper.MarkerDataBuilder.Builder builder = new StaticMapHelper.MarkerDataBuilder.Builder();
        builder.setTitle(MarkerOptions.readTitle(markerOptions));
        builder.setDraggable(MarkerOptions.readDraggable(markerOptions));
        builder.setVisible(MarkerOptions.readVisible(markerOptions));
        builder.setFlat(MarkerOptions.readFlat(markerOptions));

        // getIdentifier returns 0 when no drawable has that name; the icon is then named as a PNG
        // file instead, e.g. "pin" becomes "pin.png". Requires the fragment to be attached, since
        // getContext() is used.
        final int resourceId = getContext().getResources().getIdentifier(markerOptions.getIconName(),
                "drawable", getContext().getPackageName());
        if (resourceId == 0) {
            builder.setIconName(String.format("%1$s.png", markerOptions.getIconName()));
        } else {
            builder.setIconResourceId(resourceId);
        }

        return StaticMapHelper.createMarkerData(getContext(), builder.build());
    }

    /**
     * Notifies the fragment listener that we have completed initialization
     */
    protected void notifyListener() {
        // Exactly one listener is notified, in priority order: explicit listener, parent fragment,
        // then activity; none if none applies.
        if (listener != null) {
            listener.onMapFragmentReady(this);
        } else if (getParentFragment() instanceof FragmentListener) {
            ((FragmentListener) getParentFragment()).onMapFragmentReady(this);
        } else if (getActivity() instanceof FragmentListener) {
            ((FragmentListener) getActivity()).onMapFragmentReady(this);
        }
    }

    /**
     * Dispatches off the capability for clicking on a marker to the marker filter.
     *
     * @param markerId identifies the marker
     * @return true if the marker should be selected, false if not
     */
    protected boolean dispatchMarkerClick(Object markerId) {
        // Unknown markers are never selected. The first filter found decides; with no filter the
        // click returns false.
        MapMarker marker = markers.get(markerId);
        if (marker != null) {
            // First look for an explicitly set filter
            if (markerFilter != null) {
                return markerFilter.shouldSelectMarker(marker);
            }
            // Failing that, use the parent as a filter if appropriate
            if (getParentFragment() instanceof MarkerFilter) {
                return ((MarkerFilter) getParentFragment()).shouldSelectMarker(marker);
            }
            // Failing that, use the activity as a filter if appropriate
            if (getActivity() instanceof MarkerFilter) {
                return ((MarkerFilter) getActivity()).shouldSelectMarker(marker);
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state bundle replaces the arguments entirely; if it lacks a key, the field keeps
        // its default rather than the argument value.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }
        if (args != null) {
            if (args.containsKey("type")) {
                mapType = args.getInt("type");
            }

            if (args.containsKey("lat")) {
                lat = args.getDouble("lat");
            }

            if (args.containsKey("lon")) {
                lon = args.getDouble("lon");
            }

            if (args.containsKey("zoom")) {
                zoom = args.getInt("zoom");
            }

            if (args.containsKey("interactive")) {
                interactive = args.getBoolean("interactive");
            }

            if (args.containsKey("should_display_search_this_area")) {
                shouldDisplaySearchThisArea = args.getBoolean("should_display_search_this_area");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.mapFragment, container, false);
        SearchMapFrameLayout layout = ViewUtils.findView(view, ViewIds.mapContainer);
        // The search-this-area button is only revealed when the flag is set; the layout decides
        // when the callback fires.
        layout.setListener(() -> {
            if (shouldDisplaySearchThisArea){
                ViewUtils.findView(view, ViewIds.searchThisAreaButton).setVisibility(View.VISIBLE);
            }
        });

        ComposeView composeView = view.findViewById(ViewIds.mapComposeView);
        // Returns the camera to the initial position before notifying the parent, matching the
        // onSearchAreaRequested contract.
        DeviceInfo.setComposeContent(this, composeView, v -> {
                moveCamera(lat, lon, zoom);
                SearchListener mapFragment = getParentMapFragment();
            if (mapFragment != null){
                mapFragment.onSearchAreaRequested();
            }
        });
        // The compose controls are shown only for interactive maps.
        composeView.setVisibility(!interactive ? View.GONE:View.VISIBLE);

        ViewUtils.findView(view, ViewIds.mapOverlay).setVisibility(View.GONE);


        // searchButton stays null unless the flag is set.
        if (shouldDisplaySearchThisArea){
            searchButton = ViewUtils.findView(view, ViewIds.searchThisAreaButton);
            searchButton.setOnClickListener((View v) -> {
                SearchListener mapFragment = getParentMapFragment();
                if (mapFragment != null){
                    mapFragment.onMapSearchRequested();
                }
            });
        }

        // Called last, once the layout holding the map container exists and the overlay listeners
        // are wired.
        setupMap(view, savedInstanceState);
        return view;
    }

    /**
     * Adds a marker to the map
     *
     * @param markerOptions the marker option data to use
     * @return the added MapMarker, null if not added.
     */
    public abstract MapMarker addMarker(MarkerOptions markerOptions);

    /**
     * Moves the map camera so that it is centered on the argument (lat, lon) and zoomed to the
     * argument zoom level.
     *
     * @param lat  the latitude to center the map
     * @param lon  the longitude to center the map
     * @param zoom the zoom to apply to the map
     */
    public abstract void moveCamera(double lat, double lon, float zoom);

    /**
     * Animates the map camera so that it is centered on the argument (lat, lon) and zoomed to the
     * argument zoom level.
     *
     * @param lat  the latitude to center the map
     * @param lon  the longitude to center the map
     * @param zoom the zoom to apply to the map
     */
    public abstract void animateCamera(double lat, double lon, float zoom);

    /**
     * Sets up the map view. Called in {@code onCreateView}
     *
     * @param view               the view in which the map fragment resides
     * @param savedInstanceState the saved instance state
     */
    protected abstract void setupMap(View view, Bundle savedInstanceState);


}

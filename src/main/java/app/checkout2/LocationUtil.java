/*
 * Static helpers for location permissions and device location settings, with all state kept in
 * static fields shared by every caller. There are two permission checks: lacksLocationPermission
 * is true when either permission is missing, and hasLocationPermission is true when either is
 * granted. showPermissionRationale explains the request in a dialog and then asks for both
 * permissions. requestLocation asks Play services whether the device settings satisfy a default
 * request and stores the outcome in locationResolved. When permission is held, it also caches the
 * last known fix in lastLocation, which hasRecentLocation reads later.
 */
package app.checkout2;

import com.google.android.gms.location.LocationSettingsRequest;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.resid.StringResources;

import com.drabenix.android.prefs.MemberPreferences;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationUtil {

    /**
     * Written only by the fused-provider callback in requestLocation, so it stays null until a
     * settings check succeeds with permission held and a non-null fix is returned.
     */
    private static Location lastLocation;
    /**
     * Starts false and is overwritten by each settings check in requestLocation once it completes.
     */
    public static boolean locationResolved;
    public static String[] locationPermissions = new String[]{

            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    public static int requestCode = 90;

    /**
     * This is not the negation of hasLocationPermission: with coarse granted and fine denied, both
     * methods return true.
     */
    public static boolean lacksLocationPermission(Context context) {

        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") !=
            PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") !=
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The dialog can't be dismissed by back or an outside touch, so one button must be picked.
     * Each button first clears the show-rationale preference, so the rationale counts as shown
     * whatever the choice. Permission results come back to the activity's permission result
     * callback with request code 0.
     */
    public static void showPermissionRationale(Activity activity, PermissionDeniedListener listener) {

        new AlertDialog.Builder(activity)
            .setCancelable(false)
            .setPositiveButton(StringResources.locationRationalePositive, ((dialog, which) -> {

                new MemberPreferences(activity).setShowLocationRationale(false);

                ActivityCompat.requestPermissions(
                        activity,
                        locationPermissions,
                        0
                );
            }))
            .setNegativeButton(StringResources.locationRationaleNegative, ((dialog, which) -> {

                new MemberPreferences(activity).setShowLocationRationale(false);

                // The listener is optional; with null, a denial is only recorded in preferences.
                if (listener != null) listener.onDenied();
            }))
            .setTitle(StringResources.locationRationaleTitle)
            .setMessage(StringResources.locationRationaleMessage)
            .show();
    }

    /**
     * A fix is recent when its timestamp is at most 600000 ms old. A fix taken 9 minutes ago gives
     * 540000 and passes; one taken 11 minutes ago gives 660000 and fails. A timestamp ahead of the
     * clock gives a negative gap and also passes.
     */
    public static boolean isRecentLocation(Location location) {

        if (location != null) {

            Long time = location.getTime();
            Long timeNow = System.currentTimeMillis();

            // If the location was within 10 minutes, then it is recent...
            return (timeNow - time <= 600000);
        }

        return false;
    }

    public static boolean hasLocationPermission(Context context) {

        return androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Can only be true after requestLocation has succeeded and its asynchronous lookup has stored
     * a fix.
     */
    public static boolean hasRecentLocation() {

        return lastLocation != null && isRecentLocation(lastLocation);
    }

    /**
     * Checks whether the device location settings satisfy a default location
     * request and reports the outcome to the listener.
     */
    public static void requestLocation(Context context, LocationResultListener listener) {

        LocationSettingsRequest.Builder locationBuilder = new LocationSettingsRequest.Builder();
        locationBuilder.addLocationRequest(LocationRequest.create());
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> locationResponse = LocationServices.getSettingsClient(context).checkLocationSettings(locationBuilder.build());

        locationResponse.addOnSuccessListener(response -> {

            locationResolved = true;
            if (hasLocationPermission(context)) {
                LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                        .addOnSuccessListener(location -> { if (location != null) lastLocation = location; });
            }
            // Called straight away, before the last-location lookup above completes, so
            // lastLocation may still be stale or null when the listener runs.
            listener.onResult(true);
        });

        locationResponse.addOnFailureListener(exception -> {

            locationResolved = false;
            // The exception is not inspected, so every failure is reported as false.
            listener.onResult(false);
        });
    }

    public interface PermissionDeniedListener {

        void onDenied();
    }

    public interface LocationResultListener {

        void onResult(boolean gpsEnabled);
    }
}

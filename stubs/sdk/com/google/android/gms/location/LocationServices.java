// Stand-in for the device's Google Play services location service, entered through play-services-location's
// LocationServices (the one class of that library it replaces; the library's other classes are used as they are). The
// library's fused location and settings clients bind to the Google Play services app on the device, which a JVM test
// has not got; these clients answer from the platform's own android.location.LocationManager instead (in the tests,
// Robolectric's, set with ShadowLocationManager): the newest last known fix no older than asked, a current fix from an
// enabled provider, and whether location is switched on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new DeviceLocationClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new DeviceSettingsClient(context);
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static <T> Task<T> notOnThisDevice() {
        return Tasks.forException(new UnsupportedOperationException("Not answered by the device stand-in"));
    }

    private static final class DeviceLocationClient implements FusedLocationProviderClient {
        private final Context context;

        DeviceLocationClient(Context context) {
            this.context = context;
        }

        private Location lastFix(long maxAgeMillis) {
            Location newest = null;
            for (String provider : manager(context).getProviders(true)) {
                Location fix = manager(context).getLastKnownLocation(provider);
                if (fix == null || (SystemClock.elapsedRealtimeNanos() - fix.getElapsedRealtimeNanos()) / 1_000_000 > maxAgeMillis) continue;
                if (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()) newest = fix;
            }
            return newest;
        }

        private Task<Location> currentFix(CancellationToken token) {
            String provider = null;
            for (String enabled : manager(context).getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(enabled)) {
                    provider = enabled;
                    break;
                }
            }
            if (provider == null) return Tasks.forResult(null);
            TaskCompletionSource<Location> fix = new TaskCompletionSource<>();
            CancellationSignal signal = new CancellationSignal();
            if (token != null) token.onCanceledRequested(signal::cancel);
            manager(context).getCurrentLocation(provider, signal, context.getMainExecutor(), fix::trySetResult);
            return fix.getTask();
        }

        @Override public Task<Location> getLastLocation() { return Tasks.forResult(lastFix(Long.MAX_VALUE)); }
        @Override public Task<Location> getLastLocation(LastLocationRequest request) { return Tasks.forResult(lastFix(request.getMaxUpdateAgeMillis())); }
        @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return currentFix(token); }
        @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return currentFix(token); }
        @Override public Task<LocationAvailability> getLocationAvailability() { return notOnThisDevice(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { return notOnThisDevice(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { return notOnThisDevice(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) { return notOnThisDevice(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { return notOnThisDevice(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { return notOnThisDevice(); }
        @Override public Task<Void> removeLocationUpdates(LocationListener listener) { return notOnThisDevice(); }
        @Override public Task<Void> removeLocationUpdates(LocationCallback callback) { return notOnThisDevice(); }
        @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { return notOnThisDevice(); }
        @Override public Task<Void> flushLocations() { return notOnThisDevice(); }
        @Override public Task<Void> setMockMode(boolean mockMode) { return notOnThisDevice(); }
        @Override public Task<Void> setMockLocation(Location location) { return notOnThisDevice(); }
        @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) { return notOnThisDevice(); }
        @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) { return notOnThisDevice(); }
        @Override public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) { return notOnThisDevice(); }
        @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException("No Google API behind the device stand-in"); }
    }

    private static final class DeviceSettingsClient implements SettingsClient {
        private final Context context;

        DeviceSettingsClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (manager(context).isLocationEnabled()) {
                return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
            }
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off")));
        }

        @Override public Task<Boolean> isGoogleLocationAccuracyEnabled() { return notOnThisDevice(); }
        @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException("No Google API behind the device stand-in"); }
    }
}

/*
 * Turns Google Play services location calls, which report back through task listeners, into
 * coroutine suspend functions that return an app-side Location2 or a boolean. Each location method
 * starts one fused-provider request inside suspendCancellableCoroutine and resumes once, from the
 * success listener, the failure listener or a caught SecurityException. A null result means the
 * provider had no location to give. A separate method asks the settings client whether device
 * settings meet a location request, and another opens the system location settings screen.
 */
package app.location3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationManager(private val context: Context) {
    /**
     * Made once per instance and shared by all three location methods.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Returns null in two cases: the provider finds no fix, or timeoutMillis runs out first. A
     * timeout cancels the inner coroutine, and the invokeOnCancellation handler then cancels the
     * pending request.
     */
    suspend fun awaitCurrentLocation(timeoutMillis: Long): Location2? {
        return withTimeoutOrNull(timeoutMillis) {
            suspendCancellableCoroutine<Location2?> { cont ->
                val cancellationTokenSource = CancellationTokenSource()

                try {
                    // A SecurityException thrown here, for example when location permission is
                    // missing, is caught below and rethrown in the caller.
                    fusedLocationClient
                        .getCurrentLocation(
                            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                            cancellationTokenSource.token
                        )
                        .addOnSuccessListener { location ->
                            cont.resume(location?.let {
                                // Copies the four fields into Location2, so a null platform
                                // location becomes a null result.
                                Location2(it.latitude, it.longitude, it.accuracy, it.time)
                            })
                        }
                        .addOnFailureListener { exception ->
                            cont.resumeWithException(exception)
                        }
                } catch (securityException: SecurityException) {
                    cont.resumeWithException(securityException)
                }

                // Cancelling the token source stops a request that is still pending when the
                // caller's coroutine is cancelled.
                cont.invokeOnCancellation {
                    cancellationTokenSource.cancel()
                }
            }
        }
    }

    /**
     * Has no timeout of its own and suspends until the task completes or the caller cancels.
     */
    suspend fun awaitCurrentLocation(): Location2? = suspendCancellableCoroutine { continuation ->
        val cancellationTokenSource = CancellationTokenSource()

        try {
            fusedLocationClient
                .getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    cancellationTokenSource.token
                )
                .addOnSuccessListener { location ->
                    continuation.resume(location?.let {
                        Location2(
                            lat = it.latitude,
                            lon = it.longitude,
                            accuracy = it.accuracy,
                            time = it.time
                        )

                    })
                }
                .addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
        } catch (securityException: SecurityException) {
            continuation.resumeWithException(securityException)
        }

        continuation.invokeOnCancellation {
            cancellationTokenSource.cancel()
        }
    }

    /**
     * Asks only for a cached fix no older than 10 * 60 * 1000 = 600000 ms. If there is no such
     * fix, the result is null, and no new request is started.
     */
    suspend fun awaitLastLocation(): Location2? = suspendCancellableCoroutine { continuation ->
        val cancellationTokenSource = CancellationTokenSource()

        try {
            fusedLocationClient
                .getLastLocation(
                    LastLocationRequest.Builder()
                        .setMaxUpdateAgeMillis(10 * 60 * 1000L) // Max age of 10 minutes
                        .build()
                )
                .addOnSuccessListener { location ->
                    continuation.resume(location?.let {
                        Location2(
                            lat = it.latitude,
                            lon = it.longitude,
                            accuracy = it.accuracy,
                            time = it.time
                        )
                    })
                }
                .addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
        } catch (securityException: SecurityException) {
            continuation.resumeWithException(securityException)
        }

        continuation.invokeOnCancellation {
            cancellationTokenSource.cancel()
        }
    }

    /**
     * The request's 1000 ms interval exists only so the settings client has a request to check
     * against. Any failure gives false, so this method never throws.
     */
    suspend fun isLocationSettingsSatisfied(): Boolean = suspendCancellableCoroutine { cont ->
        val locationRequest = LocationRequest.Builder(1000L)
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            cont.resume(true)
        }.addOnFailureListener {
            cont.resume(false)
        }
    }

    suspend fun openLocationSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
        context.startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/*
 * Builds the Android permission lists for location access, choosing entries by the running SDK
 * level each time requiredPermissions is called. Each set is a singleton anonymous PermissionSet,
 * and LocationPermissionProvider hands out fineLocation. checkRequirements returns null in every
 * set, so no Context-based check is done here.
 */
package app.location.permission

import android.Manifest
import android.content.Context
import android.os.Build
import permission.PermissionSet

object LocationPermissions {
    // Fine location
    val fineLocation: PermissionSet = object : PermissionSet {
        // Evaluated on each call rather than cached, so it reads Build.VERSION.SDK_INT every time:
        // on API 31 it returns two entries, and on API 30 it returns one.
        override fun requiredPermissions(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                // Android 12 and later can grant approximate location only, and expect coarse to
                // be requested together with fine.
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            else listOf(Manifest.permission.ACCESS_FINE_LOCATION)

        override fun checkRequirements(applicationContext: Context): Nothing? = null
    }

    // Coarse location only
    private val coarseLocation: PermissionSet = object : PermissionSet {
        override fun requiredPermissions(): List<String> =
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION)

        override fun checkRequirements(applicationContext: Context): Nothing? = null
    }

    // Background location
    private val backgroundLocation: PermissionSet = object : PermissionSet {
        override fun requiredPermissions(): List<String> {
            val sdkInt = Build.VERSION.SDK_INT
            // Example: on API 30 the S check fails and the Q check passes, giving fine plus
            // background.
            return if (sdkInt >= Build.VERSION_CODES.S) {
                // Android 12+
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                // Android 10 and 11
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                // Before Android 10: fine location only
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        override fun checkRequirements(applicationContext: Context): Nothing? = null
    }

}

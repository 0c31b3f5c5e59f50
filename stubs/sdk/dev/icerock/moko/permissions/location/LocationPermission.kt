// Stand-in for moko-permissions-location (dev.icerock.moko.permissions.location; the permissions-location-android
// artifact is not served by any registry here). Permission.LOCATION asks Android for the
// fine and coarse location permissions, as the library does.
package dev.icerock.moko.permissions.location

import android.Manifest
import android.content.Context
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

object LocationPermission : Permission {
    override val delegate: PermissionDelegate = LocationPermissionDelegate
}

internal object LocationPermissionDelegate : PermissionDelegate {
    override fun getPermissionStateOverride(applicationContext: Context): PermissionState? = null

    override fun getPlatformPermission(): List<String> =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

val Permission.Companion.LOCATION: Permission
    get() = LocationPermission

/*
 * Exposes LocationPermissionProvider as the LOCATION property on Permission.Location, returning
 * the same singleton each time.
 */
package app.location.permission

import permission.Permission

val Permission.Location.LOCATION: LocationPermissionProvider
    get() = LocationPermissionProvider

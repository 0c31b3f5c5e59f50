package app.location.permission

import permission.Permission
import permission.PermissionSet

/**
 * Location permission entry, backed by [LocationPermissions.fineLocation].
 */
object LocationPermissionProvider : Permission {
    /**
     * A getter rather than a stored value, so every read returns the shared fineLocation set.
     */
    override val permissionSet: PermissionSet get() = LocationPermissions.fineLocation
}

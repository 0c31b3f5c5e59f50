/*
 * Lists the Android permission names a permission needs, and yields a PermissionStatus from the
 * application context.
 */
package permissions

import android.content.Context

internal interface PermissionFactory {
    fun getRequiredPermissions(): List<String>

    fun createController(applicationContext: Context): PermissionStatus
}

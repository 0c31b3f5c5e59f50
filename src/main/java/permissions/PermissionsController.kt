/*
 * Suspending API to request a permission, check whether it is granted and read its
 * PermissionStatus. bindActivity ties the controller to a ComponentActivity, and detach releases
 * it. create builds a PermissionsControllerImpl from an application context.
 */
package permissions

import android.content.Context
import androidx.activity.ComponentActivity
import dev.icerock.moko.permissions.DeniedException

internal interface PermissionsController {
    /**
     * Declared to throw DeniedException, so callers from Java or Kotlin must handle a refused
     * request.
     */
    @Throws(DeniedException::class)
    suspend fun requestPermission(permission: Permission)

    suspend fun checkGranted(permission: Permission): Boolean

    suspend fun getPermissionState(permission: Permission): PermissionStatus

    fun bindActivity(activity: ComponentActivity)

    fun detach()

    companion object {
        internal fun create(
            applicationContext: Context
        ): PermissionsController = PermissionsControllerImpl(applicationContext)
    }
}

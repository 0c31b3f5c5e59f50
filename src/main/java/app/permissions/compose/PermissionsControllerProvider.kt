/*
 * A single-method interface, so a lambda can supply permissions controllers.
 */
package app.permissions.compose

import dev.icerock.moko.permissions.PermissionsController

fun interface PermissionsControllerProvider {
    fun getController(): PermissionsController
}

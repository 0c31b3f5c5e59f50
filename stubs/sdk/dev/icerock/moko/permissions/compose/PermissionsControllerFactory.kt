// Stand-in for moko-permissions-compose's controller factory (dev.icerock.moko.permissions.compose; the
// permissions-compose-android artifact is not served by any registry here). The factory
// is remembered per context and builds the library's PermissionsController on the application context.
package dev.icerock.moko.permissions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.permissions.PermissionsController

fun interface PermissionsControllerFactory {
    fun createPermissionsController(): PermissionsController
}

@Composable
fun rememberPermissionsControllerFactory(): PermissionsControllerFactory {
    val context = LocalContext.current
    return remember(context) {
        PermissionsControllerFactory {
            PermissionsController(context.applicationContext)
        }
    }
}

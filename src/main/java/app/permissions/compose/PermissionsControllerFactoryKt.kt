/*
 * Provides a remembered factory for permissions controllers that are built on the application
 * context, not on the composing activity.
 */
package app.permissions.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.permissions.PermissionsController

@Composable
fun rememberPermissionsControllerFactory(): PermissionsControllerProvider {
    val context = LocalContext.current
    return remember(context) {
        // Only the provider is remembered, keyed on context, and each getController call creates a
        // new controller.
        PermissionsControllerProvider { createController(context) }
    }
}

private fun createController(context: Context): PermissionsController =
    PermissionsController(context.applicationContext)

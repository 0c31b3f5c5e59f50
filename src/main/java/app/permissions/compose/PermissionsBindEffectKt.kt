/*
 * Binds a moko permissions controller to the activity that hosts the composition, so the
 * controller can make permission requests.
 */
package app.permissions.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import dev.icerock.moko.permissions.PermissionsController

@Composable
fun BindEffect(permissionsController: PermissionsController) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The bind reruns whenever the controller, lifecycle owner or context changes. A context that
    // is not a ComponentActivity throws.
    LaunchedEffect(permissionsController, lifecycleOwner, context) {
        val activity = context as? ComponentActivity ?: throw IllegalStateException("$context context is not instance of ComponentActivity")
        permissionsController.bind(activity)
    }
}

/*
 * Registers a CustomTabContract that is remembered across recompositions. Its result callback is
 * empty, so close handling stays in the contract.
 */
package app.customtab

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCustomTabLauncher(): ManagedActivityResultLauncher<InternalUrlV2, Boolean> {
    val launcherContract = remember {
        CustomTabContract()
    }
    return rememberLauncherForActivityResult(launcherContract) {}
}

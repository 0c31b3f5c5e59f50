/*
 * Launches the checkout view model's add-room intent through an activity result launcher; the
 * result is handled by the launcher's registered callback.
 */
package chi.feature.checkout.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import chi.feature.checkout.vm.CheckoutScreenViewModel

suspend fun ManagedActivityResultLauncher<Intent, ActivityResult>.LaunchIntent(
    viewModel: CheckoutScreenViewModel,
    context: Context
) = launch(viewModel.createAddRoomIntent(context))

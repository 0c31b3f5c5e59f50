/*
 * Hosts the check-in wizard as Compose content, giving it a view model built from two intent
 * extras and finishing the activity when the wizard calls onClose.
 */
package chi.feature.checkin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.CheckInWizardViewModel
import wizard.CheckInWizard

/**
 * Activity that hosts the check-in wizard Compose UI.
 */
class CheckInWizardActivity : ComponentActivity() {
    companion object

    /**
     * Koin resolves the view model lazily on first access, passing the confirmationId and
     * guestLastName extras in that order; either one is null if the intent lacks it.
     */
    val viewModel: CheckInWizardViewModel by viewModel { parametersOf(intent.getStringExtra("confirmationId"), intent.getStringExtra("guestLastName")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CheckInWizard(
                viewModel = viewModel,
                onClose = { finish() }
            )
        }
    }
}

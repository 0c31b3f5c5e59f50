/*
 * Shows the booking confirmation screen in Compose, with a view model built from a configuration
 * carried in the launching intent. An EnrollInProgram event makes it sign in with defaults.
 */
package chi.feature.confirmation

import android.os.Bundle
import androidx.activity.compose.setContent
import app.base.ui.SignInActivity
import chi.feature.confirmation.main.ui.BookingConfirmationScreen
import chi.feature.confirmation.main.vm.BookingConfirmationViewModel
import events.EnrollInProgram
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import theme.AppTheme

class BookingConfirmationActivity : SignInActivity() {
    /**
     * The inject lambda runs on first access of viewModel, inside onCreate, when the intent is
     * available.
     */
    private val viewModel: BookingConfirmationViewModel by inject {
        // With no extra, a default configuration is used, with empty ids and the NEW booking type.
        val configuration =
            intent.getParcelableExtra<BookingConfirmationConfiguration>("confirmation_configuration")
                ?: BookingConfirmationConfiguration()

        parametersOf(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                BookingConfirmationScreen(viewModel)
            }
        }
    }

    /**
     * EventBus calls this when an EnrollInProgram event is posted.
     */
    @Subscribe
    fun onEvent(event: EnrollInProgram) {
        loginWithDefaults()
    }

    companion object
}

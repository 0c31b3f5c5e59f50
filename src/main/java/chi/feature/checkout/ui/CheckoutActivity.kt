/*
 * Hosts the checkout screen in Compose and opens a sign-in dialog when an authentication-required
 * event arrives and no user is logged in. The view model is injected lazily with the parcelable
 * under the "bookingConfiguration" intent extra, so it is created on first access inside
 * setContent.
 */
package chi.feature.checkout.ui

import app.account.dialog.SignInFragment
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import app.base.ui.BaseActivity
import chi.feature.checkout.vm.CheckoutScreenViewModel
import com.drabenix.android.application.ChoiceData
import events.AuthenticationRequiredEvent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.resid.StringResources
import org.greenrobot.eventbus.Subscribe

class CheckoutActivity : BaseActivity() {

    private val viewModel: CheckoutScreenViewModel by inject {
        parametersOf(intent.getParcelableExtra<Parcelable>("bookingConfiguration"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            checkoutScreen(viewModel)
        }
    }

    @Subscribe
    fun onEvent(event: AuthenticationRequiredEvent) {
        // A logged-in user goes to handleAuthenticationRequired. Otherwise a sign-in dialog opens
        // with joining and account-update navigation turned off.
        if (ChoiceData.instance.isLoggedIn()) {
            handleAuthenticationRequired()
        } else {
            SignInFragment.SignInFragmentBuilder()
                .setTitle(getString(StringResources.signInTitle))
                .setAllowJoin(false)
                .setNavigateAccountUpdate(false)
                .show(supportFragmentManager)
        }
    }

    companion object
}

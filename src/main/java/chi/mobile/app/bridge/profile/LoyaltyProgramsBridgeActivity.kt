/*
 * Shows LoyaltyProgramsFragment, built from the first value of the view model's loyalty accounts
 * LiveData, and closes when an account update succeeds or a dialog is dismissed. The bus listener
 * is registered only between onResume and onPause, so these close events take effect only while
 * the screen is resumed.
 */
package chi.mobile.app.bridge.profile

import android.os.Bundle

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import account.AccountViewModel

import app.R

import app.base.ui.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import events.AccountUpdateSuccessEvent
import events.DialogDismissedEvent

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import loyalty.LoyaltyProgramsFragment

import org.koin.android.ext.android.inject

class LoyaltyProgramsBridgeActivity : BaseActivity() {

    private val viewModel by inject<AccountViewModel>()
    private val eventBus by inject<EventBus>()
    /**
     * Kept as one instance so that isRegistered, register and unregister all refer to the same
     * subscriber.
     */
    private val listener = BusEventListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_programs_bridge)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // The fragment is added once the first list of loyalty accounts is available
                supportFragmentManager.beginTransaction()
                    .b(R.id.fragment_container,
                        LoyaltyProgramsFragment.newInstance(viewModel.getLoyaltyAccounts().asFlow().first())
                    )
                    .i()
            }
        }
    }

    override fun onPause() {
        if (eventBus.isRegistered(listener)) {
            eventBus.unregister(listener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // EventBus rejects registering the same subscriber twice, so the check covers an onResume
        // without a matching earlier onPause.
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener)
        }
    }

    // Closes the bridge screen on either event
    private inner class BusEventListener {
        @Subscribe
        fun onAccountUpdateSuccessEvent(event: AccountUpdateSuccessEvent) {
            finish()
        }

        @Subscribe
        fun onActionEventDialogDismissed(event: DialogDismissedEvent) {
            finish()
        }
    }
}

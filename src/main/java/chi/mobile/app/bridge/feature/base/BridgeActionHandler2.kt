/*
 * Handles back, close and action sequences for a host that wraps either an activity or a fragment.
 * The constructor picks the host wrapper, and dispatch only uses host.activity. With a fragment
 * host, that activity is the one sent back or finished. Other actions return false. Subclasses can
 * override dispatch to add cases.
 */
package chi.mobile.app.bridge.feature.base

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import actions.Action
import app.action.ActionHandler
import app.firebase.Firebase
import kotlinx.coroutines.CoroutineScope

/**
 * Action handler for bridge host activities/fragments.
 *
 * Handles back, close and action sequences against the current host;
 * all other actions are left unhandled.
 */
open class BridgeActionHandler2 : ActionHandler {
    protected val host: BridgeHost
    protected val firebase: Firebase

    constructor(activity: FragmentActivity, firebase: Firebase) {
        host = ActivityBridgeHost(activity)
        this.firebase = firebase
    }

    constructor(fragment: Fragment, firebase: Firebase) {
        host = FragmentBridgeHost(fragment)
        this.firebase = firebase
    }

    /** The composable handler chains call handleAction; subclasses extend dispatch. */
    override fun handleAction(action: Action): Boolean = dispatch(action)

    override fun dispatch(action: Action): Boolean = when (action) {
        is Action.BackAction -> {
            host.activity.onBackPressedDispatcher.onBackPressed()
            true
        }
        is Action.Close -> {
            host.activity.finish()
            true
        }
        is Action.Sequence -> {
            // Nested actions are dispatched in order; their results are ignored.
            action.actions.forEach { dispatch(it) }
            // The sequence counts as handled even when every nested action returned false, and an
            // empty sequence also returns true.
            true
        }
        else -> false
    }

    protected open class ActivityBridgeHost(override val activity: FragmentActivity) : BridgeHost {
        override fun startActivity2(intent: Intent) {
            activity.startActivity(intent)
        }

        override val scope: CoroutineScope get() = activity.lifecycleScope
    }

    protected class FragmentBridgeHost(private val fragment: Fragment) : BridgeHost {
        override fun startActivity2(intent: Intent) {
            fragment.startActivity(intent)
        }

        override val scope: CoroutineScope get() = fragment.lifecycleScope

        /**
         * requireActivity throws when the fragment is not attached, so a back or close dispatched
         * for a detached fragment fails here.
         */
        override val activity: FragmentActivity
            get() = fragment.requireActivity()
    }

    protected interface BridgeHost {
        fun startActivity2(intent: Intent)
        val scope: CoroutineScope
        val activity: FragmentActivity
    }
}

/*
 * Declares the calls the app uses to drive the Lorrovia survey SDK: campaign reset, the fragment
 * host, custom variables, events and feedback form loading.
 */
package lorrovia

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Calls made while the service is off are ignored by LorroviaCallerImpl.
 */
interface LorroviaCaller {
    fun resetCampaign()

    fun updateFragmentManager(fragmentManager: FragmentManager)

    fun setDismissFormReceiver(lifecycleOwner: LifecycleOwner, form: DialogFragment, onDismiss: () -> Unit)

    fun addCustomVariables(variables: Map<String, Any?>)

    fun sendEvent(eventName: String)

    fun loadFeedbackForm(formId: String, callback: FormListener)
}

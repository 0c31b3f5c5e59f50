/*
 * Forwards event logging, custom variables and fragment manager updates unchanged to the injected
 * LorroviaCaller; form loading, dismissal handling and campaign reset are not exposed here.
 */
package lorrovia

import androidx.fragment.app.FragmentManager

/**
 * Thin pass-through to LorroviaCaller, which handles an inactive service.
 */
class LorroviaHelper(
    private val lorroviaCaller: LorroviaCaller
) {

    fun logEvent(eventName: String) {
        lorroviaCaller.sendEvent(eventName)
    }

    fun addCustomVariables(variables: Map<String, Any?>) {
        lorroviaCaller.addCustomVariables(variables)
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        lorroviaCaller.updateFragmentManager(fragmentManager)
    }
}

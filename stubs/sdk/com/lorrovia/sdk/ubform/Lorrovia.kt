// Stand-in for the Lorrovia feedback-form SDK's entry object (com.lorrovia.sdk.ubform.Lorrovia; no registry serves it
// under this name and the tree holds only a few of its views). Called by lorrovia.LorroviaCallerImpl:
// it keeps the app id, debug switch and custom variables, records events, and loads a form as a plain dialog with one
// text field and a submit button. Submitting or closing the form is told on sharedFlowClosingForm. Nothing is sent.
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object Lorrovia {
    private var appId: String? = null
    private var debugEnabled = false
    private var customVariables: Map<String, Any?> = emptyMap()
    private var fragmentManager: FragmentManager? = null
    private val sentEvents = mutableListOf<String>()
    private val submittedFeedback = mutableListOf<Pair<String, String>>()
    private val closingForm = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Tells the form id of each form that closes, whether it was submitted or cancelled. */
    val sharedFlowClosingForm: SharedFlow<String> = closingForm.asSharedFlow()

    fun initialize(context: Context, appId: String?) {
        this.appId = appId
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun getCustomVariables(): Map<String, Any?> = customVariables

    fun setCustomVariables(variables: Map<String, Any?>) {
        customVariables = HashMap(variables)
    }

    fun resetCampaignData(context: Context) {
        sentEvents.clear()
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** Events before initialize are dropped: campaigns only run for an app id. */
    fun sendEvent(context: Context, event: String) {
        if (appId != null) {
            sentEvents.add(event)
        }
    }

    /** A blank form id fails to load, as an unknown form would. */
    fun loadFeedbackForm(formId: String, callback: LorroviaFormCallback) {
        if (formId.isBlank()) {
            callback.formLoadFail()
            return
        }
        callback.formLoadSuccess(FormClient(formId))
    }

    /** Stand-in only: the events recorded so far, for tests. */
    fun sentEventsForTest(): List<String> = sentEvents.toList()

    /** Stand-in only: the (form id, text) of each submitted form, for tests. */
    fun submittedFeedbackForTest(): List<Pair<String, String>> = submittedFeedback.toList()

    internal fun formSubmitted(formId: String, text: String) {
        submittedFeedback.add(formId to text)
        closingForm.tryEmit(formId)
    }

    internal fun formCancelled(formId: String) {
        closingForm.tryEmit(formId)
    }
}

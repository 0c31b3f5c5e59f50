/*
 * Wraps the Lorrovia SDK behind LorroviaCaller. At construction it reads an activity flag from
 * FirebaseUtil; when the flag is set, it initializes the SDK with the app id and a device and app
 * profile. Form loading answers through FormListener. Inactive or empty-id requests are dismissed
 * at once. Other requests go to the SDK through an adapter that styles the loaded dialog. Custom
 * variables are merged into the SDK's current set rather than replacing it.
 */
package lorrovia

import android.content.Context
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.checkout2.DeviceUtils
import app.resid.StringResources
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import styles.AppStyles
import java.util.Locale

class LorroviaCallerImpl(
    private val context: Context,
    private val firebaseUtil: FirebaseUtil
) : LorroviaCaller {

    /**
     * Read only once, so later changes to the Firebase flag do not affect this instance.
     */
    private val isActive: Boolean = firebaseUtil.isLorroviaActive()

    init {
        Logger2.debug("TEST", "LorroviaCallerImpl")
        if (isActive) {
            Logger2.debug("TEST", "Lorrovia is active")
            Lorrovia.initialize(context, context.getString(StringResources.lorroviaAppId))
            Lorrovia.setDebugEnabled(true)
            Lorrovia.setCustomVariables(buildCustomVariables())
        } else {
            Logger2.debug("TEST", "Lorrovia is not active")
        }
    }

    private fun buildCustomVariables(): HashMap<String, Any> {
        val customVariables: HashMap<String, Any> = HashMap()
        val choiceData = ChoiceData.instance

        customVariables["Device Type"] = "ANDROID"
        customVariables["Device OS"] = Build.VERSION.RELEASE
        customVariables["Device Model"] = Build.MODEL
        customVariables["App Version"] = choiceData.version
        customVariables["App Installed Via"] = DeviceUtils.getInstallerName(context)
        customVariables["Device Locale"] = Locale.getDefault().toString()
        // Inverts the root check and stores the result as text, so a device that passes the check
        // gets "false".
        customVariables["Device Rooted"] = (!DeviceUtils.passesRootCheck(context)).toString()
        customVariables["ChVisitorId"] = choiceData.visitorId ?: ""

        return customVariables
    }

    override fun resetCampaign() {
        if (isActive) {
            Lorrovia.resetCampaignData(context)
        }
    }

    override fun updateFragmentManager(fragmentManager: FragmentManager) {
        if (isActive) {
            Lorrovia.updateFragmentManager(fragmentManager)
        }
    }

    // Dismisses the form when Lorrovia reports it closing, then stops listening.
    override fun setDismissFormReceiver(
        lifecycleOwner: LifecycleOwner,
        form: DialogFragment,
        onDismiss: () -> Unit
    ) {
        // Collection runs in the owner's lifecycleScope, so it also ends with that scope.
        lifecycleOwner.lifecycleScope.launch {
            Lorrovia.sharedFlowClosingForm.collect {
                form.dismiss()
                // cancel() only marks this coroutine as cancelled, so onDismiss() below still
                // runs. Collection stops at its next suspension, which means only the first
                // closing signal is handled.
                cancel()
                onDismiss()
            }
        }
    }

    override fun addCustomVariables(variables: Map<String, Any?>) {
        if (isActive) {
            Logger2.debug("CustomVariables: ${Lorrovia.getCustomVariables()}")
            val customVariable: MutableMap<String, Any?> =
                Lorrovia.getCustomVariables().toMutableMap()
            // putAll lets incoming entries win: with {A=1} stored and {A=2, B=3} passed, the SDK
            // receives {A=2, B=3}. Null values are kept as entries.
            customVariable.putAll(variables)
            Lorrovia.setCustomVariables(customVariable)
        }
    }

    override fun sendEvent(eventName: String) {
        if (isActive) {
            Lorrovia.sendEvent(context, eventName)
        }
    }

    override fun loadFeedbackForm(
        formId: String,
        listener: FormListener
    ) {
        // Both cases report onDismissed synchronously without calling the SDK, so callers handle a
        // single dismissal path.
        if (!isActive || StringUtils.isEmpty2(formId)) {
            listener.onDismissed()
        } else {
            Lorrovia.loadFeedbackForm(formId, callback = FormListenerAdapter(listener))
        }
    }

    /**
     * Maps SDK form callbacks onto FormListener: a failed load counts as a dismissal, and a loaded
     * form is passed on as its dialog fragment.
     */
    private class FormListenerAdapter(
        private val listener: FormListener
    ) : LorroviaFormCallback {
        override fun formLoadFail() {
            listener.onDismissed()
        }

        override fun mainButtonTextUpdated(text: String) {
        }

        override fun formLoadSuccess(form: FormClient) {
            val customForm: DialogFragment = form.getFragment()
            // Applies the app's no-title form theme before the listener receives the dialog.
            customForm.setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.lorroviaFormTheme)
            listener.onFormReady(customForm)
        }
    }
}

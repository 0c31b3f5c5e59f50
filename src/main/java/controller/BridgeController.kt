package controller

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lorrovia.Caller
import lorrovia.FormListener
import lorrovia.LorroviaCaller

/**
 * Lends a bridge activity's fragment manager to the Lorrovia feedback form while the activity
 * lives: attach(supportFragmentManager) after onCreate, attach(null) before onDestroy, so no
 * fragment manager of a destroyed activity is kept. The feedback screen model loads the form
 * through [loadForm], and the form is shown in the attached activity.
 */
class BridgeController(
    private val lorroviaCaller: LorroviaCaller,
) : Caller {
    var fragmentManager: FragmentManager? = null
        private set

    fun attach(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
        fragmentManager?.let { lorroviaCaller.updateFragmentManager(it) }
    }

    override suspend fun loadForm(formId: String, onSuccess: () -> Unit, onClose: () -> Unit): Unit = suspendCancellableCoroutine { loaded ->
        lorroviaCaller.loadFeedbackForm(formId, object : FormListener {
            override fun onDismissed() {
                loaded.resumeWithException(IllegalStateException("No feedback form for $formId"))
            }

            override fun onFormReady(form: DialogFragment) {
                val manager = fragmentManager
                if (manager == null || manager.isStateSaved) {
                    loaded.resumeWithException(IllegalStateException("No screen for the feedback form"))
                    return
                }
                form.show(manager, FORM_TAG)
                // The form closes itself when Lorrovia reports it closing; the form's own lifecycle
                // bounds the wait.
                lorroviaCaller.setDismissFormReceiver(form, form, onClose)
                onSuccess()
                loaded.resume(Unit)
            }
        })
    }

    private companion object {
        const val FORM_TAG = "lorrovia_feedback_form"
    }
}

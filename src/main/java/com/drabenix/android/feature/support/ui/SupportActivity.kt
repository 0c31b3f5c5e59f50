/*
 * Hosts the support menu fragment and acts on its callbacks by opening the report or feedback
 * screens, or by swapping in the phone number list. Feedback is chosen by a FirebaseUtil flag and,
 * when enabled, by an asynchronously loaded form shown as a dialog.
 */
package com.drabenix.android.feature.support.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import base.BaseActivity
import com.drabenix.android.feature.feedback.ui.FeedbackActivity
import com.drabenix.android.feature.stays.ui.ReportZenteLioActivity
import com.drabenix.android.util.firebase.FirebaseUtil
import di.ServiceLocator
import feedback.UsabillaFormCallback
import feedback.UsabillaService
import res.R
import support.SupportFragment
import support.SupportPhoneNumbersFragment

class SupportActivity : BaseActivity(), SupportFragment.Callbacks {

    override fun onReportZenteLioSelected() {
        startActivity(Intent(this, ReportZenteLioActivity::class.java))
    }

    override fun onFeedbackSelected() {
        val firebaseUtil = ServiceLocator.get(FirebaseUtil::class.java)
        // If Lorrovia is disabled, or its form cannot load, the built-in FeedbackActivity is
        // opened instead.
        if (firebaseUtil.isLorroviaEnabled()) {
            val lorroviaService = ServiceLocator.get(UsabillaService::class.java)
            // The form loads asynchronously, so the fallback activity or the dialog is shown from
            // whichever callback fires later, not before this call returns.
            lorroviaService.loadForm(firebaseUtil.lorroviaFormId(), object: UsabillaFormCallback {
                override fun onFormUnavailable() {
                    startActivity(Intent(this@SupportActivity, FeedbackActivity::class.java))
                }

                override fun onFormLoaded(form: DialogFragment) {
                    // The form is configured against this activity before being shown under the
                    // fragment tag "Lorrovia".
                    lorroviaService.configureForm(this@SupportActivity, form)
                    form.show(supportFragmentManager, "Lorrovia")
                }
            })
        } else {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
    }

    override fun onPhoneNumbersSelected() {
        // Replacing the contents of R.id.container and adding to the back stack lets Back return
        // to the support menu instead of closing the activity.
        supportFragmentManager.beginTransaction().replace(R.id.container, SupportPhoneNumbersFragment(), "SupportPhoneNumbersFragment")
                .addToBackStack("SupportPhoneNumbersFragment")
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        setupToolbar()
        // On recreation the fragment manager restores the existing SupportFragment, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SupportFragment(), "SupportFragment").commit()
        }
    }
}

// Stand-in for the Lorrovia feedback-form SDK's loaded form (not served under this name): gives the dialog that shows
// the form; see LorroviaFormDialog.
package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.DialogFragment

class FormClient(val formId: String) {
    fun getFragment(): DialogFragment = LorroviaFormDialog.newInstance(formId)
}

// Stand-in for the Lorrovia feedback-form SDK's form callback (not served under this name): what
// Lorrovia.loadFeedbackForm tells its caller.
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

interface LorroviaFormCallback {
    fun formLoadFail()

    fun mainButtonTextUpdated(text: String)

    fun formLoadSuccess(form: FormClient)
}

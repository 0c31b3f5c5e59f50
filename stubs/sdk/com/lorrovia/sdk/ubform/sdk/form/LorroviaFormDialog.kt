// Stand-in for the Lorrovia feedback-form SDK's form screen (not served under this name): one text field and a submit
// button. Submit is refused while the text is blank; a submitted or cancelled form is reported to Lorrovia.
package com.lorrovia.sdk.ubform.sdk.form

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.lorrovia.sdk.ubform.Lorrovia

class LorroviaFormDialog : DialogFragment() {
    private var submitted = false

    private val formId: String
        get() = requireArguments().getString(ARG_FORM_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val text = EditText(context).apply {
            id = TEXT_ID
            hint = "Your feedback"
        }
        val submit = Button(context).apply {
            id = SUBMIT_ID
            setText("Submit")
            setOnClickListener {
                val feedback = text.text?.toString().orEmpty()
                if (feedback.isBlank()) {
                    text.error = "Please write your feedback"
                } else {
                    submitted = true
                    Lorrovia.formSubmitted(formId, feedback)
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(submit)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!submitted) {
            Lorrovia.formCancelled(formId)
        }
    }

    companion object {
        const val TEXT_ID = 0x7f0f0001
        const val SUBMIT_ID = 0x7f0f0002
        private const val ARG_FORM_ID = "formId"

        fun newInstance(formId: String): LorroviaFormDialog = LorroviaFormDialog().apply {
            arguments = Bundle().apply { putString(ARG_FORM_ID, formId) }
        }
    }
}

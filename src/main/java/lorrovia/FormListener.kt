/*
 * Receives the result of a feedback form request: a dismissal or a ready dialog.
 */
package lorrovia

import androidx.fragment.app.DialogFragment

interface FormListener {
    fun onDismissed()

    fun onFormReady(form: DialogFragment)
}

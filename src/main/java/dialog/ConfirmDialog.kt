package dialog

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * Button labels of the dialogs that ask the guest to confirm leaving a booking.
 */
object ConfirmDialog {
    /** Label of the button that discards the booking. */
    fun cancel(): FormattedText = FormattedText(R.string.confirmDialog_cancel)

    /** Label of the button that keeps the booking. */
    fun keep(): FormattedText = FormattedText(R.string.confirmDialog_keep)
}

package scaffold

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * The texts of the scaffolds' confirmation dialog, which asks before a screen is left with its
 * changes unsaved.
 */
object GuestCardForm {
    private val dialogTitleText = FormattedText(R.string.discardChangesTitle)
    private val dialogMessageText = FormattedText(R.string.discardChangesMessage)

    fun dialogTitle(): FormattedText = dialogTitleText

    fun dialogText(): FormattedText = dialogMessageText
}

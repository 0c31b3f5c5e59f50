package favorites

import app.resources4.FormattedText

object Res {
    object string {
        val favorites_added_hotel_message: FormattedText = FormattedText(R.string.favorites_added_hotel_message)
        val favorites_dialog_message: FormattedText = FormattedText(R.string.favorites_dialog_message)
        val favorites_dialog_title: FormattedText = FormattedText(R.string.favorites_dialog_title)
        val favorites_remove_failure_message: FormattedText = FormattedText(R.string.favorites_remove_failure_message)
        val favorites_removed_hotel_message: FormattedText = FormattedText(R.string.favorites_removed_hotel_message)
        val favorites_update_failure_message: FormattedText = FormattedText(R.string.favorites_update_failure_message)
    }
}

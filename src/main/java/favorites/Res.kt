package favorites

object Res {
    object string {
        val favorites_added_hotel_message: Int = R.string.favorites_added_hotel_message
        val favorites_dialog_message: Int = R.string.favorites_dialog_message
        val favorites_dialog_title: Int = R.string.favorites_dialog_title
        val favorites_remove_failure_message: Int = R.string.favorites_remove_failure_message
        val favorites_removed_hotel_message: Int = R.string.favorites_removed_hotel_message
        val favorites_update_failure_message: Int = R.string.favorites_update_failure_message
    }
}

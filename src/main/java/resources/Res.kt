package resources

import app.resources4.ResourceHandle

object Res {
    object plurals {
        val guests_details_guests_count: ResourceHandle = ResourceHandle(R.plurals.guests_details_guests_count)
        val summary_rooms_count_title: ResourceHandle = ResourceHandle(R.plurals.summary_rooms_count_title)
    }
    object string {
        val alert_message_body: Int = R.string.alert_message_body
        val alert_message_bold: Int = R.string.alert_message_bold
        val btn_submit_report: Int = R.string.btn_submit_report
        val btn_view_nearby_locations: Int = R.string.btn_view_nearby_locations
        val err_field_required: Int = R.string.err_field_required
        val err_invalid_age: Int = R.string.err_invalid_age
        val err_invalid_date: Int = R.string.err_invalid_date
        val generic_retry: Int = R.string.generic_retry
        val hint_age_or_date_of_birth: Int = R.string.hint_age_or_date_of_birth
        val hint_email_optional: Int = R.string.hint_email_optional
        val hint_eye_color: Int = R.string.hint_eye_color
        val hint_first_name_optional: Int = R.string.hint_first_name_optional
        val hint_hair_color: Int = R.string.hint_hair_color
        val hint_last_name_optional: Int = R.string.hint_last_name_optional
        val hint_phone_number: Int = R.string.hint_phone_number
    }
}

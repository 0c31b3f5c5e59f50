package app.res.main

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * Labels of the reservation details sections: summary of charges, estimated taxes, amenities,
 * add to calendar, map and promotions.
 */
object ChargeLabels {
    val calendarEventTitle: StringResource = StringResource(R.string.stays_charge_calendar_event_title)
    val footnote: StringResource = StringResource(R.string.stays_charge_footnote)
    val totalLabel: StringResource = StringResource(R.string.stays_charge_total_label)
    val amenitiesTitle: StringResource = StringResource(R.string.stays_charge_amenities_title)
    val phoneLabel: StringResource = StringResource(R.string.stays_charge_phone_label)
    val hotelTax: StringResource = StringResource(R.string.stays_charge_hotel_tax)
    val amenitiesButtonLabel: StringResource = StringResource(R.string.stays_charge_amenities_button_label)
    val cancelButton: StringResource = StringResource(R.string.stays_charge_cancel_button)
    val dialogTitle: StringResource = StringResource(R.string.stays_charge_dialog_title)
    val feeLabel: StringResource = StringResource(R.string.stays_charge_fee_label)
    val header: StringResource = StringResource(R.string.stays_charge_header)
    val mapButtonLabel: StringResource = StringResource(R.string.stays_charge_map_button_label)
    val primaryButton: StringResource = StringResource(R.string.stays_charge_primary_button)
    val promotionsTitle: StringResource = StringResource(R.string.stays_charge_promotions_title)
}

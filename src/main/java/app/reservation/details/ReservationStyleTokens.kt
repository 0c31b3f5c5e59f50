/*
 * Gathers the reservation screens' texts into one object that implements the moko-resources
 * `ResourceContainer`, with each entry wrapping an Android `R.string` id in a `StringResource`.
 * Screens such as the cancelled reservation view read entries by name, and `values()` returns
 * every entry as one list. Most entries are properties built once when the object is initialized.
 * The entries declared as functions build a new `StringResource` on each call.
 */
package app.reservation.details

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Being a Kotlin object, this is a single shared instance; all its properties are created together
 * on first access.
 */
object ReservationStyleTokens : ResourceContainer<StringResource> {
    /**
     * Required by `ResourceContainer`; built with the default constructor and carrying no
     * arguments here.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Properties named `reservationTextNN` wrap the `R.string` key of the same name. Their numeric
     * suffixes do not follow declaration order, and `values()` keeps declaration order rather than
     * numeric order.
     */
    val reservationText14: StringResource = StringResource(R.string.reservationText14)
    val reservationText25: StringResource = StringResource(R.string.reservationText25)
    val reservationText55: StringResource = StringResource(R.string.reservationText55)
    val reservationText41: StringResource = StringResource(R.string.reservationText41)
    val reservationText47: StringResource = StringResource(R.string.reservationText47)
    val reservationText48: StringResource = StringResource(R.string.reservationText48)
    val reservationText57: StringResource = StringResource(R.string.reservationText57)
    val reservationText22: StringResource = StringResource(R.string.reservationText22)
    val reservationText52: StringResource = StringResource(R.string.reservationText52)
    val reservationText53: StringResource = StringResource(R.string.reservationText53)
    val reservationText56: StringResource = StringResource(R.string.reservationText56)
    val reservationText54: StringResource = StringResource(R.string.reservationText54)
    /**
     * In the cancelled reservation screen this label comes before the bold cancellation id
     * whenever no alert is shown.
     */
    val cancellationNumberLabel: StringResource = StringResource(R.string.cancellationNumberLabel)
    val reservationText24: StringResource = StringResource(R.string.reservationText24)
    val reservationText50: StringResource = StringResource(R.string.reservationText50)
    val reservationText44: StringResource = StringResource(R.string.reservationText44)
    val reservationText49: StringResource = StringResource(R.string.reservationText49)
    val reservationText42: StringResource = StringResource(R.string.reservationText42)
    val reservationText43: StringResource = StringResource(R.string.reservationText43)
    val reservationText45: StringResource = StringResource(R.string.reservationText45)
    val reservationText16: StringResource = StringResource(R.string.reservationText16)
    val reservationText19: StringResource = StringResource(R.string.reservationText19)
    val reservationText18: StringResource = StringResource(R.string.reservationText18)
    val reservationText17: StringResource = StringResource(R.string.reservationText17)
    val reservationText26: StringResource = StringResource(R.string.reservationText26)
    val reservationText15: StringResource = StringResource(R.string.reservationText15)
    val reservationText28: StringResource = StringResource(R.string.reservationText28)
    val reservationText29: StringResource = StringResource(R.string.reservationText29)
    val reservationText30: StringResource = StringResource(R.string.reservationText30)
    val reservationText31: StringResource = StringResource(R.string.reservationText31)
    val reservationText37: StringResource = StringResource(R.string.reservationText37)
    val reservationText03: StringResource = StringResource(R.string.reservationText03)
    val reservationText61: StringResource = StringResource(R.string.reservationText61)
    val reservationText60: StringResource = StringResource(R.string.reservationText60)
    val reservationText32: StringResource = StringResource(R.string.reservationText32)
    val reservationText59: StringResource = StringResource(R.string.reservationText59)
    val reservationText58: StringResource = StringResource(R.string.reservationText58)
    val reservationText39: StringResource = StringResource(R.string.reservationText39)
    val reservationText38: StringResource = StringResource(R.string.reservationText38)
    val reservationText40: StringResource = StringResource(R.string.reservationText40)
    val reservationText09: StringResource = StringResource(R.string.reservationText09)
    val reservationText12: StringResource = StringResource(R.string.reservationText12)
    val reservationText21: StringResource = StringResource(R.string.reservationText21)
    val reservationText05: StringResource = StringResource(R.string.reservationText05)
    val reservationText04: StringResource = StringResource(R.string.reservationText04)
    val reservationText46: StringResource = StringResource(R.string.reservationText46)
    val reservationText10: StringResource = StringResource(R.string.reservationText10)
    val reservationText23: StringResource = StringResource(R.string.reservationText23)
    val reservationText27: StringResource = StringResource(R.string.reservationText27)
    val reservationText62: StringResource = StringResource(R.string.reservationText62)
    val reservationText63: StringResource = StringResource(R.string.reservationText63)
    val reservationText20: StringResource = StringResource(R.string.reservationText20)
    val reservationText11: StringResource = StringResource(R.string.reservationText11)
    val reservationText02: StringResource = StringResource(R.string.reservationText02)
    val reservationText01: StringResource = StringResource(R.string.reservationText01)
    /**
     * The cancelled reservation screen passes the cancellation id as this resource's format
     * argument, inside the info alert.
     */
    val confirmationNumberMessage: StringResource = StringResource(R.string.confirmationNumberMessage)
    /**
     * This property and the next are alternatives chosen by the `displayAlert` flag: this one when
     * no alert is shown, the next one when it is.
     */
    val cancelledMessage: StringResource = StringResource(R.string.cancelledMessage)
    val cancelledMadeOnlineMessage: StringResource = StringResource(R.string.cancelledMadeOnlineMessage)
    val reservationText08: StringResource = StringResource(R.string.reservationText08)
    val reservationText34: StringResource = StringResource(R.string.reservationText34)
    val reservationText35: StringResource = StringResource(R.string.reservationText35)
    val reservationText36: StringResource = StringResource(R.string.reservationText36)
    val reservationText33: StringResource = StringResource(R.string.reservationText33)

    /**
     * From here on, property names differ from their keys: each wraps a key with the `stays_res_`
     * prefix and a snake_case form of a similar name.
     */
    val additionalInfoTitle: StringResource = StringResource(R.string.stays_res_additional_info_title)

    val allChargesText: StringResource = StringResource(R.string.stays_res_all_charges_text)

    val cancelDialogConfirm: StringResource = StringResource(R.string.stays_res_cancel_dialog_confirm)

    val cancelDialogMessage: StringResource = StringResource(R.string.stays_res_cancel_dialog_message)

    val cancelDialogTitle: StringResource = StringResource(R.string.stays_res_cancel_dialog_title)

    val cancelFailureMessage: StringResource = StringResource(R.string.stays_res_cancel_failure_message)

    val cancelFailureTitle: StringResource = StringResource(R.string.stays_res_cancel_failure_title)

    val cancelSuccessMessage: StringResource = StringResource(R.string.stays_res_cancel_success_message)

    val cancelSuccessTitle: StringResource = StringResource(R.string.stays_res_cancel_success_title)

    val cardPaymentText: StringResource = StringResource(R.string.stays_res_card_payment_text)

    val chargeTypeLabel: StringResource = StringResource(R.string.stays_res_charge_type_label)

    val checkInButton: StringResource = StringResource(R.string.stays_res_check_in_button)

    val checkInLabel: StringResource = StringResource(R.string.stays_res_check_in_label)

    val checkOutLabel: StringResource = StringResource(R.string.stays_res_check_out_label)

    val closeLabel: StringResource = StringResource(R.string.stays_res_close_label)

    /**
     * This property is separate from `confirmationNumberMessage` above and wraps a different key.
     */
    val confirmationNumberLabel: StringResource = StringResource(R.string.stays_res_confirmation_number_label)

    val departmentCodeFormat: StringResource = StringResource(R.string.stays_res_department_code_format)

    val directBillPaymentText: StringResource = StringResource(R.string.stays_res_direct_bill_payment_text)

    val guestNameLabel: StringResource = StringResource(R.string.stays_res_guest_name_label)

    val loadingMessage: StringResource = StringResource(R.string.stays_res_loading_message)

    val loyaltyPointsPaymentText: StringResource = StringResource(R.string.stays_res_loyalty_points_payment_text)

    val modifyErrorMessage: StringResource = StringResource(R.string.stays_res_modify_error_message)

    val modifyErrorTitle: StringResource = StringResource(R.string.stays_res_modify_error_title)

    val modifyReservationLabel: StringResource = StringResource(R.string.stays_res_modify_reservation_label)

    val multiLegCancelLabel: StringResource = StringResource(R.string.stays_res_multi_leg_cancel_label)

    val multiLegCancelMessage: StringResource = StringResource(R.string.stays_res_multi_leg_cancel_message)

    val multiLegCancelTitle: StringResource = StringResource(R.string.stays_res_multi_leg_cancel_title)

    val numberOfNightsLabel: StringResource = StringResource(R.string.stays_res_number_of_nights_label)

    val paymentMethodLabel: StringResource = StringResource(R.string.stays_res_payment_method_label)

    val reservationInfoTitle: StringResource = StringResource(R.string.stays_res_reservation_info_title)

    val reservationStatusLabel: StringResource = StringResource(R.string.stays_res_reservation_status_label)

    val roomAndTaxChargesText: StringResource = StringResource(R.string.stays_res_room_and_tax_charges_text)

    val specialRequestsLabel: StringResource = StringResource(R.string.stays_res_special_requests_label)

    /**
     * Unlike the properties, each call to these functions builds a fresh `StringResource`, so
     * callers get a new object every time and nothing is cached.
     */
    fun infoSectionTitle(): StringResource = StringResource(R.string.stays_res_info_section_title)

    fun infoPrimaryButtonText(): StringResource = StringResource(R.string.stays_res_info_primary_button_text)

    fun manageActionText(): StringResource = StringResource(R.string.stays_res_manage_action_text)

    fun primarySystemButtonText(): StringResource = StringResource(R.string.stays_res_primary_system_button_text)

    fun secondarySystemButtonText(): StringResource = StringResource(R.string.stays_res_secondary_system_button_text)

    fun secondaryDestructiveButtonText(): StringResource = StringResource(R.string.stays_res_secondary_destructive_button_text)

    fun manageSectionTitle(): StringResource = StringResource(R.string.stays_res_manage_section_title)

    fun manageTrailingText(): StringResource = StringResource(R.string.stays_res_manage_trailing_text)

    /**
     * Builds a new list on each call, containing every property in declaration order followed by
     * one fresh result from each function. An entry added as a member but not here will be missing
     * from this list.
     */
    override fun values(): List<StringResource> = listOf(
        reservationText14,
        reservationText25,
        reservationText55,
        reservationText41,
        reservationText47,
        reservationText48,
        reservationText57,
        reservationText22,
        reservationText52,
        reservationText53,
        reservationText56,
        reservationText54,
        cancellationNumberLabel,
        reservationText24,
        reservationText50,
        reservationText44,
        reservationText49,
        reservationText42,
        reservationText43,
        reservationText45,
        reservationText16,
        reservationText19,
        reservationText18,
        reservationText17,
        reservationText26,
        reservationText15,
        reservationText28,
        reservationText29,
        reservationText30,
        reservationText31,
        reservationText37,
        reservationText03,
        reservationText61,
        reservationText60,
        reservationText32,
        reservationText59,
        reservationText58,
        reservationText39,
        reservationText38,
        reservationText40,
        reservationText09,
        reservationText12,
        reservationText21,
        reservationText05,
        reservationText04,
        reservationText46,
        reservationText10,
        reservationText23,
        reservationText27,
        reservationText62,
        reservationText63,
        reservationText20,
        reservationText11,
        reservationText02,
        reservationText01,
        confirmationNumberMessage,
        cancelledMessage,
        cancelledMadeOnlineMessage,
        reservationText08,
        reservationText34,
        reservationText35,
        reservationText36,
        reservationText33,
        additionalInfoTitle,
        allChargesText,
        cancelDialogConfirm,
        cancelDialogMessage,
        cancelDialogTitle,
        cancelFailureMessage,
        cancelFailureTitle,
        cancelSuccessMessage,
        cancelSuccessTitle,
        cardPaymentText,
        chargeTypeLabel,
        checkInButton,
        checkInLabel,
        checkOutLabel,
        closeLabel,
        confirmationNumberLabel,
        departmentCodeFormat,
        directBillPaymentText,
        guestNameLabel,
        loadingMessage,
        loyaltyPointsPaymentText,
        modifyErrorMessage,
        modifyErrorTitle,
        modifyReservationLabel,
        multiLegCancelLabel,
        multiLegCancelMessage,
        multiLegCancelTitle,
        numberOfNightsLabel,
        paymentMethodLabel,
        reservationInfoTitle,
        reservationStatusLabel,
        roomAndTaxChargesText,
        specialRequestsLabel,
        infoSectionTitle(),
        infoPrimaryButtonText(),
        manageActionText(),
        primarySystemButtonText(),
        secondarySystemButtonText(),
        secondaryDestructiveButtonText(),
        manageSectionTitle(),
        manageTrailingText()
    )
}

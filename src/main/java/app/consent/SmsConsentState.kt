/*
 * Builds the SMS consent part of a form from privacy preferences. The disclaimer of the first
 * group with id "sms" becomes locale. Every option of each "sms" group except "sendMarketingSMS"
 * becomes a ConsentItem, with a boolean field preset from the guest's stored phone preferences.
 * Both values are computed once in init, so later changes to the inputs are not reflected.
 */
package app.consent

import app.guestprofile2.GuestPhonePreferences
import configs.PrivacyPreferences
import consents.ConsentItem
import form.field.Form
import ui.displaytext.DisplayText
import ui.displaytext.plainText
import ui.displaytext.stringText

internal class SmsConsentState(
    privacyPreferences: PrivacyPreferences = PrivacyPreferences(),
    initialPhonePreferences: GuestPhonePreferences = GuestPhonePreferences(),
) : Form<Any>() {
    val locale: DisplayText

    val consents: List<ConsentItem>

    init {
        // If there is no "sms" group, or its disclaimer is null, locale falls back to
        // DisplayText.NoneDisplayText.
        locale = privacyPreferences.groups
            .firstOrNull { it.id in listOf("sms") }
            ?.disclaimer?.let {
                it.stringText()
            } ?: DisplayText.NoneDisplayText

        // Items are laid out in group order, then in option order. For example, an "sms" group
        // with options sendReservationSMS, sendMarketingSMS and sendSms yields two items.
        consents = privacyPreferences.groups
            .filter { it.id in listOf("sms") }
            .flatMap { group ->
                group.options
                    .filter { it.id != "sendMarketingSMS" }
                    .map { option ->
                        val value = when (option.id) {
                            "sendHotelTypeSMS" -> initialPhonePreferences.sendHotelTypeSMS
                            "sendReservationSMS" -> initialPhonePreferences.sendReservationSMS
                            "sendMarketingSMS" -> initialPhonePreferences.sendMarketingSMS
                            "sendChoicePrivilegesSMS" -> initialPhonePreferences.sendChoicePrivilegesSMS
                            "sendSms" -> initialPhonePreferences.sendMarketingSMS
                            else -> false
                        }
                        ConsentItem(option.title.plainText(), option.description.plainText(), value.booleanField(), option)
                    }
            }
    }
}

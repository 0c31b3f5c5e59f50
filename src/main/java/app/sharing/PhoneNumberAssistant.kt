package app.sharing

/**
 * sendSms opens an SMS app with a prefilled message; it never sends directly.
 */
interface PhoneNumberAssistant {
    fun formatPhoneNumber(number: String, country: String): String
    fun sendSms(phoneNumber: String, smsBody: String)
}

/*
 * Holds a guest's loyalty enrollment choice, defaulting to false, plus marketing and SMS opt-ins
 * left null unless provided.
 */
package booking2

data class EnrollmentPreferences(
    val enrollInChoicePrivileges: Boolean = false,
    val optOutOfMarketingEmail: Boolean? = null,
    val optOutOfMarketingMail: Boolean? = null,
    val sendChoicePrivilegesSMS: Boolean?= null,
    val sendHotelTypeSMS: Boolean?= null,
    val sendMarketingSMS: Boolean? = null,
    val sendReservationSMS: Boolean? = null
)

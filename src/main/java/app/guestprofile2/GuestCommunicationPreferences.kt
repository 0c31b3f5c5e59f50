/*
 * Gives nine guest communication settings value semantics: two instances are equal exactly when
 * all nine fields match, and hashCode folds the same nine fields, so equal objects always hash
 * alike. Every flag defaults to false and the language preference to null, so a no-argument
 * instance means every channel is turned off.
 */
package app.guestprofile2

class GuestCommunicationPreferences(
  val partnerShare: Boolean = false,
  val sendDirectMail: Boolean = false,
  val sendEmail: Boolean = false,
  val sendNewsletterEmail: Boolean = false,
  val sendPartnerEmail: Boolean = false,
  val sendPromotionalEmail: Boolean = false,
  val sendStatementEmail: Boolean = false,
  val sendSurveyEmail: Boolean = false,
  val choicePrivilegesLanguagePreference: String? = null
) {
  /**
   * Returns true at once for the same reference, and the type check rejects null and every other
   * type. It then compares the fields in declaration order and stops at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestCommunicationPreferences) return false

    if (partnerShare != other.partnerShare) return false
    if (sendDirectMail != other.sendDirectMail) return false
    if (sendEmail != other.sendEmail) return false
    if (sendNewsletterEmail != other.sendNewsletterEmail) return false
    if (sendPartnerEmail != other.sendPartnerEmail) return false
    if (sendPromotionalEmail != other.sendPromotionalEmail) return false
    if (sendStatementEmail != other.sendStatementEmail) return false
    if (sendSurveyEmail != other.sendSurveyEmail) return false
    // Uses Kotlin == on String?, so two nulls are equal and a null never equals a non-null string.
    if (choicePrivilegesLanguagePreference != other.choicePrivilegesLanguagePreference) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds each field as result = 31 * result + fieldHash in declaration order, so swapping two
    // fields changes the hash. Any field added to equals must be added here too, or equal objects
    // could hash differently.
    var result = partnerShare.hashCode()
    result = 31 * result + sendDirectMail.hashCode()
    result = 31 * result + sendEmail.hashCode()
    result = 31 * result + sendNewsletterEmail.hashCode()
    result = 31 * result + sendPartnerEmail.hashCode()
    result = 31 * result + sendPromotionalEmail.hashCode()
    result = 31 * result + sendStatementEmail.hashCode()
    result = 31 * result + sendSurveyEmail.hashCode()
    result = 31 * result + (choicePrivilegesLanguagePreference?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Writes out every field by name, including those still at their defaults.
    return "GuestCommunicationPreferences(partnerShare=$partnerShare, sendDirectMail=$sendDirectMail, sendEmail=$sendEmail, sendNewsletterEmail=$sendNewsletterEmail, sendPartnerEmail=$sendPartnerEmail, sendPromotionalEmail=$sendPromotionalEmail, sendStatementEmail=$sendStatementEmail, sendSurveyEmail=$sendSurveyEmail, choicePrivilegesLanguagePreference=$choicePrivilegesLanguagePreference)"
  }
}

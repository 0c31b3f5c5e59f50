/*
 * Reads guest preference flags from a string-keyed map through delegated properties. Each access
 * looks up the key and uses the withDefault fallback when the key is absent. For example, a map
 * holding only sendEmail=true gives sendEmail true, partnerShare false and sendMarketingSMS null.
 */
package app.guestprofile2

// Property names are the map keys looked up by the delegates.
class GuestPreferences(map: Map<String, Boolean?> = emptyMap()) {
  val partnerShare: Boolean by map.withDefault { false }
  val sendDirectMail: Boolean by map.withDefault { false }
  val sendEmail: Boolean by map.withDefault { false }
  /**
   * The two SMS properties fall back to null rather than false, so a missing key stays distinct
   * from an explicit false.
   */
  val sendMarketingSMS: Boolean? by map.withDefault { null }
  val sendNewsletterEmail: Boolean by map.withDefault { false }
  val sendPartnerEmail: Boolean by map.withDefault { false }
  val sendPromotionalEmail: Boolean by map.withDefault { false }
  val sendReservationSMS: Boolean? by map.withDefault { null }
  val sendStatementEmail: Boolean by map.withDefault { false }
  val sendSurveyEmail: Boolean by map.withDefault { false }
}

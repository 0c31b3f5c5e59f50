package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Each flag defaults to Optional.Absent, so an instance can be built naming only the preferences a
 * caller has values for. No flag depends on another.
 */
public data class EnrollmentPreferences(
  /**
   * if user wants to enroll in the loyalty program
   */
  public val enrollInChoicePrivileges: Optional<Boolean?> = Optional.Absent,
  /**
   * if User wants to opt out for marketing email
   */
  public val optOutOfMarketingEmail: Optional<Boolean?> = Optional.Absent,
  /**
   * if User wants to opt out for marketing mail
   */
  public val optOutOfMarketingMail: Optional<Boolean?> = Optional.Absent,
  /**
   * If user wants to opt in to loyalty program SMS
   */
  public val sendChoicePrivilegesSMS: Optional<Boolean?> = Optional.Absent,
  /**
   * If user wants to Hotel type SMS
   */
  public val sendHotelTypeSMS: Optional<Boolean?> = Optional.Absent,
  /**
   * If user wants to opt in to marketing SMS
   */
  public val sendMarketingSMS: Optional<Boolean?> = Optional.Absent,
  /**
   * If user wants to opt in to reservation SMS
   */
  public val sendReservationSMS: Optional<Boolean?> = Optional.Absent,
)

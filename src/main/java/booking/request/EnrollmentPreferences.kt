package booking.request

import qx.a0_2

/**
 * Each flag defaults to a0_2.a_2.b, so an instance can be built naming only the preferences a
 * caller has values for. No flag depends on another.
 */
public data class EnrollmentPreferences(
  /**
   * if user wants to enroll in the loyalty program
   */
  public val enrollInChoicePrivileges: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * if User wants to opt out for marketing email
   */
  public val optOutOfMarketingEmail: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * if User wants to opt out for marketing mail
   */
  public val optOutOfMarketingMail: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * If user wants to opt in to loyalty program SMS
   */
  public val sendChoicePrivilegesSMS: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * If user wants to Hotel type SMS
   */
  public val sendHotelTypeSMS: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * If user wants to opt in to marketing SMS
   */
  public val sendMarketingSMS: a0_2<Boolean> = a0_2.a_2.b,
  /**
   * If user wants to opt in to reservation SMS
   */
  public val sendReservationSMS: a0_2<Boolean> = a0_2.a_2.b,
)

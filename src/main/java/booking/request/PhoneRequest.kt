/*
 * A phone number paired with a free-form type string.
 */
package booking.request

public data class PhoneRequest(
  public val number: String,
  public val type: String,
)

/*
 * Holds one shared set of formatted-text resource keys for the stay screens, each wrapping a
 * single id from StayResourceIds. As a Kotlin object, every entry is built once, on first access,
 * and then reused. CancelledPastStayDetails reads buttonSpec from here for its header label.
 */
package reservation.details.past

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Implements TypedResourceKey with FormattedText as its value type.
 */
object StayRoomSpecs : TypedResourceKey<FormattedText> {
  val specFactory = SymbolMap()

  /**
   * Each entry wraps exactly one resource id and can be passed as the text of a Text composable,
   * as buttonSpec is.
   */
  val rateSpec = FormattedText(StayResourceIds.rate)
  val addressSpec = FormattedText(StayResourceIds.address)
  val phoneSpec = FormattedText(StayResourceIds.phone)
  val priceSpec = FormattedText(StayResourceIds.price)
  val dateSpec = FormattedText(StayResourceIds.date)
  val guestSpec = FormattedText(StayResourceIds.guest)
  val nameSpec = FormattedText(StayResourceIds.name)
  val imageSpec = FormattedText(StayResourceIds.image)
  val policySpec = FormattedText(StayResourceIds.policy)
  val stateSpec = FormattedText(StayResourceIds.state)
  val roomTypeSpec = FormattedText(StayResourceIds.roomType)
  val brandSpec = FormattedText(StayResourceIds.brand)
  val linkSpec = FormattedText(StayResourceIds.link)
  val mapSpec = FormattedText(StayResourceIds.map)
  val titleSpec = FormattedText(StayResourceIds.title)
  val iconSpec = FormattedText(StayResourceIds.icon)
  val ctaSpec = FormattedText(StayResourceIds.cta)
  val headerSpec = FormattedText(StayResourceIds.header)
  val footerSpec = FormattedText(StayResourceIds.footer)
  val badgeSpec = FormattedText(StayResourceIds.badge)
  val labelSpec = FormattedText(StayResourceIds.label)
  val tagSpec = FormattedText(StayResourceIds.tag)
  /**
   * CancelledPastStayDetails shows this under the guest's first name.
   */
  val buttonSpec = FormattedText(StayResourceIds.button)

  /** The object itself, for callers that write `StayRoomSpecs.instance.<entry>`. */
  val instance: StayRoomSpecs get() = this
}

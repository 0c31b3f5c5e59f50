/*
 * Serializable room: code, description, guest counts and charges.
 */
package app.search.model

import chi.mobile.model.RoomStayCharges
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized form the same even if the class is renamed.
 */
@Serializable
@SerialName("chi.mobile.service.stays.model.Room")
data class Room2 (
  val code: String,
  val description: String,
  val adults: Int,
  val minors: Int,
  val roomStayCharges: RoomStayCharges
) {
  /**
   * Prints the label "Room", not the class name.
   */
  override fun toString(): String =
    "Room(code=$code, description=$description, adults=$adults, minors=$minors, roomStayCharges=$roomStayCharges)"
}

/*
 * A serializable holder of a nullable points-plus-cash status code, under a fixed serial name.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.guestprofile.model.PointsPlusCashAccountStatus")
data class PointsPlusCashAccountStatus(
  val statusCode: PointsPlusCashStatusCode?)

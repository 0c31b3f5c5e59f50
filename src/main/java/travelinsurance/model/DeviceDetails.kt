/*
 * Describes the client device and browser as a serializable value in which only platform is
 * required.
 */
package travelinsurance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Platform has no default value, so decoding input that lacks it fails.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.travelinsurance.model.DeviceDetails")
data class DeviceDetails (
  val browserType: String?=null,
  val browserVersion: String?=null,
  val deviceCategory: String?=null,
  val deviceType: String?=null,
  val ipAddress: String?=null,
  val operatingSystem: String?=null,
  val operatingSystemVersion: String?=null,
  val platform: String
)

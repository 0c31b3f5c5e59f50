/*
 * Holds a hotel checkout as one serializable value: stay dates, totals before and after tax in a
 * single currency code, refund flags, room count, guest and hotel. Dates pass through
 * LocalDateSerializer, and omitted identifiers and flags fall back to null or false.
 */
package travelinsurance.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * SerialName fixes the type name used in encoded output, so moving or renaming the class leaves it
 * unchanged. Properties without defaults must be present when decoding.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.travelinsurance.model.CheckoutContext")
public data class CheckoutContext (
  val locale: String,
  val contextId: String,
  val hotelId: String? = null,
  val confirmationId: String? = null,
  val cancellationCode: String? = null,
  val ratePlanCode: String? = null,
  @Serializable(with=LocalDateSerializer::class) val checkInDate: LocalDate,
  @Serializable(with=LocalDateSerializer::class) val checkOutDate: LocalDate,
  val totalBeforeTax: Double,
  val totalAfterTax: Double,
  val currencyCode: String,
  val nonRefundable: Boolean = false,
  val cancelExpired:Boolean = false,
  val numberOfRooms: Int,
  val guest: Guest2,
  val hotel: Hotel
)

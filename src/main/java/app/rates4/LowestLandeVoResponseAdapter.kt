/*
 * Presents one lowest-rate availability query response as a PropertyDetailsSource, so callers can
 * read property details without touching the query model. Each list and policy is built lazily on
 * first access and then kept, and each override getter just returns that cached value. A null
 * response yields empty lists, null policies and a count of 1. Room rates come from the
 * lowest-rate section, policies and images from the first fetchHotelSummary entry, and the
 * currency and direct-bill flag from the first hotelSummary entry.
 */
package app.rates4

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import app.hotel.mapping.toContent
import app.hotel.mapping.toItem
import app.hotel.model2.HotelRoom
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.PreferencesProvider
import chi.mobile.model.TaxFeeCharge
import app.rateoptions.RateOption
import app.rates2.LowestRoomRateInfo
import app.rates2.PropertyDetailsSource
import app.rates2.RoomRateInfo2
import app.rates2.RoomTypeInfo
import kotlinx.datetime.LocalTime
import decimal.Decimal
import decimal.intToDecimalOrZero
import logging.Logger2

/**
 * Adapts [GetHotelLowestLandeVoAvailabilityQuery.Data] into [PropertyDetailsSource].
 */
data class LowestLandeVoResponseAdapter(
  private val data: GetHotelLowestLandeVoAvailabilityQuery.Data?
) : PropertyDetailsSource {

  private val nightCount: Int by lazy {
    // Falls back to 1 when the response or its nights value is null.
    data?.lowestLandeVo?.nights ?: 1
  }

  private val rateRange: CheckInOutPolicy? by lazy {
    // Only the first summary entry is consulted. The policy exists whenever that entry has the
    // policy object, even if its time fails to parse.
    data?.fetchHotelSummary?.firstOrNull()?.checkOutPolicy?.let {
      CheckInOutPolicy(
        time = it.time?.let { value ->
          try {
            LocalTime.parse(value)
          } catch (exception: IllegalArgumentException) {
            // A malformed time is logged and becomes a null time instead of failing the whole
            // adapter, and unrestricted still defaults to false.
            Logger2.error("LowestLandeVoResponseAdapter: ${exception.message}")
            null
          }
        },
        unrestricted = it.unrestricted ?: false
      )
    }
  }

  private val lowestRate: CheckInOutPolicy? by lazy {
    // Built the same way as the policy above, including the logged fallback to a null time.
    data?.fetchHotelSummary?.firstOrNull()?.checkInPolicy?.let {
      CheckInOutPolicy(
        time = it.time?.let { value ->
          try {
            LocalTime.parse(value)
          } catch (exception: IllegalArgumentException) {
            Logger2.error("LowestLandeVoResponseAdapter: ${exception.message}")
            null
          }
        },
        unrestricted = it.unrestricted ?: false
      )
    }
  }

  private val ratePlans: List<RoomTypeInfo> by lazy {
    // Entries whose value is null are dropped, so the result can be shorter than the source map.
    data?.lowestLandeVo?.copyRatePlans()?.mapNotNull {
      it.value?.let { plan -> RatePlanAdapter(plan.hotelRatePlanDetailsFields) }
    } ?: emptyList()
  }

  private val amenities: List<TaxFeeCharge> by lazy {
    data?.lowestLandeVo?.copyFees()?.map { fee ->
      fee.taxFeeChargeFields.toContent()
    } ?: emptyList()
  }

  private val roomFeatures: List<HotelRoom> by lazy {
    data?.lowestLandeVo?.rooms?.map { entry ->
      entry.value.hotelRoomFields.toItem()
    } ?: emptyList()
  }

  /**
   * Each rate entry yields its lowestRoomRate first, then its requestedLandeVo in order. Every
   * resulting item becomes one RateOption, so output order follows that sequence.
   */
  private val rateOptionItems: List<RateOption> by lazy {
    // A missing response or rate list gives an empty list of options.
    val rateMaps = data?.lowestLandeVo?.allLandeVo ?: emptyList()
    // Only the first hotelSummary entry supplies the direct-bill flag, so every option built below
    // shares the same value.
    val lowestRate = data?.hotelSummary?.firstOrNull()

    buildList {
      rateMaps.forEach { rate ->
        mutableListOf<RoomRateInfo2>().apply {
          rate.value?.lowestRoomRate?.let { roomRate ->
            add(
              RoomRateInfo2(
                defaultRate = roomRate.defaultRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
                memberRate = roomRate.memberRate?.hotelRoomRateFields?.let(::RoomRateAdapter)
              )
            )
          }

          // Each requested entry adds one item, even a null entry, which yields a RoomRateInfo2
          // with both rates null.
          rate.value?.requestedLandeVo?.map {
            add(
              RoomRateInfo2(
                defaultRate = it?.defaultRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
                memberRate = it?.memberRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
              )
            )
          }
        }.toList().forEach { rateInfo ->
          // The breakdown with the largest quantity sets rate and currency, only when above zero.
          var rate = Decimal.zero
          // Example: a default quantity of 5 and a member quantity of 8 pick the member breakdown,
          // giving rate 8 and its currency. On a tie maxByOrNull keeps the first, the default. If
          // both are 0 or absent, rate stays zero and currencyCode is null.
          val currencyCode = listOfNotNull(
            rateInfo.defaultBreakdown,
            rateInfo.memberBreakdown
          ).maxByOrNull { it.quantity.intToDecimalOrZero() }
            ?.takeIf { it.quantity.intToDecimalOrZero() > rate }
            ?.let { item ->
              rate = item.quantity.intToDecimalOrZero()
              item.currencyCode
            }
          // Name and nights prefer the default breakdown and fall back to the member one. A
          // missing name becomes an empty string, while nights may stay null.
          add(
            RateOption(
              name = rateInfo.defaultBreakdown?.description
                ?: rateInfo.memberBreakdown?.description
                ?: "",
              rate = rate,
              nights = rateInfo.defaultBreakdown?.nights
                ?: rateInfo.memberBreakdown?.nights,
              isDirectBill = lowestRate?.participantDetails?.directBillParticipant ?: false,
              currencyCode = currencyCode
            )
          )
        }
      }
    }
  }

  private val rateMaps: List<Map<String, LowestRoomRateInfo>> by lazy {
    // Each entry becomes a single-key map from its key to all its room rates, lowest first and
    // then the requested ones. An entry with a null key is dropped, but one with no rates still
    // yields a map holding an empty list.
    data?.lowestLandeVo?.landeVo?.mapNotNull { rateMap ->
      val rateInfoList = buildList {
        rateMap?.value?.lowestRoomRate?.let { roomRate ->
          add(
            RoomRateInfo2(
              defaultRate = roomRate.defaultRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
              memberRate = roomRate.memberRate?.hotelRoomRateFields?.let(::RoomRateAdapter)
            )
          )
        }
        rateMap?.value?.requestedLandeVo?.map {
          add(
            RoomRateInfo2(
              defaultRate = it?.defaultRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
              memberRate = it?.memberRate?.hotelRoomRateFields?.let(::RoomRateAdapter),
            )
          )
        }
      }

      val rateInfo = LowestRoomRateInfo(rateInfoList)
      rateMap?.key?.let { key -> mapOf(key to rateInfo) }
    } ?: emptyList()
  }

  private val cancelPolicy: HotelGalleryContentAdapter? by lazy {
    // The gallery adapter is created only when the first summary entry has an image list.
    data?.fetchHotelSummary?.firstOrNull()?.hotelImages?.images?.let {
      HotelGalleryContentAdapter(it)
    }
  }

  private val code: String? by lazy {
    // The currency comes from hotelSummary, not the fetchHotelSummary list used for policies and
    // images.
    data?.hotelSummary?.firstOrNull()?.currencyCode
  }

  override val roomCount: Int get() = nightCount

  override val lowestLandeVo: List<Map<String, LowestRoomRateInfo>> get() = rateMaps

  override val rateOptions: List<RateOption> get() = rateOptionItems

  override val features: List<HotelRoom> get() = roomFeatures

  override val roomTypes: List<RoomTypeInfo> get() = ratePlans

  override val landeVo: List<TaxFeeCharge> get() = amenities

  override val checkInPolicy: CheckInOutPolicy? get() = rateRange

  override val checkOutPolicy: CheckInOutPolicy? get() = lowestRate

  override val propertyCode: String? get() = code

  override val photoGallery: PreferencesProvider? get() = cancelPolicy
}

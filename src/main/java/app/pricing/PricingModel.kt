package app.pricing

import app.charge.fee.ChargeFormatter
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import alralia.EstimatedPricingConfiguration

/**
 * Model for the Pricing Experience
 */
data class PricingModel internal constructor(
  val hotelId: String,
  val roomStayCharges: RoomStayCharges,
  val applicableFees: List<AbstractCharge>,
  val nightlyRateModel: RateModel,
  val strikethroughRateModel: StrikethroughRateModel?,
  val totalRateModel: ImageModel?,
  val feeDisclosureModel: FeeDisclosureModel?,
) {

  /**
   * Wrapper for the details data required to be displayed in the details modal
   */
  sealed interface Details {

    /**
     * Wrapper around display-ready estimated pricing information
     */
    data class PricingDetails(val configuration: EstimatedPricingConfiguration) : Details

    data class FeeDetails(val configuration: app.pricing.FeeBreakdown?) : Details
  }

  /**
   * The factory that should be used to create instances of [PricingModel]
   */
  companion object Factory {

    @JvmStatic
    fun fromSrdAndPpc(
      hotelId: String,
      srdRoomStayCharges: RoomStayCharges?,
      ppcRoomStayCharges: RoomStayCharges?,
      applicableFees: List<AbstractCharge>
    ): PricingModel? {
      // Each input counts only when its own rate plan code matches (SRD or PPC). A non-null input
      // with another code is treated as absent.
      val srd = srdRoomStayCharges?.takeIf { RatePlanCodes.isSrd(it.ratePlanCode) }?.let {
        RateModel.Points(it.avgNightlyPoints)
      }
      val ppc = ppcRoomStayCharges?.takeIf { RatePlanCodes.isPpc(it.ratePlanCode) }?.let {
        RateModel.PointsPlusCash(it.avgNightlyPoints, it.avgNightlyBeforeTax, it.currency)
      }
      // When both match, the combined rate is shown but the SRD charges back the model, so
      // currency, dates and details follow the SRD stay.
      val (rateModel, roomStayCharges) = when {
        srd != null && ppc != null -> RateModel.PointsOrPointsPlusCash(srd, ppc) to srdRoomStayCharges
        srd != null -> srd to srdRoomStayCharges
        ppc != null -> ppc to ppcRoomStayCharges
        else -> null to null
      }

      // Null when neither input has a matching rate plan.
      if (rateModel == null || roomStayCharges == null) return null

      // These come from the SRD charges only when they matched their code; a PPC rate alone has
      // none, so its details list the fees.
      val strikethrough = srdRoomStayCharges?.takeIf { srd != null }?.let { StrikethroughRateModel.create(it) }
      val totalRate = srdRoomStayCharges?.takeIf { srd != null }?.let { ImageModel.create(it) }
      // Fees are always disclosed as not included for this combination.
      val feeDisclosure = FeeDisclosureModel.create(applicableFees, isIncluded = false)
      return PricingModel(
        hotelId,
        roomStayCharges,
        applicableFees,
        rateModel,
        strikethrough,
        totalRate,
        feeDisclosure
      )
    }

    @JvmStatic
    fun fromRoomStay(
      hotelId: String,
      roomStayCharges: RoomStayCharges,
      applicableFees: List<AbstractCharge>
    ): PricingModel {
      // Fees count as included unless the rate plan is SRD or PPC.
      return PricingModel(
        hotelId = hotelId,
        roomStayCharges,
        applicableFees,
        RateModel.create(roomStayCharges),
        StrikethroughRateModel.create(roomStayCharges),
        ImageModel.create(roomStayCharges),
        FeeDisclosureModel.create(applicableFees, isIncluded = !RatePlanCodes.isSrdOrPpc(roomStayCharges.ratePlanCode)),
      )
    }
  }

  /**
   * Provides the details data for the details modal based on the data in the model
   */
  val details: Details by lazy { buildDetails(this) }

}

private fun buildDetails(pricingModel: PricingModel): PricingModel.Details {
  // Any total rate model makes the modal show estimated pricing. Fees are itemised only when there
  // is none.
  if (pricingModel.totalRateModel != null) {
    // A total rate is available, so the details modal shows the estimated pricing.
    return PricingModel.Details.PricingDetails(
      configuration = EstimatedPricingConfiguration(
        roomStayCharges = listOf(pricingModel.roomStayCharges),
        hotelId = pricingModel.hotelId,
        checkInDate = pricingModel.roomStayCharges.startDate,
        checkOutDate = pricingModel.roomStayCharges.endDate,
      )
    )
  }

  // Otherwise the details modal lists each applicable fee.
  val items = if (pricingModel.applicableFees.isNotEmpty()) {
    pricingModel.applicableFees.map {
      FeeTotal(
        title = ChargeFormatter.describeFeeWithCurrency(it, pricingModel.roomStayCharges.currency),
        description = ChargeFormatter.describeFee(it)
      )
    }
  } else {
    emptyList()
  }

  // With no fees the result is still FeeDetails, with an empty breakdown rather than null.
  return PricingModel.Details.FeeDetails(app.pricing.FeeBreakdown(items = items))
}

package app.hotel.mapping

import app.hotel.booking.RatePlanDetail
import app.hotel.graphql.HotelRatePlanBaseDetails

/**
 * Mapping between GraphQL DTOs (from generated fragments) and Domain models.
 * Rate plan listing mappers.
 */

fun HotelRatePlanBaseDetails.toListing(): RatePlanDetail = RatePlanDetail(
    code = this.ratePlan?.code ?: "",
    name = this.ratePlan?.name ?: "",
    title = this.ratePlan?.title,
    subTitle = this.ratePlan?.subTitle,
    shortDescription = this.ratePlan?.shortDescription,
    longDescription = this.ratePlan?.longDescription,
    disclaimerText = this.ratePlan?.disclaimerText,
    memberRate = this.ratePlan?.memberRate ?: false,
    requiresCP = this.ratePlan?.requiresCP ?: false,
    taxInclusive = this.ratePlan?.taxInclusive ?: false,
    extraPersonChargeExcluded = this.ratePlan?.extraPersonChargeExcluded ?: false,
    ratePlanCategories = this.ratePlan?.ratePlanCategories?.filterNotNull() ?: emptyList()
)

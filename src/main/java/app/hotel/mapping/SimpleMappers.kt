package app.hotel.mapping

import app.hotel.graphql.RoomComplementRuleFields
import chi.mobile.model.RoomComplement

/**
 * Maps a GraphQL [RoomComplementRuleFields] to internal [RoomComplement].
 */
internal fun RoomComplementRuleFields.toConfig(): RoomComplement = RoomComplement(
    complementBedType = complementBedType,
    totalQuantity = totalQuantity,
    totalAvailableQuantity = totalAvailableQuantity,
    avgNightlyPoints = avgNightlyPoints,
    avgNightlyAmount = avgNightlyAmount,
    currencyCode = currencyCode,
    points = points,
    amount = amount,
    amountAfterTaxFees = amountAfterTaxFees,
    amountBeforeTaxFees = amountBeforeTaxFees,
    avgNightlyAmountAfterTaxFees = avgNightlyAmountAfterTaxFees,
    avgNightlyAmountBeforeTaxFees = avgNightlyAmountBeforeTaxFees,
)

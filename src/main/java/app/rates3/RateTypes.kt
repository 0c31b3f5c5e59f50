/*
 * Holds one FormattedText constant per rate type, each built from the identifier of the same name
 * in RateTypeIds, inside a singleton that also acts as a TypedResourceKey for FormattedText
 * values.
 */
package app.rates3

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object RateTypes: TypedResourceKey<FormattedText> {
    private val defaultCodec = SymbolMap()
    /**
     * Object properties are initialized together when RateTypes is first accessed, so every
     * constant below exists from that point on and is shared by all callers.
     */
    val standardRate = FormattedText(RateTypeIds.standardRate)
    val promoRate = FormattedText(RateTypeIds.promoRate)
    val corporateRate = FormattedText(RateTypeIds.corporateRate)
    val groupRate = FormattedText(RateTypeIds.groupRate)
    val weekendRate = FormattedText(RateTypeIds.weekendRate)
    val seasonalRate = FormattedText(RateTypeIds.seasonalRate)
    val earlyBirdRate = FormattedText(RateTypeIds.earlyBirdRate)
    val lastMinuteRate = FormattedText(RateTypeIds.lastMinuteRate)
    val packageRate = FormattedText(RateTypeIds.packageRate)
    val extendedRate = FormattedText(RateTypeIds.extendedRate)
    val dailyRate = FormattedText(RateTypeIds.dailyRate)
    val longStayRate = FormattedText(RateTypeIds.longStayRate)
    val cancellationRate = FormattedText(RateTypeIds.cancellationRate)
    val depositRate = FormattedText(RateTypeIds.depositRate)
}

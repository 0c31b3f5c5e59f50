package app.pricing.offer

import chi.mobile.model.RoomStayCharges
import decimal.Decimal
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** A room's nightly price: cash, points, points plus cash, or the choice between the last two. */
class PricingModelTest {
    private fun d(v: Int) = Decimal(BigDecimal(v))

    private fun charges(plan: String, cash: Int? = null, points: Int? = null, total: Int? = null) = RoomStayCharges(
        startDate = LocalDate(2027, 3, 1),
        endDate = LocalDate(2027, 3, 3),
        nights = 2,
        ratePlanCode = plan,
        avgNightlyBeforeTax = cash?.let(::d),
        avgNightlyPoints = points?.let(::d),
        totalAfterTax = total?.let(::d),
    )

    @Test
    fun aCashRateShowsItsNightlyAmountAndTotal() {
        val model = PricingModel.create("MD123", charges("RACK", cash = 120, total = 270), emptyList())
        assertTrue(model.nightlyRateModel is StayPriceOption.Standard)
        assertEquals(d(120), (model.nightlyRateModel as StayPriceOption.Standard).amount)
        assertEquals(NightlyTotalOption.Standard(d(270), null, 2), model.totalRateModel)
        assertTrue(model.details is PricingModel.PricingResult.PricingDetails)
        assertNull(model.feeDisclosureModel)
    }

    @Test
    fun srdAndPpcRatesMergeIntoOneChoice() {
        val srd = charges("SRD", points = 8000)
        val ppc = charges("PPC", cash = 50, points = 4000)
        val both = PricingModel.createFromSrdAndPpc("MD123", srd, ppc, emptyList())!!
        assertEquals(
            StayPriceOption.PointsOrPointsPlusCash(
                StayPriceOption.Points(d(8000)),
                StayPriceOption.PointsPlusCash(d(4000), d(50), null),
            ),
            both.nightlyRateModel,
        )
        assertEquals(srd, both.roomStayCharges)
        // A PPC rate alone is used with its own charges; with no SRD total only the fees are detailed.
        val ppcOnly = PricingModel.createFromSrdAndPpc("MD123", null, ppc, emptyList())!!
        assertEquals(StayPriceOption.PointsPlusCash(d(4000), d(50), null), ppcOnly.nightlyRateModel)
        assertTrue(ppcOnly.details is PricingModel.PricingResult.FeeDetails)
        // A PPC rate lacking its cash part, or rates under other plan codes, give no model.
        assertNull(PricingModel.createFromSrdAndPpc("MD123", null, charges("PPC", points = 4000), emptyList()))
        assertNull(PricingModel.createFromSrdAndPpc("MD123", charges("RACK", points = 8000), charges("RACK", cash = 50, points = 1), emptyList()))
    }

    @Test
    fun aPpcRateTakesNoTotalFromARateUnderAnotherCode() {
        val ppc = PricingModel.createFromSrdAndPpc("MD123", charges("RACK", cash = 120, total = 270), charges("PPC", cash = 50, points = 4000), emptyList())!!
        assertNull(ppc.totalRateModel)
        assertTrue(ppc.details is PricingModel.PricingResult.FeeDetails)
    }
}

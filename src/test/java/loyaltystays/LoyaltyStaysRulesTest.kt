package loyaltystays

import award.GiftCardAward
import chi.mobile.feature.tellenix.TellenixPage
import daterange.stayDateRangeText
import decimal.Decimal
import java.util.Locale
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ui.displaytext.DisplayText

class LoyaltyStaysRulesTest {

    @Test
    fun aTellenixPageIsFoundByItsNameWhateverTheCase() {
        assertEquals(TellenixPage.HOME_FOOTER, TellenixPage.fromName("HOME_FOOTER"))
        assertEquals(TellenixPage.GDP, TellenixPage.fromName("gdp"))
        assertEquals(TellenixPage.DEFAULT, TellenixPage.fromName("NO_SUCH_PAGE"))
    }

    @Test
    fun theStayDatesShowTheYearOnceWithinAYearAndTwiceAcrossYears() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            assertEquals(
                DisplayText.factory.string("Mar 4 - Mar 7, 2025"),
                stayDateRangeText(LocalDate(2025, 3, 4) to LocalDate(2025, 3, 7)),
            )
            assertEquals(
                DisplayText.factory.string("Dec 30, 2024 - Jan 2, 2025"),
                stayDateRangeText(LocalDate(2024, 12, 30) to LocalDate(2025, 1, 2)),
            )
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun aGiftCardAwardSplitsItsShippingAddressIntoTwoLines() {
        val award = GiftCardAward(
            guestFullName = "Ann Lee",
            merchantName = "Coffee House",
            redemptionDescription = "$25 card",
            emailAddress = "ann@example.com",
            shippingAddress = "1 Main St\nApt 2\nSpringfield, IL, 62701, US",
            termsAndConditionsText = "Terms",
            pointValue = Decimal("5000"),
            remainingPoints = Decimal("1200"),
        )
        assertEquals("1 Main St", award.addressLine1)
        assertEquals("Apt 2\nSpringfield, IL, 62701, US", award.addressLine2)
        assertEquals("$25 card", award.awardDescription)
        assertEquals(Decimal("5000"), award.pointsRedeemed)
        assertEquals("ann@example.com", award.email)

        val noAddress = award.copy(shippingAddress = null)
        assertEquals("", noAddress.addressLine1)
        assertNull(noAddress.addressLine2)
    }
}

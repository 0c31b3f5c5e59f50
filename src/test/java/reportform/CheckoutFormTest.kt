package reportform

import android.app.Application
import app.checkout5.BrandChoice
import app.checkout5.SelectionOption
import app.customersupport.model.MissingInfoReason
import calendar.DateSelection
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.displaytext.stringText

/** The report missing activity form: what a report needs before it can be sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutFormTest {
    private val brand = BrandChoice.Brand("CI", "Comfort Inn")
    private val program = SelectionOption.Program("AA", onFile = true, displayName = "Air Miles".stringText())

    private fun stay(topic: MissingInfoReason) =
        CheckoutForm("5551234567", topic, listOf(brand), emptyList(), listOf(program)).apply {
            brandOptions.value = brand
            hotelCity.value = "Denver"
            confirmationNumber.value = "83746529"
            updateDates(DateSelection(LocalDate(2026, 11, 2), LocalDate(2026, 11, 4)))
        }

    @Test
    fun aStayNeedsItsBrandCityConfirmationNumberAndBothDates() {
        assertTrue(stay(MissingInfoReason.POINTS_MISSING_FROM_STAY).isValid)
        assertFalse(stay(MissingInfoReason.POINTS_MISSING_FROM_STAY).apply { brandOptions.value = BrandChoice.Default }.isValid)
        assertFalse(stay(MissingInfoReason.POINTS_MISSING_FROM_STAY).apply { hotelCity.value = " " }.isValid)
        assertFalse(stay(MissingInfoReason.POINTS_MISSING_FROM_STAY).apply { confirmationNumber.value = "" }.isValid)
        assertFalse(
            stay(MissingInfoReason.MISSING_STAY_FROM_ACCOUNT)
                .apply { updateDates(DateSelection(startDate = LocalDate(2026, 11, 2))) }.isValid
        )
    }

    @Test
    fun missingAirlineMilesAlsoNeedAProgramAndAccountNumberWhichOtherTopicsClear() {
        val form = stay(MissingInfoReason.MISSING_AIRLINE_MILES)
        assertFalse(form.isValid)
        form.airlineProgram.value = program
        assertFalse(form.isValid)
        form.airlineAccountNumber.value = "AB12345"
        assertTrue(form.isValid)

        form.topic.value = MissingInfoReason.POINTS_MISSING_FROM_STAY
        form.onTopicChanged()
        assertEquals(SelectionOption.Default, form.airlineProgram.value)
        assertEquals("", form.airlineAccountNumber.value)
    }
}

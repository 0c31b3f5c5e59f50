package app.adapter

import android.app.Application
import org.robolectric.RuntimeEnvironment
import chi.mobile.model.PaymentForm2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The modify screen's payment editor spinners: card types follow the typed number, years match two-digit card years. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardSpinnerAdaptersTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private val cardTypes = CardTypeAdapter(
        context,
        mutableListOf(PaymentForm2("", "Card type"), PaymentForm2("VI", "Visa"), PaymentForm2("AX", "American Express")),
    )

    @Test
    fun cardTypeIsFoundByCodeIgnoringCase() {
        assertEquals(1, cardTypes.getPositionForCardType("vi"))
        assertEquals(2, cardTypes.getPositionForCardType("AX"))
        assertEquals(-1, cardTypes.getPositionForCardType("MC"))
        assertEquals(-1, cardTypes.getPositionForCardType(null))
    }

    @Test
    fun cardNumberSelectsItsListedBrand() {
        assertEquals(1, cardTypes.findPosition("4111 1111"))
        assertEquals(2, cardTypes.findPosition("3782"))
        // A MasterCard number names a brand the hotel does not list.
        assertEquals(-1, cardTypes.findPosition("5500"))
        assertEquals(-1, cardTypes.findPosition("9"))
    }

    @Test
    fun yearIsMatchedByItsLastTwoDigits() {
        val years = YearAdapter(context, listOf("Year", "2026", "2027", "2028"))
        assertEquals(2, years.getPositionForYear(27))
        assertEquals(2, years.getPositionForYear(2027))
        assertEquals(-1, years.getPositionForYear(35))
        assertEquals(-1, years.getPositionForYear(null))
    }
}

package app.checkout2

import chi.mobile.service.booking.BookingContext
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CardFormatterTest {
    @Test
    fun namesTheBrandByCodeOrByTheUnmaskedNumber() {
        assertEquals("Visa", CardFormatter.getCardTypeName("VI", null, null))
        assertEquals("American Express", CardFormatter.getCardTypeName(null, null, "378282246310005"))
        assertEquals("MasterCard", CardFormatter.getCardTypeName(null, null, "2221000000000009"))
        assertEquals("", CardFormatter.getCardTypeName(null, null, "************1111"))
        assertNull(CardFormatter.contentDescription(null, null, null))
        assertEquals(4, CardFormatter.validationCode("AX", null, null))
        assertEquals(3, CardFormatter.validationCode("VI", null, null))
    }

    @Test
    fun masksAllButTheLastFourDigits() {
        assertEquals("************1111", CardFormatter.maskCardNumber("4111 1111 1111 1111", '*'))
        assertEquals("12", CardFormatter.maskCardNumber("12", '*'))
        assertNull(CardFormatter.maskCardNumber(null, '*'))
        assertTrue(CardFormatter.isMasked("XXXXXXXXXXXX1111"))
        assertFalse(CardFormatter.isMasked("4111 1111 1111 1111"))
    }

    @Test
    fun aCardIsValidThroughItsExpirationMonth() {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        assertFalse(CardFormatter.isExpired(month, year))
        assertFalse(CardFormatter.isExpired(month, year % 100))
        assertTrue(CardFormatter.isExpired(12, year - 1))
        assertTrue(CardFormatter.isExpired(null, year))
    }

    @Test
    fun theBookingContextNamesTheHotelByItsCode() {
        val context = BookingContext(hotelCode = "NY123", promoCode = "SPRING")
        assertEquals("NY123", context.hotelId)
        assertEquals("", context.offerCode)
        assertNull(context.clientFileId)
    }
}

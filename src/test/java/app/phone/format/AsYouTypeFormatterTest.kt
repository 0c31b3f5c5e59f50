package app.phone.format

import org.junit.Assert.assertEquals
import org.junit.Test

class AsYouTypeFormatterTest {
    @Test
    fun formatsForTheRegionAndTakesALeadingZeroAsThePlusSign() {
        assertEquals("(202) 555-0123", AsYouTypeFormatter("US").formatNumber("2025550123"))
        assertEquals("+44 20 7946 0958", AsYouTypeFormatter("US").formatNumber("0 44-20 7946 0958"))
        assertEquals("   ", AsYouTypeFormatter("US").formatNumber("   "))
        assertEquals("", AsYouTypeFormatter("US").formatNumber("abc"))
    }
}

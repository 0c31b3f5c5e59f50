package giftcards

import app.resources4.c_2
import app.resources4.e_2
import app.resources4.g_2

object ColorPalettes : e_2<c_2> {
    private val registry = g_2()

    /**
     * Each palette wraps the matching DeliveryMethod entry and is built once, on first access to
     * the object.
     */
    val darkPalette = c_2(DeliveryMethod.darkPalette)

    val lightPalette = c_2(DeliveryMethod.lightPalette)
}

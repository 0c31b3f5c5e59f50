package app.renletix

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

object DefaultTokens : e_2<h_2> {
    private val tokenDefinitions = g_2()

    val StringToken1: h_2 = h_2(OtherCard.stringToken1)
}

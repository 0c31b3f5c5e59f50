package app.di23

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

object ThemeTokens : e_2<h_2> {
    private val tokenDefinitions = g_2()

    val StringToken1: h_2 = h_2(StringIds.stringToken1)
    val StringToken2: h_2 = h_2(StringIds.stringToken2)
    val StringToken3: h_2 = h_2(StringIds.stringToken3)
    val StringToken4: h_2 = h_2(StringIds.stringToken4)
    val StringToken5: h_2 = h_2(StringIds.stringToken5)
    val StringToken6: h_2 = h_2(StringIds.stringToken6)
    val StringToken7: h_2 = h_2(StringIds.stringToken7)
    val StringToken8: h_2 = h_2(StringIds.stringToken8)
    val StringToken9: h_2 = h_2(StringIds.stringToken9)
    val StringToken10: h_2 = h_2(StringIds.stringToken10)
    val StringToken11: h_2 = h_2(StringIds.stringToken11)
    val StringToken12: h_2 = h_2(StringIds.stringToken12)
    val StringToken13: h_2 = h_2(StringIds.stringToken13)
    val StringToken14: h_2 = h_2(StringIds.stringToken14)
    val StringToken15: h_2 = h_2(StringIds.stringToken15)
    val StringToken16: h_2 = h_2(StringIds.stringToken16)
    val StringToken17: h_2 = h_2(StringIds.stringToken17)
    val StringToken18: h_2 = h_2(StringIds.stringToken18)
    val StringToken19: h_2 = h_2(StringIds.stringToken19)
    val StringToken20: h_2 = h_2(StringIds.stringToken20)
    val StringToken21: h_2 = h_2(StringIds.stringToken21)
    val StringToken22: h_2 = h_2(StringIds.stringToken22)
    val StringToken23: h_2 = h_2(StringIds.stringToken23)
    val StringToken24: h_2 = h_2(StringIds.stringToken24)
    val StringToken25: h_2 = h_2(StringIds.stringToken25)
    val StringToken26: h_2 = h_2(StringIds.stringToken26)
    private val StringToken27: h_2 = h_2(StringIds.stringToken27)
    private val StringToken28: h_2 = h_2(StringIds.stringToken28)
    private val StringToken29: h_2 = h_2(StringIds.stringToken29)
    private val StringToken30: h_2 = h_2(StringIds.stringToken30)
    private val StringToken31: h_2 = h_2(StringIds.stringToken31)
    private val StringToken32: h_2 = h_2(StringIds.stringToken32)
    private val StringToken33: h_2 = h_2(StringIds.stringToken33)
    private val StringToken34: h_2 = h_2(StringIds.stringToken34)
    private val StringToken35: h_2 = h_2(StringIds.stringToken35)
}

package chi.mobile.design

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Every property below wraps the CommonStringIds entry with the same name, so a new token needs a
 * matching id there first.
 */
object DesignTokens : e_2<h_2> {
    private val tokenSource = g_2()

    val extraSmall = h_2(CommonStringIds.extraSmall)
    val large = h_2(CommonStringIds.large)
    val circle = h_2(CommonStringIds.circle)
    val chip = h_2(CommonStringIds.chip)
    val dialog = h_2(CommonStringIds.dialog)
    val pill = h_2(CommonStringIds.pill)
    val card = h_2(CommonStringIds.card)
    val small = h_2(CommonStringIds.small)
    val sheet = h_2(CommonStringIds.sheet)
    val badge = h_2(CommonStringIds.badge)
    val medium = h_2(CommonStringIds.medium)
    val button = h_2(CommonStringIds.button)
    val input = h_2(CommonStringIds.input)
    val full = h_2(CommonStringIds.full)
    val extraLarge = h_2(CommonStringIds.extraLarge)
    val toolbar = h_2(CommonStringIds.toolbar)
    val banner = h_2(CommonStringIds.banner)
    val tab = h_2(CommonStringIds.tab)
    val menu = h_2(CommonStringIds.menu)
    val tooltip = h_2(CommonStringIds.tooltip)
    val outline = h_2(CommonStringIds.outline)
    val ripple = h_2(CommonStringIds.ripple)
    /**
     * A token separate from medium, since it wraps its own id, medium2.
     */
    val medium2 = h_2(CommonStringIds.medium2)
}

/*
 * Typed resource key for FormattedText, exposing four preset values that each wrap one ButtonStyle
 * constant.
 */
package app.travel

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object TravelStyleKeys : TypedResourceKey<FormattedText> {

    private val defaults = SymbolMap<FormattedText?>()

    /**
     * All four are created once, when the object is first used, not on each access.
     */
    val primaryStyle = FormattedText(ButtonStyle.PRIMARY)

    val secondaryStyle = FormattedText(ButtonStyle.SECONDARY)

    val tertiaryStyle = FormattedText(ButtonStyle.TERTIARY)

    val ghostStyle = FormattedText(ButtonStyle.GHOST)
}

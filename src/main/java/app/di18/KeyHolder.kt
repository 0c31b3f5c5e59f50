/*
 * Gathers thirty-six FormattedText values in one singleton, and each is bound to the StringIds
 * entry with the same slot number. Callers reach a text by naming its slot property rather than
 * passing an id around. The object is created on first access, so every reader shares the same
 * instances. The object also serves as a typed resource key for FormattedText.
 */
package app.di18

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object KeyHolder : TypedResourceKey<FormattedText> {
    private val symbolMap = SymbolMap()
    /**
     * The numbering pairs one-to-one, so slotNN always wraps StringIds.slotNN. Adding a slot means
     * adding both the string id and a property with the matching number.
     */
    val slot01 = FormattedText(
        resourceId = StringIds.slot01
    )
    val slot02 = FormattedText(
        resourceId = StringIds.slot02
    )
    val slot03 = FormattedText(
        resourceId = StringIds.slot03
    )
    val slot04 = FormattedText(
        resourceId = StringIds.slot04
    )
    val slot05 = FormattedText(
        resourceId = StringIds.slot05
    )
    val slot06 = FormattedText(
        resourceId = StringIds.slot06
    )
    val slot07 = FormattedText(
        resourceId = StringIds.slot07
    )
    val slot08 = FormattedText(
        resourceId = StringIds.slot08
    )
    val slot09 = FormattedText(
        resourceId = StringIds.slot09
    )
    val slot10 = FormattedText(
        resourceId = StringIds.slot10
    )
    val slot11 = FormattedText(
        resourceId = StringIds.slot11
    )
    val slot12 = FormattedText(
        resourceId = StringIds.slot12
    )
    val slot13 = FormattedText(
        resourceId = StringIds.slot13
    )
    val slot14 = FormattedText(
        resourceId = StringIds.slot14
    )
    val slot15 = FormattedText(
        resourceId = StringIds.slot15
    )
    val slot16 = FormattedText(
        resourceId = StringIds.slot16
    )
    val slot17 = FormattedText(
        resourceId = StringIds.slot17
    )
    val slot18 = FormattedText(
        resourceId = StringIds.slot18
    )
    val slot19 = FormattedText(
        resourceId = StringIds.slot19
    )
    val slot20 = FormattedText(
        resourceId = StringIds.slot20
    )
    val slot21 = FormattedText(
        resourceId = StringIds.slot21
    )
    val slot22 = FormattedText(
        resourceId = StringIds.slot22
    )
    val slot23 = FormattedText(
        resourceId = StringIds.slot23
    )
    val slot24 = FormattedText(
        resourceId = StringIds.slot24
    )
    val slot25 = FormattedText(
        resourceId = StringIds.slot25
    )
    val slot26 = FormattedText(
        resourceId = StringIds.slot26
    )
    /**
     * Unlike the other thirty-five slots, this one is private, so it can be reached only from
     * inside KeyHolder.
     */
    private val slot27 = FormattedText(
        resourceId = StringIds.slot27
    )
    val slot28 = FormattedText(
        resourceId = StringIds.slot28
    )
    val slot29 = FormattedText(
        resourceId = StringIds.slot29
    )
    val slot30 = FormattedText(
        resourceId = StringIds.slot30
    )
    val slot31 = FormattedText(
        resourceId = StringIds.slot31
    )
    val slot32 = FormattedText(
        resourceId = StringIds.slot32
    )
    val slot33 = FormattedText(
        resourceId = StringIds.slot33
    )
    val slot34 = FormattedText(
        resourceId = StringIds.slot34
    )
    val slot35 = FormattedText(
        resourceId = StringIds.slot35
    )
    val slot36 = FormattedText(
        resourceId = StringIds.slot36
    )
}

package app.di18

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Each slotNN wraps the StringIds entry with the same number. All thirty-six are created together,
 * in declaration order, when the object is first accessed. Renumbering a property without its
 * StringIds entry would pair it with another string.
 */
object KeyHolder : TypedResourceKey<FormattedText> {
    private val symbolMap = SymbolMap()
    /**
     * Callers read these properties directly, so renaming one also changes every call site that
     * uses it.
     */
    val slot01 = FormattedText(
        resId = StringIds.slot01
    )
    val slot02 = FormattedText(
        resId = StringIds.slot02
    )
    val slot03 = FormattedText(
        resId = StringIds.slot03
    )
    val slot04 = FormattedText(
        resId = StringIds.slot04
    )
    val slot05 = FormattedText(
        resId = StringIds.slot05
    )
    val slot06 = FormattedText(
        resId = StringIds.slot06
    )
    val slot07 = FormattedText(
        resId = StringIds.slot07
    )
    val slot08 = FormattedText(
        resId = StringIds.slot08
    )
    val slot09 = FormattedText(
        resId = StringIds.slot09
    )
    val slot10 = FormattedText(
        resId = StringIds.slot10
    )
    val slot11 = FormattedText(
        resId = StringIds.slot11
    )
    val slot12 = FormattedText(
        resId = StringIds.slot12
    )
    val slot13 = FormattedText(
        resId = StringIds.slot13
    )
    val slot14 = FormattedText(
        resId = StringIds.slot14
    )
    val slot15 = FormattedText(
        resId = StringIds.slot15
    )
    val slot16 = FormattedText(
        resId = StringIds.slot16
    )
    val slot17 = FormattedText(
        resId = StringIds.slot17
    )
    val slot18 = FormattedText(
        resId = StringIds.slot18
    )
    val slot19 = FormattedText(
        resId = StringIds.slot19
    )
    val slot20 = FormattedText(
        resId = StringIds.slot20
    )
    val slot21 = FormattedText(
        resId = StringIds.slot21
    )
    val slot22 = FormattedText(
        resId = StringIds.slot22
    )
    val slot23 = FormattedText(
        resId = StringIds.slot23
    )
    val slot24 = FormattedText(
        resId = StringIds.slot24
    )
    val slot25 = FormattedText(
        resId = StringIds.slot25
    )
    val slot26 = FormattedText(
        resId = StringIds.slot26
    )
    /**
     * Unlike the other slots, this one is private, so code outside this object cannot reference
     * it.
     */
    private val slot27 = FormattedText(
        resId = StringIds.slot27
    )
    val slot28 = FormattedText(
        resId = StringIds.slot28
    )
    val slot29 = FormattedText(
        resId = StringIds.slot29
    )
    val slot30 = FormattedText(
        resId = StringIds.slot30
    )
    val slot31 = FormattedText(
        resId = StringIds.slot31
    )
    val slot32 = FormattedText(
        resId = StringIds.slot32
    )
    val slot33 = FormattedText(
        resId = StringIds.slot33
    )
    val slot34 = FormattedText(
        resId = StringIds.slot34
    )
    val slot35 = FormattedText(
        resId = StringIds.slot35
    )
    val slot36 = FormattedText(
        resId = StringIds.slot36
    )
}

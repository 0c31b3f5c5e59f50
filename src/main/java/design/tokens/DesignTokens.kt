/*
 * Wraps each id from ColorTokens in a FormattedText and exposes it as a property of one object, so
 * callers reach each text by name. Kotlin builds all these properties together, once, when the
 * object is first accessed.
 */
package design.tokens

import app.resources4.FormattedText

// Container of typed resources built from the ids in ColorTokens.
object DesignTokens : app.resources4.TypedResourceKey<FormattedText> { private val sharedLoader = app.resources4.SymbolMap(); val primary = FormattedText(ColorTokens.primary); private val secondary = FormattedText(ColorTokens.secondary); val tertiary = FormattedText(ColorTokens.tertiary); val quaternary = FormattedText(ColorTokens.quaternary); val quinary = FormattedText(ColorTokens.quinary); val senary = FormattedText(ColorTokens.senary); val septenary = FormattedText(ColorTokens.septenary); val base = FormattedText(ColorTokens.base); val accent = FormattedText(ColorTokens.accent); val surface = FormattedText(ColorTokens.surface)

    /**
     * The loyalty program texts below wrap their ColorTokens ids the same way as the tokens above.
     */
    val editLoyaltyProgramsTitle = FormattedText(ColorTokens.editLoyaltyProgramsTitle)

    val editLoyaltyProgramsDescription = FormattedText(ColorTokens.editLoyaltyProgramsDescription)

    val loyaltyProgramsSectionTitle = FormattedText(ColorTokens.loyaltyProgramsSectionTitle)

    val undoRemovalLabel = FormattedText(ColorTokens.undoRemovalLabel)

    val membershipNumberLabel = FormattedText(ColorTokens.membershipNumberLabel)

    /**
     * This is its own id, separate from membershipNumberLabel, and is not derived from it.
     */
    val membershipNumberAccessibilityLabel = FormattedText(ColorTokens.membershipNumberAccessibilityLabel)

    val loyaltyProgramRemovedMessage = FormattedText(ColorTokens.loyaltyProgramRemovedMessage)
}

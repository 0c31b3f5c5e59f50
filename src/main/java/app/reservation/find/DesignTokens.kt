/*
 * Holds a fixed set of FormattedText values, each wrapping an id from TokenIds and created once
 * when the object is first accessed. Some entries also appear under a second, lower-camel name
 * that refers to the same instance, not a copy. The object itself is typed as a resource key for
 * FormattedText, and it owns a single SymbolMap created alongside the tokens.
 */
package app.reservation.find

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Design tokens, each built from an id in [TokenIds].
 */
public object DesignTokens : TypedResourceKey<FormattedText> {

    val registry: SymbolMap = SymbolMap()

    public val tokenE: FormattedText = FormattedText(TokenIds.tokenE)

    public val tokenF: FormattedText = FormattedText(TokenIds.tokenF)

    public val tokenD: FormattedText = FormattedText(TokenIds.tokenD)

    public val tokenI: FormattedText = FormattedText(TokenIds.tokenI)

    public val tokenH: FormattedText = FormattedText(TokenIds.tokenH)

    public val tokenJ: FormattedText = FormattedText(TokenIds.tokenJ)

    public val tokenC: FormattedText = FormattedText(TokenIds.tokenC)

    public val tokenG: FormattedText = FormattedText(TokenIds.tokenG)

    public val Title: FormattedText = FormattedText(TokenIds.Title)

    public val FormInstruction: FormattedText = FormattedText(TokenIds.FormInstruction)

    public val ConfirmationNumberLabel: FormattedText = FormattedText(TokenIds.ConfirmationNumberLabel)

    @JvmField
    public val confirmationNumberLabel: FormattedText = ConfirmationNumberLabel

    public val LastNameLabel: FormattedText = FormattedText(TokenIds.LastNameLabel)

    @JvmField
    public val lastNameLabel: FormattedText = LastNameLabel

    public val SubmitLabel: FormattedText = FormattedText(TokenIds.SubmitLabel)

    public val submitButtonLabel: FormattedText = SubmitLabel

    public val errorDialogTitle: FormattedText = FormattedText(TokenIds.errorDialogTitle)

    public val errorDialogMessage: FormattedText = FormattedText(TokenIds.errorDialogMessage)

    public val errorDialogBackLabel: FormattedText = FormattedText(TokenIds.errorDialogBackLabel)
}

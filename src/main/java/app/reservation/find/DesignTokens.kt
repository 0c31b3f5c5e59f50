package app.reservation.find

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Design tokens, each built from an id in [TokenIds].
 */
public object DesignTokens : TypedResourceKey<FormattedText> {

    val registry: SymbolMap = SymbolMap()

    /**
     * Each property is created once, on first use of this object, and wraps the id of the same
     * name in TokenIds.
     */
    public val tokenE: FormattedText = FormattedText(TokenIds.tokenE)

    public val tokenF: FormattedText = FormattedText(TokenIds.tokenF)

    public val tokenD: FormattedText = FormattedText(TokenIds.tokenD)

    public val tokenI: FormattedText = FormattedText(TokenIds.tokenI)

    public val tokenH: FormattedText = FormattedText(TokenIds.tokenH)

    public val tokenJ: FormattedText = FormattedText(TokenIds.tokenJ)

    public val tokenC: FormattedText = FormattedText(TokenIds.tokenC)

    public val tokenG: FormattedText = FormattedText(TokenIds.tokenG)
}

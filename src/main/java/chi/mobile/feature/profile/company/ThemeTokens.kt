/*
 * Holds the company-info screen's FormattedText values. Each is built from the ResourceIds entry
 * with the same name when the object is first accessed, so every caller shares the same instances.
 * The object also acts as a TypedResourceKey typed to FormattedText.
 */
package chi.mobile.feature.profile.company

import app.di12.ResourceIds
import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ThemeTokens : TypedResourceKey<FormattedText> {
    private val cache = SymbolMap()

    /**
     * Every property takes the ResourceIds entry with exactly its own name. Any new text needs its
     * ID in ResourceIds before a property here can reference it.
     */
    val kappa = FormattedText(ResourceIds.kappa)

    val delta = FormattedText(ResourceIds.delta)

    val epsilon = FormattedText(ResourceIds.epsilon)

    val beta = FormattedText(ResourceIds.beta)

    val gamma = FormattedText(ResourceIds.gamma)

    val iota = FormattedText(ResourceIds.iota)

    val zeta = FormattedText(ResourceIds.zeta)

    val theta = FormattedText(ResourceIds.theta)

    val eta = FormattedText(ResourceIds.eta)

    val alpha = FormattedText(ResourceIds.alpha)

    val savingText = FormattedText(ResourceIds.savingText)

    val removingText = FormattedText(ResourceIds.removingText)

    val clientFileNotFoundText = FormattedText(ResourceIds.clientFileNotFoundText)

    val title = FormattedText(ResourceIds.title)

    val subtitle = FormattedText(ResourceIds.subtitle)

    val companyName = FormattedText(ResourceIds.companyName)

    val clientId = FormattedText(ResourceIds.clientId)

    val validateCompanyInfo = FormattedText(ResourceIds.validateCompanyInfo)

    val flagEnabledMessage = FormattedText(ResourceIds.flagEnabledMessage)

    val remove = FormattedText(ResourceIds.remove)
}

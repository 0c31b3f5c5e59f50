/*
 * Supplies the product configuration for the PK brand, built once from the pk theme tokens, a
 * neutral map pin and the PK brand slot as the pin's content description.
 */
package chi.mobile.model

import app.hotel.BrandRegistry
import app.ui.theme.NeutralColors
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens

internal object InsuranceRulesHo : ProductCountryResolver {

    private val defaultConfig = ProductConfig(
        ThemeTokens.pkPrimary,
        ThemeTokens.pkSecondary,
        BrandMapPinConfig(
            color = NeutralColors.neutral,
            icon = ThemeTokens.pkTertiary,
            contentDescription = BrandRegistry.getPkBrandSlot()
        )
    )

    object DefaultRules : CountryLookup {
        override val default: ProductConfig = defaultConfig
    }

    /**
     * Both branches call DefaultRules, because default is that same object, so the product code
     * does not change which country lookup runs.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "HO" -> DefaultRules(countryCode)
            else -> default(countryCode)
        }

    override val default: DefaultRules = DefaultRules
}

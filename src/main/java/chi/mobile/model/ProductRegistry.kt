/*
 * Resolves a product code to the ProductConfig used for map pins and branding. One base config is
 * built from AppUiConfig, palette and label sources, and each nested provider object copies it
 * with its own logo color. resolve picks a provider by exact code match and calls it with the
 * country code. Every provider ignores that code and returns its single stored config. Null or
 * unmatched codes go to InProvider through default.
 */
package chi.mobile.model

import palette.PinPalette
import text.PinLabels
import theme.AppUiConfig
import app.brand.BrandMapPinConfig

/**
 * Registry of product configuration resolvers.
 * Maps product codes to their config providers; unknown or missing codes use [InProvider].
 */
object ProductRegistry : ProductCountryResolver {

    /**
     * Base config shared by every provider. Each provider copies it and replaces only logo,
     * so mapPin and badge changes here reach all products.
     */
    private val config: ProductConfig = with(AppUiConfig) {
        ProductConfig(
            placeholder = mapPinBadge(),
            mapPin = BrandMapPinConfig(
                color = PinPalette.pinColor(),
                icon = mapPinIcon,
                contentDescription = PinLabels.contentDescription(),
            ),
        )
    }

    /**
     * This is declared after config, so when it initializes InProvider during registry setup,
     * InProvider reads a base config that is already set. Moving this line above config would have
     * InProvider copy an uninitialized value.
     */
    override val default: InProvider = InProvider

    override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
        // Matching is exact and case-sensitive. For example, resolve("HO", "FR") returns
        // HoProvider's config, while resolve("ho", "FR") or resolve(null, null) falls to else and
        // returns InProvider's config.
        return when (productCode) {
            "HO" -> HoProvider(countryCode)
            "SU" -> SuProvider(countryCode)
            "RE" -> ReProvider(countryCode)
            "HS" -> HsProvider(countryCode)
            "AS" -> FallbackProvider(countryCode)
            "IN" -> InProvider(countryCode)
            else -> default(countryCode)
        }
    }

    object InProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.inBrandColor,
        )

        override val default: ProductConfig = config

        /**
         * Returns the same instance on every call, whatever countryCode is, including null.
         */
        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }

    object SuProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.suBrandColor,
        )

        override val default: ProductConfig = config

        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }

    object HoProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.hoBrandColor,
        )

        override val default: ProductConfig = config

        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }

    object HsProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.hsBrandColor,
        )

        override val default: ProductConfig = config

        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }

    object ReProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.reBrandColor,
        )

        override val default: ProductConfig = config

        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }

    /**
     * Handles only the "AS" code, with asBrandColor; unknown codes reach InProvider, not this
     * provider.
     */
    object FallbackProvider : CountryLookup {
        private val config: ProductConfig = ProductRegistry.config.copy(
            logo = AppUiConfig.asBrandColor,
        )

        override val default: ProductConfig = config

        override fun invoke(countryCode: String?): ProductConfig {
            return default
        }

    }
}

/*
 * Picks a ProductConfig for a product code and a country code in two steps: resolve matches the
 * product code to one of eight nested rule objects, and that object's invoke operator matches the
 * country code to one of its two prebuilt configs. Each rule object builds its configs once, when
 * it is initialized, by copying defaultPolicy, so repeated calls return the same stored instances.
 * Product codes outside the eight fall back to HoRegionRules, reached through default.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchTwo

/**
 * Maps a product code and a country code to a ProductConfig. Every rule set copies defaultPolicy
 * and changes only logo, so placeholder and pin are the same in every result.
 */
object ProductRegionMap : ProductCountryResolver {

    // Must be initialized before the region rules below, which copy it.
    private val defaultPolicy = ProductConfig(
        placeholder = ThemeTokens.defaultImage(),
        mapPin = BrandMapPinConfig(
            color = ColorSwatchTwo.blue,
            icon = ThemeTokens.mapPinIcon(),
            contentDescription = BrandRegistry.pinContentDescription
        )
    )

    // Products without rules of their own use the HO rules.
    private val fallbackRules: HoRegionRules = ProductRegionMap.HoRegionRules

    /**
     * Both resolve's else branch and outside callers of default reach the HO rules through this
     * getter, which returns the stored fallbackRules.
     */
    override val default: HoRegionRules get() = fallbackRules

    /**
     * Country rules for AS: only an exact "CA" gets caPolicy; any other code, including null or
     * lowercase "ca", gets otherPolicy, because when compares strings exactly.
     */
    object AsRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.asCanadaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.asDefaultAppLink(),
        )
        /**
         * default mirrors invoke's else branch, so AsRegionRules.default is the same object as
         * AsRegionRules(null) or AsRegionRules("XX").
         */
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * Same shape as AsRegionRules with the CC logos: only an exact "CA" selects caPolicy.
     */
    object CcRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.ccCanadaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.ccDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * These rules also serve every unknown product code through ProductRegionMap.default, so a
     * change here reaches those products too; for example resolve("ZZ", "CA") ends at this
     * caPolicy.
     */
    object HoRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.hoCanadaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.hoDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * For HS, caPolicy covers both "CA" and "US" and carries the hsNorthAmericaAppLink logo; every
     * other code gets the hsDefaultAppLink config.
     */
    object HsRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.hsNorthAmericaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.hsDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA", "US" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * IN follows the CA-only pattern of AS, CC and HO.
     */
    object InRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.inCanadaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.inDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * PT follows HS: "CA" and "US" share caPolicy.
     */
    object PtRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.ptNorthAmericaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.ptDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA", "US" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * For RE, "MX" joins "CA" and "US" in getting caPolicy, so ReRegionRules("MX") returns the
     * reNorthAmericaAppLink config while HsRegionRules("MX") falls to otherPolicy.
     */
    object ReRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.reNorthAmericaAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.reDefaultAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA", "MX", "US" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * Both SU configs are built from calls to ThemeTokens.suAppLink(), so whether "CA", "MX" or
     * "US" yields a different logo from other codes depends only on what those calls return.
     */
    object SuRegionRules : CountryLookup {
        private val caPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.suAppLink(),
        )
        private val otherPolicy = ProductRegionMap.defaultPolicy.copy(
            logo = ThemeTokens.suAppLink(),
        )
        private val defaultPolicy = otherPolicy
        override val default: ProductConfig get() = defaultPolicy
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA", "MX", "US" -> caPolicy
            else -> otherPolicy
        }
    }

    /**
     * Matches the product code exactly, so null or a lowercase code takes the else branch, and
     * each branch calls the chosen rule object's invoke operator with the country code; for
     * example resolve("RE", "MX") gives ReRegionRules' caPolicy and resolve(null, "CA") gives
     * HoRegionRules' caPolicy.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "AS" -> AsRegionRules(countryCode)
            "CC" -> CcRegionRules(countryCode)
            "HO" -> HoRegionRules(countryCode)
            "HS" -> HsRegionRules(countryCode)
            "IN" -> InRegionRules(countryCode)
            "PT" -> PtRegionRules(countryCode)
            "RE" -> ReRegionRules(countryCode)
            "SU" -> SuRegionRules(countryCode)
            else -> default(countryCode)
        }

}

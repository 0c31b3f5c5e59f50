package app.brand

import androidx.compose.ui.graphics.Color
import app.hotel.Brand2
import app.hotel.BrandRegistry
import app.hotel.HotelType
import chi.mobile.model.ProductConfig
import chi.mobile.model.routeProduct

object BrandConfigs {

    /**
     * Used for any brand code not present in CONFIGS_BY_BRAND. contentDescription is left at the
     * constructor default.
     */
    private val DEFAULT_CONFIG = BrandMapPinConfig(
        color = Color.i(),
        icon = ThemeTokens.tokenT0,
    )

    /**
     * Keys are matched exactly and case-sensitively. BrandRegistry.getBrandSlotC() runs once, when
     * this map is built, and is not re-read later. In mapOf, a repeated key silently replaces the
     * earlier entry.
     */
    private val CONFIGS_BY_BRAND: Map<String, BrandMapPinConfig> = mapOf(
        "PN" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "EC" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "CC" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "GF" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "FA" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "LA" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "CM" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "EX" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "WG" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),

        "SW" to BrandMapPinConfig(
            color = Color.a(),
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.getBrandSlotC(),
        ),
    )

    /**
     * Null product or country codes are passed to routeProduct unchanged.
     */
    fun resolveRegion(
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ): ProductConfig {
        return ProductConfig.routeProduct(
            brandCode = brandCode,
            productCode = productCode,
            countryCode = countryCode,
        )
    }

    /**
     * Lookup is by exact brandCode. For example, "PN" hits its entry, while "pn" or an unknown
     * code gets DEFAULT_CONFIG.
     */
    fun getConfig(
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ) = CONFIGS_BY_BRAND[brandCode] ?: DEFAULT_CONFIG

    /**
     * When find returns no match, this returns false rather than throwing.
     */
    fun supportsUpscale(brandCode: String?, productCode: String?): Boolean {
        val type = Brand2.find(brandCode = brandCode, productCode = productCode)?.hotelType
            ?: return false
        return type.isAtLeast(HotelType.UPSCALE)
    }
}

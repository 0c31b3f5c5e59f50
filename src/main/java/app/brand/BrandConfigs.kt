/*
 * Builds the map-pin look (color, icon, content description) for a brand code. It also forwards
 * brand, product and country codes to ProductConfig.routeProduct, and checks a brand's hotel type
 * against HotelType.UPSCALE. Both pin tables take their icons from ThemeTokens, so reading either
 * one initializes ThemeTokens first. Nothing here changes after construction, so the methods can
 * be called in any order.
 */
package app.brand

import androidx.compose.ui.graphics.Color
import app.hotel.Brand2
import app.hotel.BrandRegistry
import app.hotel.HotelType
import chi.mobile.model.ProductConfig
import chi.mobile.model.routeProduct

object BrandConfigs {

    /**
     * getConfig returns this when brandCode has no entry. tokenT0 reads iconH1. No
     * contentDescription is passed, so BrandMapPinConfig's default for that field applies.
     */
    private val DEFAULT_CONFIG = BrandMapPinConfig(
        color = Color.Red,
        icon = ThemeTokens.tokenT0,
    )

    /**
     * Keys are matched exactly and case-sensitively. BrandRegistry.brandSlotC runs once, when
     * this map is built, and is not re-read later. In mapOf, a repeated key silently replaces the
     * earlier entry.
     */
    private val CONFIGS_BY_BRAND: Map<String, BrandMapPinConfig> = mapOf(
        "PN" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "EC" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "CC" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "GF" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "FA" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "LA" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "CM" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "EX" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "WG" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),

        "SW" to BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenP0,
            contentDescription = BrandRegistry.brandSlotC,
        ),
    )

    fun resolveRegion(
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ): ProductConfig {
        // The three codes go to routeProduct unchanged, and its ProductConfig is returned as is.
        // Neither pin table is read here, so a brand missing from CONFIGS_BY_BRAND still reaches
        // routeProduct.
        return ProductConfig.routeProduct(
            brandCode = brandCode,
            productCode = productCode,
            countryCode = countryCode,
        )
    }

    /**
     * The lookup is exact. "EC" gets its black tokenP0 entry, while "ec" or "ZZ" get
     * DEFAULT_CONFIG. The result is never null.
     */
    fun getConfig(
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ) = CONFIGS_BY_BRAND[brandCode] ?: DEFAULT_CONFIG

    fun supportsUpscale(brandCode: String?, productCode: String?): Boolean {
        // If this chain gives null, the method returns false before isAtLeast runs. A null
        // brandCode or productCode is handed to find as is.
        val type = Brand2.find(brandCode = brandCode, productCode = productCode)?.hotelType
            ?: return false
        return type.isAtLeast(HotelType.UPSCALE)
    }
}

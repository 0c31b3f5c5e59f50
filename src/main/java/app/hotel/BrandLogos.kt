/*
 * Maps a brand, product and country code to logo drawables and resource ids, plus a few brand-code
 * membership checks. Every lookup builds a BrandConfigResolver from configSource and reads one
 * field of the config it finds. If that field is 0, the code falls back to a default drawable.
 * loadLogoFor resolves both a logo id and a trademark-mark id, decodes both, and passes them to
 * layerMark, which pins the mark to the logo's bottom-end corner. No state is changed after
 * initialization, so calls can come in any order.
 */
package app.hotel

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object BrandLogos {

    /**
     * Lookup key for one logo: the three codes choose the config, and inverted and forMap choose
     * which variant pickResId returns.
     */
    data class BrandLogoParams constructor(
        val brandCode: String,
        val productCode: String?,
        val countryCode: String?,
        val inverted: Boolean,
        val forMap: Boolean,
    ) {
        /**
         * Delegates to the three-argument constructor with country "US", so both flags also end up
         * false.
         */
        constructor(
            brandCode: String,
            productCode: String?,
        ) : this(brandCode, productCode, "US")

        /**
         * Sets inverted and forMap to false, so a caller who wants a map or inverted variant must
         * use the primary constructor.
         */
        constructor(
            brandCode: String,
            productCode: String?,
            countryCode: String?,
        ) : this(brandCode, productCode, countryCode, false, false)
    }

    /**
     * Membership list for isMainBrand.
     */
    private val mainBrandCodes: List<String> = listOf(
        "ZO",
        "SC",
        "BL",
        "DR",
        "NW",
        "RF",
        "SN",
    )

    /**
     * Returned unchanged by getSubBrandCodes.
     */
    private val subBrandCodes: List<String> = listOf(
        "CX",
        "RA",
        "RD",
        "RB",
        "PD",
        "PK",
        "RR",
        "RV",
        "RC",
    )

    /**
     * Membership list for isRestrictedBrand.
     */
    private val otherBrandCodes: List<String> = listOf(
        "GF",
        "FA",
        "LA",
        "CM",
        "EX",
    )

    private val markedBrandCodes = listOf(
        "AC",
        "BR",
        "EV",
        "WS",
        "PN",
        "EC",
        "CC",
        "ZO",
        "SN",
        "SC",
        "BL",
        "DR",
        "RF",
        "NW",
    )

    /**
     * Source of both the logo and the mark configs; each lookup wraps it in a new
     * BrandConfigResolver.
     */
    private val configSource: BrandConfigs = rules

    private val brandSpecs: Map<String, BrandThemeConfig> = brandThemes

    private val themeDrawableIds: Map<String, Int> = mapOf(
        "theme_ascend" to R.drawable.logo_ascend_medium,
        "theme_cambria" to R.drawable.logo_cambria_medium,
        "theme_clarion" to R.drawable.logo_clarion_medium,
        "theme_clarion_international" to R.drawable.logo_clarion_international_medium,
        "theme_comfort_inn" to R.drawable.logo_comfort_inn_medium,
        "theme_comfort_suites" to R.drawable.logo_comfort_suites_medium,
        "theme_econolodge" to R.drawable.logo_econolodge_medium,
        "theme_mainstay" to R.drawable.logo_mainstay_medium,
        "theme_rodeway" to R.drawable.logo_rodeway_medium,
        "theme_quality" to R.drawable.logo_quality_medium,
        "theme_sleep" to R.drawable.logo_sleep_medium,
        "theme_suburban" to R.drawable.logo_suburban_medium,
        "theme_woodspring" to R.drawable.logo_woodspring_medium,
        "theme_zoetry" to R.drawable.logo_zoetry_medium,
        "theme_secrets" to R.drawable.logo_secrets_medium,
        "theme_breathless" to R.drawable.logo_breathless_medium,
        "theme_dreams" to R.drawable.logo_dreams_medium,
        "theme_now" to R.drawable.logo_nowhbar_medium,
        "theme_reflect" to R.drawable.logo_reflect_medium,
        "theme_sunscape" to R.drawable.logo_sunscape_medium,
        "theme_everhome" to R.drawable.logo_everhome_medium,
        "theme_rocketfuel" to R.drawable.logo_rocketfuel_medium,
        "theme_home" to R.drawable.logo_home_medium,
        "theme_stopover" to R.drawable.logo_stopover_medium,
        "theme_radisson_country_inn_and_suites" to R.drawable.logo_rdcarlson_medium,
        "theme_radisson_inn_and_suites" to R.drawable.logo_radisson_inn_medium,
        "theme_radisson" to R.drawable.logo_radisson_medium,
        "theme_radisson_blu" to R.drawable.logo_radisson_blu_medium,
        "theme_radisson_park_inn" to R.drawable.logo_park_inn_medium,
        "theme_radisson_park_plaza" to R.drawable.logo_radissonplaza_medium,
        "theme_radisson_red" to R.drawable.logo_radisson_red_medium,
        "theme_radisson_individuals" to R.drawable.logo_radisson_individuals_medium,
        "theme_radisson_collection" to R.drawable.logo_radisson_collection_medium,
    )

    @JvmStatic
    fun layerMark(brandLogoDrawable: Drawable, markDrawable: Drawable?): Drawable {
        if (markDrawable == null) {
            return brandLogoDrawable
        }

        // Starts empty so that addLayer can return the index of each layer, and those indices are
        // used by the size, inset and gravity calls.
        val layeredDrawable = LayerDrawable(emptyArray())

        val brandPosition = layeredDrawable.addLayer(brandLogoDrawable)

        // newDrawable gives the mark layer its own instance, so setting its size here does not
        // touch the drawable the caller passed in.
        val markPosition = layeredDrawable.addLayer(markDrawable.constantState!!.newDrawable())
        // The 32 by 32 mark sits in the bottom-end corner, and the logo gets a 16-pixel inset on
        // the right and bottom, so the mark overlaps only half of that margin.
        layeredDrawable.setLayerSize(markPosition, 32, 32)

        layeredDrawable.setLayerInsetRight(brandPosition, 16)
        layeredDrawable.setLayerInsetBottom(brandPosition, 16)
        layeredDrawable.setLayerGravity(markPosition, Gravity.BOTTOM or Gravity.END)

        return layeredDrawable
    }

    @JvmStatic
    fun loadLogoFor(context: Context, params: BrandLogoParams): Drawable {
        val brandLogoDrawable = decodeDrawable(context, logoResId(params))
        val markDrawable = decodeDrawable(context, trademarkType(params))

        requireNotNull(brandLogoDrawable) { throw IllegalArgumentException() }

        return layerMark(brandLogoDrawable, markDrawable)
    }

    @JvmStatic
    fun loadLogo(
        context: Context,
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ): Drawable {
        return loadLogoFor(
            context = context,
            params = BrandLogoParams(
                brandCode = brandCode,
                productCode = productCode,
                countryCode = countryCode,
            )
        )
    }

    @JvmStatic
    fun logoResId(params: BrandLogoParams): Int {
        val defaultResId = R.drawable.ic_logo

        val brandLogoConfig = BrandConfigResolver(
            brandLogoConfigs = configSource.brandLogoConfig,
            brandMarksConfigs = configSource.brandMarksConfig,
        ).findLogoConfig(
            brandCode = params.brandCode,
            productCode = params.productCode,
            countryCode = params.countryCode,
        )

        val resId = pickResId(
            params = params,
            brandLogoConfig = brandLogoConfig
        )

        return if (resId != 0) {
            resId
        } else {
            defaultResId
        }
    }

    @JvmStatic
    fun trademarkType(params: BrandLogoParams): Int {
        val trademarkValue = BrandConfigResolver(
            brandLogoConfigs = configSource.brandLogoConfig,
            brandMarksConfigs = configSource.brandMarksConfig,
        ).findMarksConfig(
            brandCode = params.brandCode,
            productCode = params.productCode,
            countryCode = params.countryCode,
        )

        return if (trademarkValue.isNotEmpty()) {
            if (trademarkValue.startsWith("tm", ignoreCase = true)) {
                R.drawable.mark_tm
            } else {
                R.drawable.mark_r
            }
        } else {
            0
        }
    }

    @JvmStatic
    fun logoResourceName(
        context: Context,
        brandCode: String,
        productCode: String?,
        country: String?,
    ): String {
        val brandLogoParams = BrandLogoParams(
            brandCode = brandCode,
            productCode = productCode,
            countryCode = country,
            inverted = false,
            forMap = true,
        )

        return context.resources.getResourceName(logoResId(brandLogoParams))
    }

    // Returns null when the id is 0 or the resource cannot be loaded
    private fun decodeDrawable(context: Context, @DrawableRes drawableId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (ex: Exception) {
            null
        }
    }

    @JvmStatic
    @DrawableRes
    fun primaryResId(brandCode: String, productCode: String?, countryCode: String?): Int {
        val defaultResId = R.drawable.logo_home

        val brandLogoConfig =
            BrandConfigResolver(configSource.brandLogoConfig, configSource.brandMarksConfig).findLogoConfig(
                brandCode = brandCode,
                productCode = productCode,
                countryCode = countryCode,
            )

        return if (brandLogoConfig.placeholderImageResId != 0) {
            brandLogoConfig.placeholderImageResId
        } else {
            defaultResId
        }
    }

    @JvmStatic
    @DrawableRes
    fun secondaryResId(brandCode: String, productCode: String?, countryCode: String?): Int {
        val defaultResId = R.drawable.logo_home

        val brandLogoConfig =
            BrandConfigResolver(configSource.brandLogoConfig, configSource.brandMarksConfig).findLogoConfig(
                brandCode = brandCode,
                productCode = productCode,
                countryCode = countryCode,
            )

        return if (brandLogoConfig.placeholderLogoResId != 0) {
            brandLogoConfig.placeholderLogoResId
        } else {
            defaultResId
        }
    }

    /**
     * Checks variants in priority order: map, then inverted, then regular. For example, with
     * forMap and inverted both true and mapResId 0, inverseResId is returned if it is nonzero.
     * Returns 0 only when every applicable id is 0.
     */
    private fun pickResId(params: BrandLogoParams, brandLogoConfig: BrandLogoConfig): Int {
        return if (params.forMap && brandLogoConfig.mapResId != 0) {
            brandLogoConfig.mapResId
        } else if (params.inverted && brandLogoConfig.inverseResId != 0) {
            brandLogoConfig.inverseResId
        } else if (brandLogoConfig.resId != 0) {
            brandLogoConfig.resId
        } else {
            0
        }
    }

    @JvmStatic
    fun getSubBrandCodes(): List<String> {
        return subBrandCodes
    }

    @JvmStatic
    fun isMainBrand(brandCode: String?): Boolean {
        return brandCode in mainBrandCodes
    }

    /**
     * The brands outside the main and sub-brand families; a null code returns false.
     */
    @JvmStatic
    fun isRestrictedBrand(brandCode: String?): Boolean {
        return brandCode in otherBrandCodes
    }

    @JvmStatic
    fun isWs(brandCode: String?): Boolean {
        return brandCode == "WS"
    }
}

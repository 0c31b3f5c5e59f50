package app.hotel

import java.util.HashMap
import ma0.c_2

/**
 * countryCodes holds nested BrandThemeConfig entries of the same shape and may be null.
 */
data class BrandThemeConfig(
    @field:c_2("theme") val theme: String = "",
    @field:c_2("countryCodes") val countryCodes: MutableMap<String, BrandThemeConfig>? = HashMap()
)

/*
 * Gson-mapped theme name with optional per-country overrides, nested recursively as further
 * BrandThemeConfig values.
 */
package app.hotel

import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class BrandThemeConfig(
    @field:SerializedName("theme") val theme: String = "",
    @field:SerializedName("countryCodes") val countryCodes: Map<String, BrandThemeConfig>? = HashMap()
)

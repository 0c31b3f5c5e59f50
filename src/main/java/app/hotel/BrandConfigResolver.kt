/*
 * Looks up brand logo and mark settings by joining brand, product and country codes into one
 * uppercase key. That key is matched in full against the regex keys of the supplied maps. The
 * first entry in map iteration order that matches wins; with no match, a default BrandLogoConfig
 * or an empty string is returned.
 */
package app.hotel

import java.util.Locale
import java.util.regex.Pattern

class BrandConfigResolver(
    private val brandLogoConfigs: Map<String, BrandLogoConfig>,
    private val brandMarksConfigs: Map<String, String>
) {
    
    /**
     * Each part is uppercased in Locale.US, and an empty part becomes "..". For example, brand
     * "ab", product null and country "es" give "AB..ES", which patterns must match whole.
     */
    private fun buildBrandKey(brandCode: String, productCode: String?, countryCode: String?): String {
        val keyBuilder = StringBuilder()
        if (brandCode.isNotEmpty()) {
            keyBuilder.append(brandCode.uppercase(Locale.US))
        } else {
            keyBuilder.append("..")
        }
        if (productCode.isNullOrEmpty()) {
            keyBuilder.append("..")
        } else {
            keyBuilder.append(productCode.uppercase(Locale.US))
        }
        if (countryCode.isNullOrEmpty()) {
            keyBuilder.append("..")
        } else {
            keyBuilder.append(countryCode.uppercase(Locale.US))
        }
        return keyBuilder.toString()
    }
    
    fun findLogoConfig(brandCode: String, productCode: String?, countryCode: String?): BrandLogoConfig {
        val key = buildBrandKey(brandCode, productCode, countryCode)
        for (entry in brandLogoConfigs.entries) {
            // Each key is recompiled on every lookup, and a malformed key throws
            // PatternSyntaxException from Pattern.compile.
            val pattern = Pattern.compile(entry.key)
            if (pattern.matcher(key).matches()) {
                return entry.value
            }
        }
        return BrandLogoConfig()
    }
    
    fun findMarksConfig(brandCode: String, productCode: String?, countryCode: String?): String {
        val key = buildBrandKey(brandCode, productCode, countryCode)
        for (entry in brandMarksConfigs.entries) {
            val pattern = Pattern.compile(entry.key)
            if (pattern.matcher(key).matches()) {
                return entry.value
            }
        }
        return ""
    }
}

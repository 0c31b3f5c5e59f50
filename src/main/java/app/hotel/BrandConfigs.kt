package app.hotel

import java.util.HashMap
import ma0.c_2

/**
 * Both maps default to empty HashMaps, never null, when not supplied.
 */
data class BrandConfigs(
    @field:c_2("logos") var brandLogoConfig: MutableMap<String, BrandLogoConfig> = HashMap(),
    @field:c_2("marks") var brandMarksConfig: MutableMap<String,  String> = HashMap()
)

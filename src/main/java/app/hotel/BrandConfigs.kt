/*
 * Gson-mapped container for the JSON "logos" and "marks" objects, both empty by default.
 */
package app.hotel

import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class BrandConfigs(
    @field:SerializedName("logos") var brandLogoConfig: MutableMap<String, BrandLogoConfig> = HashMap(),
    @field:SerializedName("marks") var brandMarksConfig: MutableMap<String,  String> = HashMap()
)

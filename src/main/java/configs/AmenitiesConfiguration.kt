/*
 * Holds a serializable map from amenity group codes to integer priorities. When the map is not
 * passed to the constructor or is absent from the serialized data, a built-in table of seventeen
 * codes is used.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.AmenitiesConfiguration")
data class AmenitiesConfiguration(
    val amenityGroupPriority: Map<String, Int> = defaultAmenityGroupPriority
) {
    companion object {
        /**
         * linkedMapOf keeps insertion order, so iterating this default yields codes in ascending
         * priority, 1 through 17.
         */
        private val defaultAmenityGroupPriority = linkedMapOf(
            "COFP" to 1,
            "HOTB" to 2,
            "PIHO" to 3,
            "PETS" to 4,
            "2PWP" to 5,
            "ARPT" to 6,
            "HIGH" to 7,
            "PRKT" to 8,
            "POUT" to 9,
            "NSKH" to 10,
            "BEAC" to 11,
            "BAKE" to 12,
            "LNDR" to 13,
            "EXRM" to 14,
            "KTCH" to 15,
            "BUSC" to 16,
            "MEET" to 17
        )
    }
}

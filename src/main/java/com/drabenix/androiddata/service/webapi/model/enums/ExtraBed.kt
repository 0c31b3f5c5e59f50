/*
 * Maps extra-bed options to amenity codes, and from looks up an option by either spelling.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class ExtraBed(val amenityCode: String) {
    NONE("NONE"),
    CRIB("CRIB"),
    ROLLAWAY("RLWY");

    companion object {
        /**
         * Both "RLWY" and "ROLLAWAY" give ROLLAWAY, and null or unknown text gives null.
         */
        fun from(value: String?): ExtraBed? {
            entries.forEach {
                if (it.name == value || it.amenityCode == value) {
                    return it
                }
            }
            return null
        }
    }
}

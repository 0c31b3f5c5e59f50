/*
 * Holds a postal address that can be passed between Android components as a Parcelable, and
 * formats it in three ways: a multi-line display string, a comma-joined location name and a
 * shorter search query.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.AddressType
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    var line1: String? = null,
    var line2: String? = null,
    var line3: String? = null,
    var city: String? = null,
    var subdivision: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    var county: String? = null,
    var addressType: AddressType? = null,
) : Parcelable {

    /**
     * Joins the non-null fields with ", " but keeps empty strings, so city "" with country "US"
     * gives ", US"; toString skips empty fields instead.
     */
    val locationName: String
        get() {
            return listOfNotNull(city, subdivision, postalCode, country).joinToString(", ")
        }

    /**
     * Each non-empty street line ends with a newline, so an address with only line1 "1 Main St"
     * gives "1 Main St\n", and an address with no non-empty fields gives "".
     */
    override fun toString(): String {
        val addressBuilder = StringBuilder()
        line1?.takeIf { it.isNotEmpty() }?.let {
            addressBuilder.append(it)
            addressBuilder.append("\n")
        }
        line2?.takeIf { it.isNotEmpty() }?.let {
            addressBuilder.append(it)
            addressBuilder.append("\n")
        }
        line3?.takeIf { it.isNotEmpty() }?.let {
            addressBuilder.append(it)
            addressBuilder.append("\n")
        }
        // Separators belong to the following field and follow only earlier text on the same line.
        // Example: "1 Main St", "Austin", "TX", "78701", "US" gives "1 Main St\nAustin, TX 78701,
        // US".
        city?.takeIf { it.isNotEmpty() }?.let { addressBuilder.append(it) }
        subdivision?.takeIf { it.isNotEmpty() }?.let {
            if (addressBuilder.isNotEmpty() && addressBuilder.last() != '\n') addressBuilder.append(", ")
            addressBuilder.append(it)
        }
        postalCode?.takeIf { it.isNotEmpty() }?.let {
            if (addressBuilder.isNotEmpty() && addressBuilder.last() != '\n') addressBuilder.append(" ")
            addressBuilder.append(it)
        }
        country?.takeIf { it.isNotEmpty() }?.let {
            if (addressBuilder.isNotEmpty() && addressBuilder.last() != '\n') addressBuilder.append(", ")
            addressBuilder.append(it)
        }
        return addressBuilder.toString()
    }
}

/**
 * Leaves out the street lines and the postal code; city "Austin", subdivision null and country
 * "US" give "Austin, US".
 */
fun Address.toSearchQuery(): String =
    listOfNotNull(
        city,
        subdivision,
        country,
    ).joinToString(", ")

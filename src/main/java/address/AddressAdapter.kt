/*
 * Holds a serializable, immutable postal address that implements Address2, with value-based
 * equality, hashing and a readable string form built from the same eight nullable fields. Every
 * field defaults to null, so a partial address or an empty one is valid. The SerialName fixes the
 * name kotlinx.serialization records for this class, independent of its Kotlin package.
 */
package address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import chi.mobile.model.Address2

@Serializable
@SerialName("chi.mobile.provider.webapi.guestprofile.model.AddressAdapter")
class AddressAdapter(
    override val line1: String? = null,
    override val line2: String? = null,
    override val line3: String? = null,
    override val city: String? = null,
    override val county: String? = null,
    override val subdivision: String? = null,
    override val postalCode: String? = null,
    override val country: String? = null,
) : Address2 {

    /**
     * Only another AddressAdapter can be equal, so a different Address2 implementation with
     * identical fields compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressAdapter) return false
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (line3 != other.line3) return false
        if (city != other.city) return false
        if (county != other.county) return false
        if (subdivision != other.subdivision) return false
        if (postalCode != other.postalCode) return false
        if (country != other.country) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash for a null field is 0, so an all-null address hashes to 0; Int overflow from the
        // repeated multiply by 31 wraps silently.
        var result = line1.hashCode()
        result = 31 * result + line2.hashCode()
        result = 31 * result + line3.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + county.hashCode()
        result = 31 * result + subdivision.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    /**
     * Null fields print as the text null.
     */
    override fun toString(): String {
        return "AddressAdapter(" +
            "line1=$line1, " +
            "line2=$line2, " +
            "line3=$line3, " +
            "city=$city, " +
            "county=$county, " +
            "subdivision=$subdivision, " +
            "postalCode=$postalCode, " +
            "country=$country" +
            ")"
    }
}

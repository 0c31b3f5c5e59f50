/*
 * Serializable address that implements the shared Address2 model interface, with every field
 * optional.
 */
package webapi.model

import chi.mobile.model.Address2 as Address2Model
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All eight fields default to null, so any key missing from the input decodes as null.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.model.Address")
data class Address2(
    override val line1: String? = null,
    override val line2: String? = null,
    override val line3: String? = null,
    override val city: String? = null,
    override val subdivision: String? = null,
    override val county: String? = null,
    override val postalCode: String? = null,
    override val country: String? = null,
): Address2Model {
    /**
     * Replaces the generated toString so the output is labelled Address instead of Address2, and
     * null fields print as null.
     */
    override fun toString(): String =
        "Address(line1=$line1, line2=$line2, line3=$line3, city=$city," +
            " subdivision=$subdivision, county=$county, postalCode=$postalCode," +
            " country=$country)"
}

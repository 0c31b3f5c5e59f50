/*
 * Serializable guest address that fills the Address2 properties and adds an addressType. Every
 * field is nullable and defaults to null, so a partial payload still decodes.
 */
package app.guestprofile2

import chi.mobile.model.Address2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the Kotlin qualified name in the descriptor and in any
 * polymorphic type tag.
 */
@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestAddress")
data class GuestAddress(
    override val line1: String? = null,
    override val line2: String? = null,
    override val line3: String? = null,
    override val city: String? = null,
    override val county: String? = null,
    override val subdivision: String? = null,
    override val postalCode: String? = null,
    override val country: String? = null,
    val addressType: String? = null
) : Address2

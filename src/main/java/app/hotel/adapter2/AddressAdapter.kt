/*
 * Exposes GraphQL address fields through the Address model, reading each property from the wrapped
 * fields on every access with no conversion. As a data class, its equality follows the wrapped
 * fields.
 */
package app.hotel.adapter2

import app.hotel.graphql.AddressFields
import chi.mobile.model.Address

internal data class AddressAdapter(private val fields: AddressFields): Address {
	override val postalCode: String? get() = fields.postalCode

	override val city: String? get() = fields.city

	override val line3: String? get() = fields.line3

	override val line2: String? get() = fields.line2

	override val line1: String? get() = fields.line1

	override val subdivision: String? get() = fields.subdivision

	override val country: String? get() = fields.country

	override val county: String? get() = fields.county
}

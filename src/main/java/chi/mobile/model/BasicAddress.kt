/*
 * A plain nullable Address2 in which all eight fields default to null, so BasicAddress() gives an
 * empty address.
 */
package chi.mobile.model

data class BasicAddress(
    override val line1: String? = null,
    override val line2: String? = null,
    override val line3: String? = null,
    override val city: String? = null,
    override val subdivision: String? = null,
    override val county: String? = null,
    override val postalCode: String? = null,
    override val country: String? = null
) : Address2

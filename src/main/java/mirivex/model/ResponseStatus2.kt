/*
 * Outcome values; response classes default their responseStatus field to OK.
 */
package mirivex.model

import kotlinx.serialization.SerialName

@SerialName("chi.mobile.provider.mirivex.model.ResponseStatus")
enum class ResponseStatus2 { ERROR, OK, PARTIAL }

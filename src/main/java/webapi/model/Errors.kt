/*
 * Holds input and output error maps, both empty by default, so a no-argument instance carries no
 * errors.
 */
package webapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized name is fixed to the string shown.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.model.Errors")
data class Errors(
    val inputErrors: Map<String, String> = emptyMap(),
    val outputErrors: Map<String, String> = emptyMap()
)

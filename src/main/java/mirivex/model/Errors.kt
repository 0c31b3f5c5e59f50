/*
 * Serializable error set; merge returns a new combined instance and changes neither input.
 */
package mirivex.model

import kotlinx.serialization.Serializable

@Serializable
data class Errors(
    private val allErrors: List<String> = listOf(),
    val inputErrors: Map<String, String> = mapOf(),
    val outputErrors: Map<String, String> = mapOf()
) {
    /**
     * On a duplicate map key, the value from other wins.
     */
    fun merge(other: Errors) = Errors(allErrors + other.allErrors,
        inputErrors + other.inputErrors,
        outputErrors + other.outputErrors)
}

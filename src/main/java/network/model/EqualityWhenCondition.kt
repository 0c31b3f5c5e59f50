/*
 * Serializable two-way equality test whose JSON form is the string "is" or "is-not".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EqualityWhenCondition(private val value: String) {
    @SerialName("is")
    Is("is"),

    /**
     * kotlinx.serialization reads and writes each constant through its SerialName annotation.
     */
    @SerialName("is-not")
    IsNot("is-not")
}

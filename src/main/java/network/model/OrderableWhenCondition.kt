/*
 * Comparison operators for orderable values, encoded as the @SerialName strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderableWhenCondition(private val serialName: String) {
    @SerialName("is")
    Is("is"),

    /**
     * The hyphenated text "is-not" decodes to IsNot, and a string matching no entry fails
     * decoding.
     */
    @SerialName("is-not")
    IsNot("is-not"),

    @SerialName("is-below")
    IsBelow("is-below"),

    @SerialName("is-above")
    IsAbove("is-above")
}

/*
 * Lists the two boolean checks, serialized by their SerialName strings "is-true" and "is-false".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BooleanWhenCondition(private val `value`: String) {
    @SerialName("is-true")
    IsTrue("is-true"),
    @SerialName("is-false")
    IsFalse("is-false"),
}

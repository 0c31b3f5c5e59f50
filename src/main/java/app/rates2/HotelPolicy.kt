/*
 * Sorts policy texts by key: GENERAL and PET become lists (empty if absent), other keys stay a
 * map; equality uses only the source map.
 */
package app.rates2

class HotelPolicy(
    private val policies: Map<String, List<String>> = emptyMap(),
) {
    val generalPolicies = policies["GENERAL"].orEmpty()
    val petPolicies = policies["PET"].orEmpty()
    /**
     * Keys match case-sensitively, so a "general" key lands here.
     */
    val otherPolicies = policies.filterKeys { it !in listOf("GENERAL", "PET") }

    override fun toString(): String = "HotelPolicy(policies=$policies)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelPolicy) return false

        if (policies != other.policies) return false

        return true
    }

    override fun hashCode(): Int {
        return policies.hashCode()
    }
}

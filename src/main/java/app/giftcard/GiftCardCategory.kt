/*
 * Pairs a category name with its list of code strings, and compares and hashes instances by both
 * fields.
 */
package app.giftcard

class GiftCardCategory(
    val name: String,
    val codes: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCardCategory) return false

        if (name != other.name) return false
        // List equality depends on order, so the same codes in a different order make the
        // categories unequal.
        if (codes != other.codes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + codes.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftCardCategory(name=$name, codes=$codes)"
    }
}

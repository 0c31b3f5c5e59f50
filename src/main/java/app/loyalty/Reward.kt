package app.loyalty

/**
 * category is a plain String here, not a Category instance; it and image may be missing.
 */
interface Reward {

    val image: MerchantImage?

    val category: String?

    val awards: List<AwardCode>

    val attributes: MerchantAttributes

    val code: String

    val name: String
}

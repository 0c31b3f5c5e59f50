package benefit

import org.joda.time.LocalDate

/**
 * A benefit code (voucher) the guest applied, as the voucher store keeps it: the codes, its
 * status and validity dates, the client it belongs to and the rate plans it unlocks.
 */
data class BenefitCodeDto(
    val discountCode: String? = null,
    val singleUseCode: String? = null,
    val guid: String? = null,
    val discountStatus: String? = null,
    val createDate: LocalDate? = null,
    val expiryDate: LocalDate? = null,
    val ratePlans: List<RatePlanItem>? = null,
    val clientId: String? = null,
) {
    data class RatePlanItem(
        val ratePlanCode: String?,
        val name: String?,
        val secondaryName: String?,
    )
}

/*
 * Declares reading and writing of one nullable BenefitCodeDto voucher.
 */
package app.voucher

import benefit.BenefitCodeDto

interface VoucherHolder {
    fun getVoucher(): BenefitCodeDto?
    fun setVoucher(voucher: BenefitCodeDto?)
}

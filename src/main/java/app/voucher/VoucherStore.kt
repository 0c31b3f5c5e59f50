/*
 * Holds one nullable voucher in a MutableStateFlow that starts as null; getVoucher reads its
 * current value.
 */
package app.voucher

import benefit.BenefitCodeDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class VoucherStore : VoucherHolder {
    private val voucherFlow: MutableStateFlow<BenefitCodeDto?> = MutableStateFlow(value = null)

    override fun getVoucher(): BenefitCodeDto? {
        return voucherFlow.value
    }

    override fun setVoucher(voucher: BenefitCodeDto?) {
        // The lambda ignores the old value, so passing null clears the voucher.
        voucherFlow.update { voucher }
    }
}

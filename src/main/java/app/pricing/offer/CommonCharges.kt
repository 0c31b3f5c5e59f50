package app.pricing.offer

import app.resources4.d_2
import app.resources4.e_2
import app.resources4.g_2

internal object CommonCharges : e_2<d_2> {
    private val platformDetails = g_2()

    /**
     * Created once, on first access to CommonCharges.
     */
    val defaultRate = d_2(CompanyDetailsAdapter.defaultRate)
}

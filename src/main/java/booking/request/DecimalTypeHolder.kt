package booking.request

import qx.l_2

class DecimalTypeHolder {
  public companion object {
    /**
     * One shared instance, pairing the name BigInteger with the Decimal class path.
     */
    public val decimalType: l_2 = l_2("BigInteger", "chi.mobile.model.math.Decimal")
  }
}

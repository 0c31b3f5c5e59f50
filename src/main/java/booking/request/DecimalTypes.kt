package booking.request

import qx.l_2

public class DecimalTypes {
    public companion object {
        /**
         * Created once when the companion initializes; every caller shares this instance.
         */
        public val decimalType: l_2 = l_2("BigDecimal", "chi.mobile.model.math.Decimal")
    }
}

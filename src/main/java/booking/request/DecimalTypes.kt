/*
 * Holds one Apollo scalar descriptor pairing the schema type BigDecimal with a decimal class.
 */
package booking.request

import com.apollographql.apollo.api.CustomScalarType

public class DecimalTypes {
    public companion object {
        public val decimalType: CustomScalarType = CustomScalarType("BigDecimal", "chi.mobile.model.math.Decimal")
    }
}

/*
 * Shares one custom scalar descriptor mapping GraphQL BigInteger to a Decimal class name.
 */
package booking.request

import com.apollographql.apollo.api.CustomScalarType

class DecimalTypeHolder {
  public companion object {
    public val decimalType: CustomScalarType = CustomScalarType("BigInteger", "chi.mobile.model.math.Decimal")
  }
}

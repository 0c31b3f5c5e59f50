/*
 * Models how a stay is paid, with each kind reporting whether it is restricted.
 */
package chi.mobile.model

import hotel.domain.TaxScope

sealed class PaymentMethod{
  abstract fun isRestricted(): Boolean

  data class CreditCard (
    val cardType: String,
    val cardTypeName: String,
    val cardNumber: String
  ) : PaymentMethod(){
    override fun isRestricted() = false
  }
  data class DirectPay (val chargeType: TaxScope) : PaymentMethod(){
    /**
     * Only a TaxScope of ALL is unrestricted here, while credit cards never are and the three
     * objects always are.
     */
    override fun isRestricted() = chargeType != TaxScope.ALL
    }
  object Unavailable : PaymentMethod() {
    override fun isRestricted()= true
  }
  object Blocked : PaymentMethod() {
    override fun isRestricted()= true
  }
  object Disabled : PaymentMethod() {
    override fun isRestricted()= true
  }
}

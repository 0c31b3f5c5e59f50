/*
 * Parcelable purchase receipt holding ten non-null fields, and equals, hashCode and toString cover
 * all of them. writeToParcel and ReceiptCreator.createFromParcel must handle the fields in the
 * same order with matching calls, because a parcel is read back by position. The static CREATOR
 * field is how Android finds the creator.
 */
package points.receipt

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Currency
import java.math.BigDecimal
import org.joda.time.DateTime

class PointsPlusCashReceipt(
  val hotelId: String,
  val transactionId: String,
  val transactionDate: DateTime,
  val pointsPurchased: Int,
  val purchaseAmount: BigDecimal,
  val currency: Currency,
  val creditCardName: String,
  val creditCardType: String,
  val creditCardTypeName: String,
  val creditCardNumber: String
) : Parcelable {
  /**
   * 0 marks that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PointsPlusCashReceipt) return false

    if (hotelId != other.hotelId) return false
    if (transactionId != other.transactionId) return false
    if (transactionDate != other.transactionDate) return false
    if (pointsPurchased != other.pointsPurchased) return false
    if (purchaseAmount != other.purchaseAmount) return false
    if (currency != other.currency) return false
    if (creditCardName != other.creditCardName) return false
    if (creditCardType != other.creditCardType) return false
    if (creditCardTypeName != other.creditCardTypeName) return false
    if (creditCardNumber != other.creditCardNumber) return false

    return true
  }

  /**
   * Each step multiplies by 31 and adds the next field's hash, wrapping on Int overflow. If
   * hotelId hashed to 1 and transactionId to 2, the value would be 33 before transactionDate.
   * pointsPurchased adds its own value.
   */
  override fun hashCode(): Int {
    var result = hotelId.hashCode()
    result = 31 * result + transactionId.hashCode()
    result = 31 * result + transactionDate.hashCode()
    result = 31 * result + pointsPurchased
    result = 31 * result + purchaseAmount.hashCode()
    result = 31 * result + currency.hashCode()
    result = 31 * result + creditCardName.hashCode()
    result = 31 * result + creditCardType.hashCode()
    result = 31 * result + creditCardTypeName.hashCode()
    result = 31 * result + creditCardNumber.hashCode()
    return result
  }

  override fun toString(): String =
    StringBuilder("PointsPlusCashReceipt(").apply {
      append("hotelId=$hotelId, ")
      append("transactionId=$transactionId, ")
      append("transactionDate=$transactionDate, ")
      append("pointsPurchased=$pointsPurchased, ")
      append("purchaseAmount=$purchaseAmount, ")
      append("currency=$currency, ")
      append("creditCardName=$creditCardName, ")
      append("creditCardType=$creditCardType, ")
      append("creditCardTypeName=$creditCardTypeName, ")
      append("creditCardNumber=$creditCardNumber)")
    }.toString()

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(hotelId)
    dest.writeString(transactionId)
    // DateTime and BigDecimal are written as Serializable and cast back on reading.
    dest.writeSerializable(transactionDate)
    dest.writeInt(pointsPurchased)
    dest.writeSerializable(purchaseAmount)
    dest.writeParcelable(currency, flags)
    dest.writeString(creditCardName)
    dest.writeString(creditCardType)
    dest.writeString(creditCardTypeName)
    dest.writeString(creditCardNumber)
  }

  class ReceiptCreator : Parcelable.Creator<PointsPlusCashReceipt> {
    /**
     * The !! checks and casts throw if a slot holds null or another type, which happens when the
     * read order drifts from writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): PointsPlusCashReceipt =
      PointsPlusCashReceipt(
        hotelId = parcel.readString()!!,
        transactionId = parcel.readString()!!,
        transactionDate = parcel.readSerializable() as DateTime,
        pointsPurchased = parcel.readInt(),
        purchaseAmount = parcel.readSerializable() as BigDecimal,
        currency = parcel.readParcelable(PointsPlusCashReceipt::class.java.classLoader)!!,
        creditCardName = parcel.readString()!!,
        creditCardType = parcel.readString()!!,
        creditCardTypeName = parcel.readString()!!,
        creditCardNumber = parcel.readString()!!
      )

    /**
     * Slots start as null for the caller to fill.
     */
    override fun newArray(size: Int): Array<PointsPlusCashReceipt?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PointsPlusCashReceipt> = ReceiptCreator()
  }
}

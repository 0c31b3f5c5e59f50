/*
 * Reads and writes the directBillPayment object of UpdatePaymentMutation, which holds two optional
 * strings, departmentCode and chargeType. fromJson reads them in any order, and toJson writes them
 * back in a fixed order. PaymentAdapter calls it through obj().nullable().
 */
package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.DirectBillPayment
import java.io.IOException
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DepartmentChargeAdapter : Adapter<DirectBillPayment> {
  private val RESPONSE_NAMES: List<String> = listOf("departmentCode", "chargeType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectBillPayment {
    var departmentCode: String? = null
    var chargeType: String? = null
    // Neither field is checked afterwards, so an empty object {} yields a DirectBillPayment with
    // both values null rather than an error.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> departmentCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> chargeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DirectBillPayment(departmentCode = departmentCode, chargeType = chargeType)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectBillPayment) {
    // A null value is written as JSON null under its name, not omitted.
    writer.name("departmentCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.departmentCode)
    writer.name("chargeType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.chargeType)
  }
}

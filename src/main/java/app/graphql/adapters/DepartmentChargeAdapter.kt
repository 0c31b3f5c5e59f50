package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.DirectBillPayment
import java.io.IOException

/**
 * Both fields are optional: a missing key never fails the read, and that field stays null.
 */
object DepartmentChargeAdapter : qx.a_2<DirectBillPayment> {
  private val RESPONSE_NAMES: List<String> = listOf("departmentCode", "chargeType")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): DirectBillPayment {
    var departmentCode: String? = null
    var chargeType: String? = null
    while (true) {
      // Case numbers are positions in RESPONSE_NAMES, so reordering that list without the cases
      // would swap the fields.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> departmentCode = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> chargeType = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return DirectBillPayment(departmentCode = departmentCode, chargeType = chargeType)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: DirectBillPayment) {
    writer.A0("departmentCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.departmentCode)
    writer.A0("chargeType")
    qx.b_2.i.b(writer, customScalarAdapters, value.chargeType)
  }
}

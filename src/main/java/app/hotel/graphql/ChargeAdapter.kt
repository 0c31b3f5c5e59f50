package app.hotel.graphql

import app.hotel.graphql.PaymentDetails.DirectBillPayment

object ChargeAdapter : qx.a_2<DirectBillPayment> {
    private val RESPONSE_FIELDS = listOf("chargeType", "departmentCode")

    /**
     * Both fields are optional. The else branch builds DirectBillPayment without null checks, so a
     * response missing either one leaves it null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): DirectBillPayment {
        var chargeType: String? = null
        var departmentCode: String? = null

        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> chargeType = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> departmentCode = qx.b_2.i.a(reader, customScalarAdapters)
                else -> return DirectBillPayment(chargeType, departmentCode)
            }
        }
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: DirectBillPayment) {
        writer.A0("chargeType")
        qx.b_2.i.b(writer, customScalarAdapters, value.chargeType)
        writer.A0("departmentCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.departmentCode)
    }
}

/*
 * Converts DirectBillPayment to and from JSON through its two nullable string fields, chargeType
 * and departmentCode. fromJson and toJson use the same two names, so an object with neither key
 * still reads back as a DirectBillPayment holding two nulls.
 */
package app.hotel.graphql

import app.hotel.graphql.PaymentDetailFields.DirectBillPayment
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChargeAdapter : Adapter<DirectBillPayment> {
    private val RESPONSE_FIELDS = listOf("chargeType", "departmentCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectBillPayment {
        var chargeType: String? = null
        var departmentCode: String? = null

        while (true) {
            // The index from selectName matches RESPONSE_FIELDS by position, so reordering that
            // list means renumbering these branches; a key given twice overwrites the earlier
            // value.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> chargeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> departmentCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return DirectBillPayment(chargeType, departmentCode)
            }
        }
    }

    /**
     * Writes only the two name/value pairs; opening and closing the enclosing JSON object is left
     * to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectBillPayment) {
        writer.name("chargeType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.chargeType)
        writer.name("departmentCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.departmentCode)
    }
}

/*
 * Writes a DirectBillPaymentRequest as the members of a GraphQL input object. chargeType is always
 * written, and departmentCode only when it is Optional.Present. Reading throws, because the
 * adapter only writes.
 */
package app.graphql.adapter

import booking.request.DirectBillPaymentRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChargeInputAdapter: Adapter<DirectBillPaymentRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectBillPaymentRequest) {
        writer.name("chargeType")
        StringAdapter.toJson(writer, customScalarAdapters, value.chargeType)
      // An Absent departmentCode leaves out the key entirely, while Present(null) sends an
      // explicit JSON null.
      if (value.departmentCode is Optional.Present) {
        writer.name("departmentCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.departmentCode)
      }
    }
}

package app.graphql.adapter

import booking.request.DirectBillPaymentRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object ChargeInputAdapter: Adapter<DirectBillPaymentRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectBillPaymentRequest) {
        // chargeType is always sent. departmentCode is sent only when Present, and Present(null)
        // writes an explicit null.
        writer.name("chargeType")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.chargeType)
      if (value.departmentCode is Optional.Present) {
        writer.name("departmentCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.departmentCode)
      }
    }
}

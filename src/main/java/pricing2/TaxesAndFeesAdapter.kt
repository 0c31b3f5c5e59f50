package pricing2

import app.hotel.graphql.ChargeItemAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads the TaxesAndFees fragment from the Reservation object it is spread into: the "fees" and
 * "taxes" lists. Each entry is buffered (obj(true)) so that its TaxFeeChargeFields can be read
 * again from the start after __typename.
 */
object TaxesAndFeesAdapter : Adapter<TaxesAndFees> {
    private val RESPONSE_NAMES = listOf("fees", "taxes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxesAndFees {
        var fees: List<TaxesAndFees.Fee>? = null
        var taxes: List<TaxesAndFees.Tax>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fees = FeeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> taxes = TaxAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TaxesAndFees(fees = fees, taxes = taxes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaxesAndFees) {
        writer.name("fees")
        FeeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
        writer.name("taxes")
        TaxAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    }

    private val TYPENAME = listOf("__typename")

    private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        var typename: String? = null
        while (true) {
            when (reader.selectName(TYPENAME)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        return typename ?: missingField(reader, "__typename")
    }

    private object FeeAdapter : Adapter<TaxesAndFees.Fee> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxesAndFees.Fee {
            val typename = readTypename(reader, customScalarAdapters)
            return TaxesAndFees.Fee(typename, ChargeItemAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaxesAndFees.Fee) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
        }
    }

    private object TaxAdapter : Adapter<TaxesAndFees.Tax> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxesAndFees.Tax {
            val typename = readTypename(reader, customScalarAdapters)
            return TaxesAndFees.Tax(typename, ChargeItemAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaxesAndFees.Tax) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
        }
    }
}

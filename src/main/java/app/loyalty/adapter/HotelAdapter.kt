package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Address2
import app.loyalty.activity.GetDorraNorStatementQuery.BrandProduct
import app.loyalty.activity.GetDorraNorStatementQuery.Value
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAdapter : Adapter<Value> {
    /**
     * The when branches follow this order: 0 code, 1 name, 2 brandProduct, 3 address.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code", "name", "brandProduct", "address")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                // name goes through NullableStringAdapter, not the StringAdapter used for code. The write side
                // matches, so change both together.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> brandProduct = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> address = AddressAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only code and address are checked. name and brandProduct may be null in the returned
        // Value.
        if (code == null) missingField(reader,"code")
        if (address == null) missingField(reader,"address")
        return Value(code, name, brandProduct, address)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters,value.code)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandProduct")
        BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters,value.brandProduct)
        writer.name("address")
        AddressAdapter.obj().toJson(writer, customScalarAdapters,(value.address))
    }
}

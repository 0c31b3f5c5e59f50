/*
 * Converts AccountMatchStatus to and from its raw string form: reading takes the next JSON string
 * and maps it through fromRawValue, and writing emits rawValue as a bare value.
 */
package app.graphql.adapter

import booking.request.AccountMatchStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object IdWrapperAdapter : Adapter<AccountMatchStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMatchStatus {
    val rawValue = reader.nextString()
    // The !! turns a null from nextString() into a NullPointerException before fromRawValue is
    // reached.
    return AccountMatchStatus.fromRawValue(rawValue!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AccountMatchStatus) {
    writer.value(value.rawValue)
  }
}

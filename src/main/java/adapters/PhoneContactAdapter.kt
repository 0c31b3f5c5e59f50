/*
 * Reads and writes a ContactDetails object whose single field, primaryPhone, is an optional nested
 * object handled by PhoneNumberAdapter.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.ContactDetails
import app.hotel.availability.GetPropertyDetailsPageQuery.PrimaryPhone
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PhoneContactAdapter : Adapter<ContactDetails> {
  private val fieldNames = listOf("primaryPhone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactDetails {
    var primaryPhone: PrimaryPhone? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj() reads the nested object in place, and nullable() turns a JSON null into a null
        // primaryPhone. If the key is absent, the variable simply stays null, so an empty object
        // gives ContactDetails(primaryPhone = null).
        0 -> primaryPhone = PhoneNumberAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContactDetails(
      primaryPhone = primaryPhone
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContactDetails) {
    writer.name("primaryPhone")
    PhoneNumberAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.primaryPhone)
  }
}

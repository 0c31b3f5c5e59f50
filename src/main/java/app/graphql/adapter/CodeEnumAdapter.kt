/*
 * Converts ComplementBedType to and from its raw JSON string, reading through
 * ComplementBedType.fromRawValue and writing the value's rawValue.
 */
package app.graphql.adapter

import booking.request.ComplementBedType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CodeEnumAdapter: Adapter<ComplementBedType> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplementBedType {
		// The !! throws NullPointerException if the JSON holds null here, so this adapter expects
		// a non-null string.
		val rawValue = reader.nextString()!!
		return ComplementBedType.fromRawValue(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplementBedType) {
		writer.value(value.rawValue)
	}
}

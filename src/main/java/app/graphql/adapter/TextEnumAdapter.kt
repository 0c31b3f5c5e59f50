/*
 * Converts CheckInStatus2 to and from its raw JSON string, parsing through
 * CheckInStatus2.fromRawValue and writing rawValue back out.
 */
package app.graphql.adapter

import booking.request.CheckInStatus2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TextEnumAdapter: Adapter<CheckInStatus2> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInStatus2 {
		// The !! makes a JSON null throw NullPointerException, so this adapter expects a string
		// value.
		val rawValue = reader.nextString()!!
		return CheckInStatus2.fromRawValue(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInStatus2) {
		writer.value(value.rawValue)
	}
}

/*
 * Maps UpsellStatus to and from its raw JSON string, using UpsellStatus.safeValueOf when reading
 * and rawValue when writing.
 */
package app.graphql.adapter

import booking.request.UpsellStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LabelEnumAdapter: Adapter<UpsellStatus> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsellStatus {
		// A JSON null makes the !! throw NullPointerException before safeValueOf is reached.
		val rawValue = reader.nextString()!!
		return UpsellStatus.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsellStatus) {
		writer.value(value.rawValue)
	}
}

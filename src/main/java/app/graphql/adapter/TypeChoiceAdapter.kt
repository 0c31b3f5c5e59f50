/*
 * Converts Platform enum values to and from raw GraphQL strings.
 */
package app.graphql.adapter

import booking.request.Platform
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypeChoiceAdapter : Adapter<Platform> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platform {
		// Unlike the other enum adapters here, the lookup goes through fromRawValue rather than
		// safeValueOf. A JSON null fails at the !! first.
		return Platform.fromRawValue(reader.nextString()!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Platform) {
		writer.value(value.rawValue)
	}
}

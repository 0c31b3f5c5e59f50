/*
 * Apollo adapter that keeps a value as raw JSON text. Reading captures the next value as a string,
 * and writing emits the string again as structured JSON.
 */
package app.hotel.adapter2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal class StringJsonAdapter: Adapter<String> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String =
		reader.readString()

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
		writer.writeJson(value)
	}
}

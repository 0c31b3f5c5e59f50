package app.hotel.adapter2

import api.Adapter
import api.CustomScalarAdapters
import jsonstream.JsonReader
import jsonstream.JsonWriter

/**
 * Carries a raw JSON value as text. Reading re-serializes the next value, and writing emits the
 * parsed tokens, not a quoted string.
 */
internal class StringJsonAdapter: Adapter<String> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String =
		reader.readString()

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
		writer.writeJson(value)
	}
}

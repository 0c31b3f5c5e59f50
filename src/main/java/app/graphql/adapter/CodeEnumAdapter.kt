package app.graphql.adapter

import booking.request.ComplementBedType
import qx.Adapter
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object CodeEnumAdapter: Adapter<ComplementBedType> {
	/**
	 * A JSON null fails the non-null assertion with NullPointerException instead of yielding a
	 * value.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplementBedType {
		val rawValue = reader.nextString()!!
		return ComplementBedType.fromRawValue(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplementBedType) {
		// Writes rawValue, the same string fromJson passes to fromRawValue.
		writer.value(value.rawValue)
	}
}

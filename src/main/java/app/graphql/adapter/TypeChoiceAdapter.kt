package app.graphql.adapter

import booking.request.Platform
import qx.Adapter
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object TypeChoiceAdapter : Adapter<Platform> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platform {
		// A null from nextString() throws NullPointerException at the !!.
		return Platform.fromRawValue(reader.nextString()!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Platform) {
		// Writes rawValue only.
		writer.Q0(value.rawValue)
	}
}

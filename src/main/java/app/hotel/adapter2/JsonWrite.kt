package app.hotel.adapter2

import jsonstream.JsonWriter

/**
 * json must hold one complete JSON value. Its tokens are written to this writer.
 */
internal fun JsonWriter.writeJson(json: String) {
	jsonReader(json).copyValue(this)
}

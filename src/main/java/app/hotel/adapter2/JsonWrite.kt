/*
 * Parses a JSON string and writes its value into this writer.
 */
package app.hotel.adapter2

import com.apollographql.apollo.api.json.JsonWriter

internal fun JsonWriter.writeJson(json: String) {
	jsonReader(json).copyValue(this)
}

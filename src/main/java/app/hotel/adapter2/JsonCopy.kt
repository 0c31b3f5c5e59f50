/*
 * Copies one JSON value token by token from an Apollo JSON reader to a writer, and builds a reader
 * over a string. readString uses the copy to capture the next value as JSON text.
 */
package app.hotel.adapter2

import core.UnsupportedTokenException
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonReader.Token.*
import com.apollographql.apollo.api.json.JsonWriter

internal fun jsonReader(json: String): JsonReader {
	val buffer = Buffer()
	buffer.write(json.encodeUtf8())
	return BufferedSourceJsonReader(buffer)
}

/**
 * Writes the copied value into an in-memory okio buffer, then reads it back out as UTF-8.
 */
internal fun JsonReader.readString(): String {
	val buffer = Buffer()
	copyValue(BufferedSinkJsonWriter(buffer))
	return buffer.readUtf8()
}

// Copies the next JSON value from this reader to the writer, tracking the nesting depth.
internal fun JsonReader.copyValue(writer: JsonWriter) {
	// i counts the open arrays and objects. For example, for [1,{"a":true}] it goes to 1, then 2,
	// back to 1, and reaches 0 at the closing bracket, where the loop stops.
	var i = 0
	// The end tokens are tested as well because hasNext is false at the end of a container, and
	// that end token must still be consumed.
	while(hasNext() || (peek() == END_ARRAY) || (peek() == END_OBJECT)) {
		when(peek()) {
			BEGIN_ARRAY -> {
				beginArray()
				writer.beginArray()
				++i
			}

			END_ARRAY -> {
				endArray()
				writer.endArray()
				--i
				if(i == 0)
					break
			}

			BEGIN_OBJECT -> {
				beginObject()
				writer.beginObject()
				++i
			}

			END_OBJECT -> {
				endObject()
				writer.endObject()
				--i
				if(i == 0)
					break
			}

			NAME ->
				writer.name(nextName())

			STRING -> {
				writer.value(nextString() ?: "")
				if(i == 0)
					break
			}

			NUMBER -> {
				writer.value(nextNumber())
				if(i == 0)
					break
			}

			LONG -> {
				writer.value(nextLong())
				if(i == 0)
					break
			}

			BOOLEAN -> {
				writer.value(nextBoolean())
				if(i == 0)
					break
			}

			NULL -> {
				nextNull()
				writer.nullValue()
				if(i == 0)
					break
			}

			END_DOCUMENT ->
				break

			ANY ->
				throw UnsupportedTokenException("ANY token not supported.")
		}
	}
	check(i == 0) {
		"Reader and writer depth mismatch: $i"
	}
}

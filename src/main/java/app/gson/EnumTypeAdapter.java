/*
 * Gson adapter that converts an enum to and from its constant name and reads unknown names as null
 * instead of failing.
 */
package app.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.drabenix.androidcommon.util.Logger2;

public class EnumTypeAdapter<E extends Enum<E>> extends TypeAdapter<E> {
    /**
     * Enum class used to look up names, set once at construction.
     */
    Class<E> enumType;

    public EnumTypeAdapter(Class<E> enumType) {
        this.enumType = enumType;
    }

    @Override
    public E read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        try {
            // The lookup is exact and case-sensitive, so "red" does not match RED. The exception
            // is logged and null is returned.
            return Enum.valueOf(this.enumType, value);
        } catch (Exception error) {
            Logger2.debug("Ignoring unknown enum value " + value, error);
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, E value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.name());
        }
    }
}

/*
 * Gson adapter for Joda DateTime values. Reading tries plain ISO parsing, then the same pattern
 * the writer uses, then ISO again with any bracketed suffix cut off, and returns null if all three
 * fail. Writing emits the time to the minute with an offset and a bracketed zone id.
 */
package app.gson;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import com.drabenix.androidcommon.util.Logger2;

public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    @Override
    public DateTime read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        // An empty string reads as null rather than reaching the parsers.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return DateTime.parse(value);
        } catch (Exception ex) {
            Logger2.debug("DateTimeAdapter", "Failed to parse date/time (with timezone): " + value, ex);
            try {
                // This pattern matches exactly what write produces: minutes precision, an offset,
                // then the zone id in brackets.
                return DateTime.parse(value, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mmZZ'['ZZZ']'"));
            } catch (Exception ex2) {
                Logger2.debug("DateTimeAdapter", "Failed to parse date/time: " + value, ex2);
                // Drop a trailing "[zone]" part and retry
                if (value.indexOf(91) > -1) {
                    value = value.substring(0, value.indexOf(91));
                }
                try {
                    return DateTime.parse(value);
                } catch (Exception ex3) {
                    // Only this final failure is logged as an error, and it yields null, so a bad
                    // date string does not throw out of read.
                    Logger2.error("DateTimeAdapter", "Failed to parse date/time: " + value, ex3);
                    return null;
                }
            }
        }
    }

    @Override
    public void write(JsonWriter writer, DateTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Locale.US keeps the text independent of the device locale. Seconds are not written,
            // so they are lost on a round trip.
            writer.value(value.toString("yyyy-MM-dd'T'HH:mmZZ'['ZZZ']'", Locale.US));
        }
    }
}

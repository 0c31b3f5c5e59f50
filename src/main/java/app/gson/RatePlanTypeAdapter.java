/*
 * Gson adapter that writes a RatePlan as its code only. It reads back either a code, looked up
 * through the service registry's value service, or a full JSON object.
 */
package app.gson;

import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.booking.api.ServiceRegistry;

import com.drabenix.androidcommon.util.Logger2;

public class RatePlanTypeAdapter extends TypeAdapter<RatePlan> {
    @Override
    public RatePlan read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A plain string is a rate plan code; unknown codes get a minimal rate plan
        if (reader.peek() == JsonToken.STRING) {
            String ratePlanCode = reader.nextString();
            try {
                // The lookup goes through the registry's global container on each read.
                RatePlan ratePlan = ServiceRegistry.getContainer().getValueService().getRatePlan(ratePlanCode);
                if (ratePlan == null) {
                    ratePlan = new RatePlan();
                    ratePlan.setRatePlanCode(ratePlanCode);
                    // For example, code "abc" yields a plan with code "abc" and name "ABC".
                    ratePlan.setName(ratePlanCode.toUpperCase());
                }
                return ratePlan;
            } catch (Exception error) {
                // Any exception from the lookup is logged and answered with the same minimal plan
                // as an unknown code, so reading a code never fails here.
                Logger2.error("Failed to convert rate: " + ratePlanCode, error);
                RatePlan ratePlan2 = new RatePlan();
                ratePlan2.setRatePlanCode(ratePlanCode);
                ratePlan2.setName(ratePlanCode.toUpperCase());
                return ratePlan2;
            }
        }
        // Object tokens are read by a fresh default Gson. It lacks this adapter, so nested parsing
        // does not trigger the code lookup.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return (RatePlan) gson.fromJson(reader, RatePlan.class);
    }

    @Override
    public void write(JsonWriter writer, RatePlan value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Only the code is written, so reading it back depends on the value service lookup.
            writer.value(value.getRatePlanCode());
        }
    }
}

package app.checkout2;

import app.booking.api.ServiceLocator;
import com.google.gson.Gson;

public class JsonConverter {

    /**
     * Copies a pojo by converting it to json and back
     */
    public static <T> T convert(T pojo, Class<T> cls) {
        // A new Gson is created on each call from what ServiceLocator.createGson() returns.
        Gson gson = ServiceLocator.createGson().create();
        return gson.fromJson(gson.toJson(pojo), cls);
    }
}

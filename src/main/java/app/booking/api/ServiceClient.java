package app.booking.api;

import com.google.gson.Gson;

/**
 * Holds one Gson set up as the web API client's (ServiceLocator.createGson), for reading error
 * bodies that Retrofit hands back unparsed.
 */
public final class ServiceClient {

    private static volatile ServiceClient instance;

    private final Gson gson;

    private ServiceClient() {
        gson = ServiceLocator.createGson().create();
    }

    public static ServiceClient getInstance() {
        if (instance == null) {
            synchronized (ServiceClient.class) {
                if (instance == null) {
                    instance = new ServiceClient();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}

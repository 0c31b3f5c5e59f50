/*
 * Lazily builds and caches one HotelService backed by ServiceRegistry's container, refusing to
 * build until setEnvironment has been called. Setting an environment calls reset, so the next
 * getInstance builds a fresh service.
 */
package app.service;

import app.booking.api.ServiceRegistry;

import chi.mobile.environment.Environment;

public class ChoiceServicesProvider {

    private static HotelService instance;
    private static Environment environment;

    public static HotelService getInstance() {
        if (instance == null) {
            if (environment == null) {
                throw new IllegalStateException("Environment has not been set. Please call setEnvironment(Environment env)");
            }
            instance = new ChoiceServicesImpl(ServiceRegistry.getContainer());
        }

        return instance;
    }

    public static void setEnvironment(Environment env) {
        environment = env;
        reset();
    }

    public static void reset() {
        instance = null;
    }
}

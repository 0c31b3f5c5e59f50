/*
 * Keeps the client returned by ClientFactory.wrap for a given ObjectWrapper.
 */
package app.location;

import clients.ClientFactory;

import wrappers.ObjectWrapper;

public final class ApiClientHolder {

    private final ObjectWrapper client;

    /**
     * Package-private, so only code in this package creates holders.
     */
    ApiClientHolder(ObjectWrapper apiClient) {
        this.client = ClientFactory.wrap(apiClient);
    }

    public final ObjectWrapper getClient() {
        return client;
    }
}
